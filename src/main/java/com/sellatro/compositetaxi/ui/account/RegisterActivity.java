/*
 * This is the registration screen. The user requests an SMS code for a phone number, then submits
 * the phone, password and code. getCode keeps the code the server returns and starts a 30-second
 * countdown that disables the request button until it reaches zero. register checks the fields
 * locally, including that the typed code equals the stored one, then calls OnlineClient.register.
 * On success it posts a status-9 event carrying the phone and password, which an open LoginDialog
 * uses to log in, and finishes. The activity listens on EventBus from business until onDestroy.
 */
package com.sellatro.compositetaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_phone)
    EditText mPhone;
    @BindView(R.id.register_password)
    EditText mPassword;
    @BindView(R.id.register_pwd)
    EditText mPwd;
    @BindView(R.id.register_post)
    TextView mPost;
    @BindView(R.id.register_code)
    TextView mCode;
    /**
     * Seconds left before a new code may be requested; it is reset to 30 for each code received.
     */
    private int mTimer = 30;
    /**
     * Holds the SMS request first; once a code arrives, it is replaced by the countdown interval.
     */
    private Subscription mSubscription;
    /**
     * The code returned by the server. It stays null until getCode succeeds, so register rejects
     * any typed code before that.
     */
    private String mCodeData;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        setToolbar("注册账号" , true);
    }

    @Override
    protected void business() {
        setTranslucentStatus();
        EventBus.getDefault().register(this);
    }

    /**
     * The toolbar menu opens FindInfoActivity; the other two ids drive registration and code
     * requests.
     */
    @OnClick({R.id.register_action, R.id.toolbar_menu, R.id.register_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_action:
                register();
                break;
            case R.id.register_post:
                getCode();
                break;
            case R.id.toolbar_menu:
                FindInfoActivity.start(this);
                break;
            default:
                break;
        }
    }

    private void register(){
        if (TextUtils.isEmpty(mPhone.getText())){
            ToastUtil.showToast(this ,"请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mCode.getText())){
            ToastUtil.showToast(this ,"请输入验证码");
            return;
        }
        // TextUtils.equals treats null safely, so a null mCodeData never matches a non-empty
        // input.
        if (!TextUtils.equals(mCodeData ,mCode.getText())){
            ToastUtil.showToast(this ,"验证码输入错误");
            return;
        }
        if (mPassword.getText().length() < 6){
            ToastUtil.showToast(this ,"为了您的账号安全,设置密码必须大于6位");
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText())){
            ToastUtil.showToast(this ,"请输入密码");
            return;
        }
        if (!TextUtils.equals(mPwd.getText() ,mPassword.getText())) {
            ToastUtil.showToast(this, "两次密码输入不一致");
            return;
        }

        showProgress(getString(R.string.common_up_data) ,true ,null);
        OnlineClient.getInstance().register( mPhone.getText().toString() , mPassword.getText().toString() , mCode.getText().toString()).subscribe(newSubscriber(data -> {
            stopProgress();
            ToastUtil.showToast(this ,"注册成功");
            // The array order, phone then password, matches how LoginDialog reads indexes 0 and 1.
            EventBus.getDefault().post(new EventBean(9 ,new String[]{mPhone.getText().toString() , mPassword.getText().toString()} ,"主界面更新"));
            finish();
        }));
    }

    private void getCode(){
        if (TextUtils.isEmpty(mPhone.getText())){
            ToastUtil.showToast(this ,"请输入手机号码");
            return;
        }
        showProgress(getString(R.string.common_up_data) ,true ,null);
        mSubscription = OnlineClient.getInstance().getSmsCode(mPhone.getText().toString()).subscribe(newSubscriber(data -> {
            stopProgress();
            mCodeData = data;
            mTimer = 30;
            mPost.setClickable(false);
            mPost.setText("等待" + mTimer + "秒");
            // The button stays unclickable and shows the waiting background until the countdown
            // below reaches zero.
            mPost.setBackgroundResource(R.drawable.main_action_cancel);
            // countdown before a new code may be requested
            mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(x -> {
                        // The first tick shows 29, the second 28, and so on.
                        mTimer--;
                        if (mTimer <= 0){
                            mPost.setText("获取验证码");
                            mPost.setClickable(true);
                            mPost.setBackgroundResource(R.drawable.main_action_submit);
                            if (mSubscription != null && !mSubscription.isUnsubscribed()){
                                mSubscription.unsubscribe();
                            }
                        }else {
                            mPost.setText("等待" + mTimer + "秒");
                        }
                    });
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean){
        // A status-5 event closes this screen.
        if (bean.getStatus() == 5){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in business, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }
}
