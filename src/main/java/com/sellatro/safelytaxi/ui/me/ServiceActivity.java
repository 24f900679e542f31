/*
 * Collects feedback text and submits it through OnlineClient with the stored user's phone and
 * name. On success it returns RESULT_OK to its caller and closes; ServiceInfoActivity uses that
 * result to reload its list.
 */
package com.sellatro.safelytaxi.ui.me;

import android.app.Activity;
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

public class ServiceActivity extends BaseActivity {
    /**
     * 反馈内容
     */
    @BindView(R.id.service_content)
    EditText    mContent;
    private UserBean mUserBean;

    /**
     * startActivityForResult is needed so the caller's onActivityResult receives the result that
     * insertFeedback sets.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ServiceActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        setToolbar("用户反馈建议", true);
    }

    @Override
    protected void business() {
        // insertFeedback reads this user's phone and name without a null check.
        mUserBean = UserInfoUtil.getUser(this);
    }

    @OnClick(R.id.service_action)
    public void onClick(View view) {
        insertFeedback();
    }

    private void insertFeedback() {
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(mContent.getText())) {
            ToastUtil.showToast(this, "请输入反馈内容");
            return;
        }
        // The progress dialog is stopped in the success callback, before the activity finishes.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().insertFeedback(mUserBean.getPhone(), mUserBean.getName(), mContent.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    // No result data is attached; the caller checks only the result code.
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }));
    }
}
