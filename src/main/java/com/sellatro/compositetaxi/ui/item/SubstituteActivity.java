/*
 * Collects a passenger's name and phone number and uploads them, together with the stored user,
 * through OnlineClient. Butter Knife fills mName and mPhone and routes the action button to
 * onClick. business loads the user that sendCkInfo later sends along with the entered text.
 */
package com.sellatro.compositetaxi.ui.item;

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
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class SubstituteActivity extends BaseActivity {

    @BindView(R.id.substitute_name)
    EditText mName;

    @BindView(R.id.substitute_phone)
    EditText mPhone;

    private UserBean mUserBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubstituteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setToolbar("代填乘客信息", true);
    }

    @Override
    protected void business() {
        mUserBean = UserInfoUtil.getUser(this);
    }

    @OnClick({R.id.substitute_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.substitute_action:
                sendCkInfo();
                break;
        }
    }

    /**
     * The name is checked before the phone, so with both empty only the name prompt shows. The
     * client call takes the phone before the name. A reply of "1" shows a success toast and any
     * other reply a failure toast; the screen closes in both cases.
     */
    private void sendCkInfo() {
        if (TextUtils.isEmpty(mName.getText())) {
            ToastUtil.showToast(this, "请输入乘客姓名");
            return;
        }

        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入乘客联系电话");
            return;
        }

        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().sendCkInfo(mUserBean, mPhone.getText().toString(), mName.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    ToastUtil.showToast(this, (TextUtils.equals(s, "1") ? "上传数据成功!" : "上传数据失败!"));
                    finish();
                }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_substitute;
    }

}
