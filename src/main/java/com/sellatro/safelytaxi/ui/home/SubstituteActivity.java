/*
 * Collects a name and a phone number and uploads them, together with the stored user, through
 * OnlineClient.sendCkInfo. The user is read in business and kept in mUserBean. Pressing the action
 * button validates both fields, shows progress, sends them, and then toasts the outcome and closes
 * the screen.
 */
package com.sellatro.safelytaxi.ui.home;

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
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class SubstituteActivity extends BaseActivity {

    @BindView(R.id.substitute_name) EditText mName;
    @BindView(R.id.substitute_phone) EditText mPhone;

    private UserBean mUserBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubstituteActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_substitute;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("代填乘客信息", true);
    }

    @Override
    protected void business() {
        // Read once here and reused at submit time, so changes to the stored user after this point
        // are not sent.
        mUserBean = UserInfoUtil.getUser(this);
    }

    @OnClick({R.id.substitute_action})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.substitute_action:
                sendCkInfo();
                break;
        }
    }

    /**
     * Checks the name first and then the phone, stopping at the first empty field with a toast.
     * The server result "1" counts as success and any other value as failure. The screen finishes
     * in either case once this callback runs.
     */
    private void sendCkInfo(){
        if (TextUtils.isEmpty(mName.getText())) {
            ToastUtil.showToast(this,"请输入乘客姓名");
            return;
        }
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this,"请输入乘客联系电话");
            return;
        }
        showProgress(getString(R.string.common_up_data),true,null);
        OnlineClient.getInstance()
                .sendCkInfo(mUserBean,mPhone.getText().toString(),mName.getText().toString())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this,
                            TextUtils.equals(result,"1") ? "上传数据成功!" : "上传数据失败!");
                    finish();
                }));
    }
}
