/*
 * Starts password recovery. The user enters a phone number and an ID card number, and both are
 * sent to OnlineClient.findPassword. On success, ChangeAccountActivity opens with that phone
 * number pre-filled.
 */
package com.sellatro.safelytaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

public class FindInfoActivity extends BaseActivity {

    @BindView(R.id.find_info_phone)
    TextView mPhone;
    @BindView(R.id.find_info_id)
    TextView mId;

    public static void start(Context context) {
        Intent intent = new Intent(context, FindInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setToolbar("找回密码", true);
    }

    /**
     * Nothing to load or pre-fill.
     */
    @Override
    protected void business() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_find_info;
    }

    @OnClick(R.id.find_info_action)
    public void onClick(View view) {
        // Each empty field shows its own toast and stops before any request is made.
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        // The ID number is only checked for being non-empty; any format is sent on.
        if (TextUtils.isEmpty(mId.getText())) {
            ToastUtil.showToast(this, "请输入身份证号码");
            return;
        }
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().findPassword(mPhone.getText().toString(), mId.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    // The phone is read from the field again when the response arrives, so an edit
                    // made while the request was running is what gets passed on.
                    ChangeAccountActivity.start(FindInfoActivity.this, mPhone.getText().toString());
                }));
    }
}
