/*
 * Registers a new account from a phone number, an SMS code and a password typed twice. Tapping the
 * post view requests a code, keeps the server's reply in mCodeData and disables the view for a
 * 30-second countdown. Tapping the action view checks the inputs against that stored code and
 * submits them. On success it posts a 设置登录账号 event carrying the phone and password, which
 * LoginDialog uses to log in, then finishes.
 */
package com.sellatro.safelytaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册账号
 */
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
     * Holds the countdown subscription so it can be disposed when it reaches zero or when the
     * activity is destroyed.
     */
    private Disposable mDisposable;
    /**
     * Code returned by getSmsCode. It is null until a reply arrives, so until then any typed code
     * fails the comparison in register.
     */
    private String mCodeData;
    /**
     * Seconds left on the resend countdown, reset to 30 by each openCounter call.
     */
    private int mTimer = 30;

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setToolbar("注册账号", true);
    }

    @Override
    protected void business() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.register_action, R.id.register_post})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_post:
                getCode();
                break;
            case R.id.register_action:
                register();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. They require a phone, a
     * code equal to mCodeData, a password of at least 6 characters, and a confirmation equal to
     * the password.
     */
    private void register() {
        if(TextUtils.isEmpty(mPhone.getText())){
            ToastUtil.showToast(this,"请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mCode.getText())) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        if (!TextUtils.equals(mCodeData, mCode.getText())) {
            ToastUtil.showToast(this, "验证码输入错误");
            return;
        }
        if (mPassword.getText().length() < 6) {
            ToastUtil.showToast(this, "为了您的账号安全,设置密码必须大于6位");
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText())) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        if (!TextUtils.equals(mPwd.getText(), mPassword.getText())) {
            ToastUtil.showToast(this, "两次密码输入不一致");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .register(mPhone.getText().toString(), mPassword.getText().toString(), mCode.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    ToastUtil.showToast(this,"注册成功");
                    // The array order, phone then password, is what LoginDialog.onMoonEvent reads
                    // back by index.
                    EventBus.getDefault().post(new EventBean("设置登录账号",
                            new String[]{mPhone.getText().toString(), mPassword.getText().toString()},
                            "主界面更新"));
                    finish();
                }));
    }

    private void getCode() {
        if(TextUtils.isEmpty(mPhone.getText())){
            ToastUtil.showToast(this,"请输入手机号码");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .getSmsCode(mPhone.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    mCodeData = s;
                }));
        // The countdown starts right after subscribing, without waiting for the code reply.
        openCounter();
    }

    /**
     * Disables the view and counts down once per second on the main thread. After 1 s it reads
     * 等待29秒; on the 30th tick mTimer reaches 0, the view is re-enabled and restyled, and the
     * interval is disposed.
     */
    private void openCounter() {
        mTimer = 30;
        mPost.setClickable(false);
        mPost.setText("等待" + mTimer + "秒");
        mPost.setBackgroundResource(R.drawable.main_action_cancel);
        mPost.setTextColor(Color.GRAY);
        mDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    mTimer--;
                    if (mTimer <= 0) {
                        mPost.setText("获取验证码");
                        mPost.setClickable(true);
                        mPost.setBackgroundResource(R.drawable.main_action_submit);
                        mPost.setTextColor(Color.WHITE);
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    } else {
                        mPost.setText("等待" + mTimer + "秒");
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // The shared menu_more item is retitled here and opens FindInfoActivity when chosen.
        menu.findItem(R.id.menu_more).setTitle("密码找回");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            FindInfoActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval if the activity closes mid-countdown, so ticks no longer touch its
        // views.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
