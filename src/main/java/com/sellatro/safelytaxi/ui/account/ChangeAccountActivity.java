/*
 * Lets the user set a new password for a phone number. The screen pre-fills the phone field and
 * checks the typed password and its confirmation. It then sends both to
 * OnlineClient.changePassword and opens MainActivity on success. The phone comes from the
 * launching intent when one was given, otherwise from the stored user info.
 */
package com.sellatro.safelytaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class ChangeAccountActivity extends BaseActivity {

    /**
     * Intent extra key under which start(Context, String) passes the phone number; business reads
     * it back with the same key.
     */
    private static final String ENTRY_BEAN = "ChangeAccountActivity";

    @BindView(R.id.change_phone)
    EditText mPhone;
    @BindView(R.id.change_password)
    EditText mPassword;
    @BindView(R.id.change_pwd)
    EditText mPwd;

    /**
     * FindInfoActivity uses this after a successful recovery lookup, so the number just confirmed
     * is shown instead of the stored one.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        intent.putExtra(ENTRY_BEAN, phone);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setToolbar("修改密码", true);
    }

    @Override
    protected void business() {
        // getStringExtra returns null when the activity was opened through start(Context), and
        // TextUtils.isEmpty treats null and "" alike, so both fall back to UserInfoUtil.getPhone.
        // The phone field stays editable, so the user may still change it.
        String phone = getIntent().getStringExtra(ENTRY_BEAN);
        mPhone.setText(TextUtils.isEmpty(phone) ? UserInfoUtil.getPhone(this) : phone);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.change_action)
    public void onClick(View view) {
        onChangePassword();
    }

    private void onChangePassword() {
        // Checks run in order: phone, password present, password length, confirmation match; the
        // first failure shows its toast and stops without a request.
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mPassword.getText())) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        // Length is counted in characters: a 5-character password is rejected and a 6-character
        // one passes.
        if (mPassword.getText().length() < 6) {
            ToastUtil.showToast(this, "为了您的账号安全,密码必须大于6位");
            return;
        }
        // TextUtils.equals compares the two Editable contents character by character, so the same
        // text typed in mPwd and mPassword matches.
        if(!TextUtils.equals(mPwd.getText(),mPassword.getText())){
            ToastUtil.showToast(this, "两次密码输入不一致");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        // The success callback stops the progress indicator, shows a confirmation and opens
        // MainActivity.
        OnlineClient.getInstance().changePassword(mPhone.getText().toString(), mPassword.getText().toString())
                .subscribe(newSubscriber(changePasswordBean -> {
                    stopProgress();
                    ToastUtil.showToast(ChangeAccountActivity.this, "修改密码成功");
                    MainActivity.start(ChangeAccountActivity.this);
                }));
    }

}
