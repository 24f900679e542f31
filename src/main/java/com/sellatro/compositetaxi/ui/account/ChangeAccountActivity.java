/*
 * Password-reset screen that prefills the phone number, validates the new password and its repeat,
 * and sends them through OnlineClient.onChangePassword. On success it posts two EventBus events
 * before closing. FindInfoActivity opens it with a phone number and finishes itself when the
 * status-5 event arrives.
 */
package com.sellatro.compositetaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class ChangeAccountActivity extends BaseActivity {

    /**
     * Used as the extra key for the phone number passed by start(Context, String).
     */
    private static final String ENTRY_BEAN = "ChangeAccountActivity";

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        intent.putExtra(ENTRY_BEAN, phone);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.change_phone)
    EditText mPhone;
    @BindView(R.id.change_password)
    EditText mPassword;
    @BindView(R.id.change_pwd)
    EditText mPwd;

    @Override
    protected void initView() {
        setToolbar("修改密码", true);
    }

    @Override
    protected void business() {
        String phone = getIntent().getStringExtra(ENTRY_BEAN);
        // With no phone extra, as when opened via start(Context), the number stored by
        // UserInfoUtil is used.
        mPhone.setText(TextUtils.isEmpty(phone) ? UserInfoUtil.getPhone(this) : phone);
        setTranslucentStatus();
    }

    @OnClick(R.id.change_action)
    public void onClick(View view) {
        if (view.getId() == R.id.change_action) {
            onChangePassword();
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone, then password, then length, then
     * match.
     */
    private void onChangePassword() {
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText())) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        // A five-character password is rejected; six or more passes.
        if (mPassword.getText().length() < 6) {
            ToastUtil.showToast(this, "为了您的账号安全,密码必须大于6位");
            return;
        }
        // Compares the confirmation field with the password field as text.
        if (!TextUtils.equals(mPwd.getText(), mPassword.getText())) {
            ToastUtil.showToast(this, "两次密码输入不一致");
            return;
        }
        // The progress indicator stays shown until the success callback stops it.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().onChangePassword(mPhone.getText().toString(), mPassword.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    ToastUtil.showToast(this, "修改密码成功");
                    // Both events are posted before finish(). Status 5 tells listening screens
                    // such as FindInfoActivity to close, and status 9 carries the phone and new
                    // password as a two-element array.
                    EventBus.getDefault().post(new EventBean(5, "通知上级界面finish掉"));
                    EventBus.getDefault().post(new EventBean(9, new String[]{mPhone.getText().toString(), mPassword.getText().toString()}, "主界面更新"));
                    finish();
                }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_password;
    }

}
