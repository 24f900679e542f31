/*
 * Shows a phone-and-password login dialog as soon as it is created, and runs the login request.
 * When the server reports the account is in use on another device, it adds an identity-number
 * check before the login completes, then saves the result. The constructor builds and shows the
 * dialog and registers the instance on the default EventBus. Either the positive button or a
 * 设置登录账号 event posted by RegisterActivity leads to onLogin. onLogin finishes through
 * onCompleteInfo, either directly or by way of onVerify. The EventBus registration is dropped on
 * cancel, on a login reply, or when the host activity is destroyed.
 */
package com.sellatro.safelytaxi.ui.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录对话框:
 * 1. 真正处理登录数据
 * 2. 账号已在其他设备登录时的处理(填写个人身份信息验证)
 */
public class LoginDialog {
    private static final String ACTION_POSITIVE = "登录";
    private static final String ACTION_NEGATIVE = "取消";
    private static final String ACTION_NEUTRAL = "注册账号";

    private BaseActivity mBaseActivity;
    private MaterialDialog.Builder mBuilder;
    /**
     * Built once in the constructor; because auto-dismiss is off, each callback that should close
     * it calls dismiss itself.
     */
    private MaterialDialog mDialog;

    private EditText mPhone;
    private EditText mPwd;

    /**
     * Optional listener; when it is null, onCompleteInfo skips the notification.
     */
    private onLoginCallback mOnLoginCallback;

    public static LoginDialog create(BaseActivity activity) {
        return new LoginDialog(activity);
    }

    private LoginDialog(BaseActivity context) {
        mBaseActivity = context;
        mBuilder = new MaterialDialog.Builder(mBaseActivity);
        mBuilder.positiveText(ACTION_POSITIVE);
        mBuilder.negativeText(ACTION_NEGATIVE);
        mBuilder.neutralText(ACTION_NEUTRAL);
        mBuilder.neutralColor(Color.parseColor("#FF6600"));
        // Back presses and outside taps cannot close the dialog, and a button press leaves it open
        // unless its callback dismisses it, so a failed field check keeps the dialog on screen.
        mBuilder.cancelable(false);
        mBuilder.autoDismiss(false);
        mBuilder.title("登录");
        mBuilder.titleGravity(GravityEnum.CENTER);
        View customView = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
        mPhone = customView.findViewById(R.id.login_phone);
        mPwd = customView.findViewById(R.id.login_pwd);
        mBuilder.customView(customView, false);
        // Both fields must be non-empty before a request is sent; the first empty one is reported
        // in a toast and the dialog stays open.
        mBuilder.onPositive((dialog, which) -> {
            if (TextUtils.isEmpty(mPhone.getText())) {
                ToastUtil.showCenterToast(context, "请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(mPwd.getText())) {
                ToastUtil.showCenterToast(context, "请输入密码");
                return;
            }
            onLogin();
        });
        // Cancel is the only button that closes the dialog without a server reply, and it also
        // stops event delivery to this instance.
        mBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mDialog.dismiss();
                EventBus.getDefault().unregister(LoginDialog.this);
            }
        });
        // Opens registration without closing this dialog, so a later 设置登录账号 event from
        // RegisterActivity can fill it in and submit it.
        mBuilder.onNeutral((dialog, which) -> RegisterActivity.start(context));
        mDialog = mBuilder.build();
        // The width is changed after build and before show, to 80% of the display width: a 1080 px
        // wide display gives (int)(1080 * 0.8) = 864 px.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        WindowManager manager = mBaseActivity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = manager.getDefaultDisplay();
        display.getMetrics(metrics);
        params.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(params);
        mDialog.show();
        // Registering lets onMoonEvent receive events while the dialog is open.
        EventBus.getDefault().register(this);
        //界面销毁时不再接收登录事件
        mBaseActivity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                EventBus.getDefault().unregister(LoginDialog.this);
            }
        });
    }

    /**
     * Sends the device UUID with the typed phone and password; the non-cancelable progress dialog
     * is dismissed on both reply and error.
     */
    private void onLogin() {
        ProgressDialog dialog = showProgressDialog();
        OnlineClient.getInstance()
                .login(AppInfoUtil.getUUID(), mPhone.getText().toString(), mPwd.getText().toString())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        dialog.dismiss();
                        mDialog.dismiss();
                        EventBus.getDefault().unregister(LoginDialog.this);
                        // A loginState of 1 means the account is logged in on another device. The
                        // login dialog is already closed, and a second dialog asks for the
                        // identity number, which onVerify sends. Any other state is treated as a
                        // completed login.
                        if (loginBean.getLoginState() == 1) {
                            CommonDialog.create(mBaseActivity)
                                    .setAutoDismiss(false)
                                    .setTitle("提示")
                                    .setContent("您的账号已在其他设备上登录,如需登录请填写个人身份信息认证!")
                                    .setInput("请输入身份号码验证", "", false, (verifyDialog, input) -> {
                                        onVerify(mBaseActivity, verifyDialog, input.toString());
                                    })
                                    .setNegative(Dialog::dismiss)
                                    .show();
                        } else {
                            onCompleteInfo(loginBean);
                        }
                    }

                    // On failure the login dialog stays open and registered, so the user can
                    // correct the fields and try again; the error message is shown in a dialog.
                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        CommonDialog.create(mBaseActivity)
                                .setTitle("提示")
                                .setContent(e.getMessage())
                                .setNegative("", null)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The typed phone and password are stored. A non-null user object in the reply is saved and
     * gives LOGIN_PERMISSION, while a null one gives LOGIN_NO_PERMISSION. The chosen type is
     * stored through UserInfoUtil, set on the application object and passed to the callback.
     */
    private void onCompleteInfo(LoginBean loginBean) {
        //真正登录成功
        ToastUtil.showCenterToast(mBaseActivity, "登录成功");
        UserInfoUtil.savePhone(mBaseActivity, mPhone.getText().toString());
        UserInfoUtil.savePassword(mBaseActivity, mPwd.getText().toString());
        UserBean userBean = loginBean.getUserMsgBackEn();
        if (userBean != null) {
            UserInfoUtil.saveUser(mBaseActivity, userBean);
            UserInfoUtil.saveLoginType(mBaseActivity, ProjectConfig.LOGIN_PERMISSION);
            BaseApplication.getInstance().setLoginType(ProjectConfig.LOGIN_PERMISSION);
            if (mOnLoginCallback != null) {
                mOnLoginCallback.callback(ProjectConfig.LOGIN_PERMISSION);
            }
        } else {
            UserInfoUtil.saveLoginType(mBaseActivity, ProjectConfig.LOGIN_NO_PERMISSION);
            BaseApplication.getInstance().setLoginType(ProjectConfig.LOGIN_NO_PERMISSION);
            if (mOnLoginCallback != null) {
                mOnLoginCallback.callback(ProjectConfig.LOGIN_NO_PERMISSION);
            }
        }
        // Posted after the login type is set, so receivers see the updated state; this instance is
        // already unregistered by the time it is posted.
        EventBus.getDefault().post(new EventBean("创建单设备队列", "通知主界面绑定单设备队列"));
    }

    /**
     * Used by both onLogin and onVerify; the caller owns the returned dialog and must dismiss it.
     */
    private ProgressDialog showProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(mBaseActivity);
        dialog.setMessage(mBaseActivity.getString(R.string.common_up_data));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 校验身份证号码
     */
    private void onVerify(Context context, Dialog dialog, String sfz) {
        ProgressDialog progressDialog = showProgressDialog();
        OnlineClient.getInstance()
                .onVerify(AppInfoUtil.getUUID(), mPhone.getText().toString(), sfz)
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        progressDialog.dismiss();
                        dialog.dismiss();
                        onCompleteInfo(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showCenterToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Delivered on the main thread, and only for events whose content is 设置登录账号. Their data must
     * be a String array with the phone at index 0 and the password at index 1. The fields are
     * filled and submitted without the empty checks the positive button performs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean event) {
        if (TextUtils.equals(event.getContent(), "设置登录账号")) {
            String[] msg = (String[]) event.getData();
            mPhone.setText(msg[0]);
            mPwd.setText(msg[1]);
            //登录
            onLogin();
        }
    }

    /**
     * May be set after create, since it is only read in onCompleteInfo.
     */
    public void setOnLoginCallback(onLoginCallback onLoginCallback) {
        mOnLoginCallback = onLoginCallback;
    }

    /**
     * Receives ProjectConfig.LOGIN_PERMISSION or LOGIN_NO_PERMISSION once a login completes.
     */
    public interface onLoginCallback {
        void callback(int loginType);
    }
}
