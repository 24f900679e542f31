/*
 * Shows a modal phone-and-password login dialog as soon as it is created, then sends the
 * credentials through OnlineClient.login. On success it stores the phone and password and, when
 * the response carries a user, the user record too. It picks login type 2 with a user or 1
 * without, reports that type to the optional callback, and posts event 18. A response with login
 * state 1 instead opens an identity-number prompt whose input goes to onVerify, which finishes the
 * same way. The instance is registered on the default EventBus from construction, so a status-9
 * event from registration can fill in the fields and submit them.
 */
package com.sellatro.compositetaxi.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class LoginDialog {
    private static final String ACTION_POSITIVE = "登录";
    private static final String ACTION_NEGATIVE = "取消";
    private static final String ACTION_NEUTRAL = "注册账号";
    private MaterialDialog.Builder mBuilder;
    private EditText mPhone;
    private EditText mPwd;
    /**
     * The main dialog: Cancel dismisses it, and so does any successful login response.
     */
    private MaterialDialog mDialog;
    /**
     * Optional; when it is null, results are only stored and announced by event.
     */
    private onLoginCallback mOnLoginCallback;
    /**
     * Used for the display metrics and to replay a login from the registration event.
     */
    private Activity mActivity;

    /**
     * Creating the dialog also shows it and registers it for events; there is no separate show
     * call.
     */
    public static LoginDialog create(Activity activity) {
        return new LoginDialog(activity);
    }

    private LoginDialog(Activity context) {
        this.mActivity = context;
        mBuilder = new MaterialDialog.Builder(context);
        mBuilder.positiveText(ACTION_POSITIVE);
        mBuilder.negativeText(ACTION_NEGATIVE);
        mBuilder.neutralText(ACTION_NEUTRAL);
        mBuilder.neutralColor(context.getResources().getColor(R.color.orange));
        // cancelable(false) with autoDismiss(false) means back and outside touches cannot close
        // the dialog, and buttons do not close it on their own. A failed validation therefore
        // leaves it open, and every close is an explicit dismiss.
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);

        mBuilder.title("登录");
        mBuilder.titleGravity(GravityEnum.CENTER);

        View view = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
        mPhone = view.findViewById(R.id.login_phone);
        mPwd = view.findViewById(R.id.login_pwd);
        mBuilder.customView(view, false);

        // An empty phone or password shows a toast and returns, leaving the dialog open for
        // correction.
        mBuilder.onPositive((dialog, which) -> {
            if (TextUtils.isEmpty(mPhone.getText())){
                ToastUtil.showCenterToast(context,"请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(mPwd.getText())){
                ToastUtil.showCenterToast(context,"请输入密码");
                return;
            }
            onLogin(context);
        });
        // Cancel is the only button that closes the dialog without logging in. It also unregisters
        // from EventBus, so a later status-9 event no longer reaches this instance.
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mDialog.dismiss();
                EventBus.getDefault().unregister(LoginDialog.this);
            }
        });
        // Opens registration while this dialog stays open and registered; a finished registration
        // comes back through onMoonEvent.
        mBuilder.onNeutral((dialog, which) -> {
            RegisterActivity.start(context);
        });
        mDialog = mBuilder.build();
        // dialog takes 80% of the screen width
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = mActivity.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        // Sets the width to 80% of the display width: a display 1080 px wide gives 864 px.
        lp.width = (int) (d.widthPixels*0.8);
        dialogWindow.setAttributes(lp);
        mDialog.show();

        // Registration lasts until Cancel, a successful login or verification, or the identity
        // prompt's negative action unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows a non-cancelable progress dialog while the request runs. The request reads the phone
     * and password from the fields at call time, together with the device UUID.
     */
    private void onLogin(final Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.common_up_data));
        dialog.setCancelable(false);
        dialog.show();
        OnlineClient.getInstance().login(AppInfoUtil.getUUID() , mPhone.getText().toString() , mPwd.getText().toString()).subscribe(new Subscriber<LoginBean>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().unregister(this);
                dialog.dismiss();
                e.printStackTrace();
                // Shows the error message in a prompt; the login dialog stays open so the user can
                // try again.
                CommonDialog.create(context).setTitle("提示").setContent(e.getMessage()).setNegative("" , null).show();
            }

            @Override
            public void onNext(LoginBean data) {
                dialog.dismiss();
                // The login dialog is dismissed before the state is checked, so in the state-1
                // case only the identity prompt remains on screen.
                mDialog.dismiss();
                // Login state 1 means the account is in use on another device. Login completes
                // only after the identity number is verified through onVerify.
                if (data.getLoginState() == 1){
                    // account is logged in on another device, identity verification required
                    CommonDialog.create(context).setAutoDismiss(false).setTitle("提示").setContent("您的账号已在其他设备上登录,如需登录请填写个人身份信息认证!").setInput("请输入身份号码验证", "", false, (d, input) -> {
                        onVerify(context ,d ,input.toString());
                    }).setNegative(d -> {
                        d.dismiss();
                        EventBus.getDefault().unregister(LoginDialog.this);
                    }).show();
                }else {
                    ToastUtil.showCenterToast(context ,"登录成功");
                    // The credentials saved are the ones typed into the fields, not values taken
                    // from the response.
                    UserInfoUtil.savePhone(context ,mPhone.getText().toString());
                    UserInfoUtil.savePassword(context ,mPwd.getText().toString());
                    UserBean user = data.getUserMsgBackEn();
                    // A user record in the response selects login type 2 and stores the user;
                    // without one the type is 1. onVerify repeats this branch exactly.
                    if (user != null){
                        UserInfoUtil.saveUser(context ,user);
                        UserInfoUtil.saveLoginType(context ,2);
                        BaseApplication.getInstance().setLoginType(2);
                        if (mOnLoginCallback != null){
                            mOnLoginCallback.callback(2);
                        }
                    }else {
                        UserInfoUtil.saveLoginType(context ,1);
                        BaseApplication.getInstance().setLoginType(1);
                        if (mOnLoginCallback != null){
                            mOnLoginCallback.callback(1);
                        }
                    }
                    // Status 18 tells other subscribers that login finished; this instance's own
                    // handler only acts on status 9.
                    EventBus.getDefault().post(new EventBean(18,"通知主界面绑定单设备队列"));
                    EventBus.getDefault().unregister(LoginDialog.this);
                }
            }
        });
    }
    
    /**
     * Sends the UUID, the phone from the field and the typed identity number; the password is not
     * sent. On success it dismisses both the progress dialog and the identity prompt passed in,
     * then stores and reports the result as onLogin does. A failure only shows a toast, so the
     * prompt stays open for another attempt.
     */
    private void onVerify(final Context context , Dialog dialog , String verifyCode){
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.common_up_data));
        progress.setCancelable(false);
        progress.show();
        OnlineClient.getInstance().onVerify(AppInfoUtil.getUUID() ,mPhone.getText().toString() , verifyCode).subscribe(new Subscriber<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().unregister(this);
                progress.dismiss();
                e.printStackTrace();
                ToastUtil.showCenterToast(context ,e.getMessage());
            }

            @Override
            public void onNext(LoginBean data) {
                progress.dismiss();
                dialog.dismiss();
                ToastUtil.showCenterToast(context ,"登录成功");
                UserInfoUtil.savePhone(context ,mPhone.getText().toString());
                UserInfoUtil.savePassword(context ,mPwd.getText().toString());
                UserBean user = data.getUserMsgBackEn();
                if (user != null){
                    UserInfoUtil.saveUser(context ,user);
                    UserInfoUtil.saveLoginType(context ,2);
                    BaseApplication.getInstance().setLoginType(2);
                    if (mOnLoginCallback != null){
                        mOnLoginCallback.callback(2);
                    }
                }else {
                    UserInfoUtil.saveLoginType(context ,1);
                    BaseApplication.getInstance().setLoginType(1);
                    if (mOnLoginCallback != null){
                        mOnLoginCallback.callback(1);
                    }
                }
                EventBus.getDefault().post(new EventBean(18,"通知主界面绑定单设备队列"));
                EventBus.getDefault().unregister(LoginDialog.this);
            }
        });
    }

    // logs in with the phone and password sent after a successful registration
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean){
        if (bean.getStatus() == 9){
            // The data must be a String[] with the phone at index 0 and the password at index 1,
            // as RegisterActivity posts it. The handler runs on the main thread because it writes
            // to the EditTexts.
            String[] str = (String[]) bean.getData();
            mPhone.setText(str[0]);
            mPwd.setText(str[1]);
            // Submits at once, without the empty-field checks that the login button applies.
            onLogin(mActivity);
        }
    }

    public void setOnLoginCallback(onLoginCallback onLoginCallback) {
        mOnLoginCallback = onLoginCallback;
    }

    /**
     * The type passed is 2 when a user record was returned and 1 otherwise.
     */
    public interface onLoginCallback{
        void callback(int type);
    }
}
