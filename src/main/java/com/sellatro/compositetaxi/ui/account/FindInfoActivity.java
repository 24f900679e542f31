/*
 * Password-recovery step that checks a phone number and ID-card number were entered and verifies
 * them through OnlineClient.findPassword. On success it opens ChangeAccountActivity with the
 * phone. It listens on EventBus from business() until onDestroy and closes when a status-5 event
 * arrives, which ChangeAccountActivity posts after a successful change.
 */
package com.sellatro.compositetaxi.ui.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindInfoActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FindInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.find_info_phone)
    TextView mPhone;
    @BindView(R.id.find_info_id)
    TextView mId;

    @Override
    protected void initView() {
        setToolbar("找回密码", true);
    }

    @Override
    protected void business() {
        setTranslucentStatus();
        // Must be balanced by the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.find_info_action)
    public void onClick(View view) {
        // Each empty field shows a toast and stops before any request is made.
        if (TextUtils.isEmpty(mPhone.getText())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(mId.getText())) {
            ToastUtil.showToast(this, "请输入身份证号码");
            return;
        }

        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().findPassword(mPhone.getText().toString(), mId.getText().toString())
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    // This screen stays open underneath and is closed later by the status-5 event.
                    ChangeAccountActivity.start(this, mPhone.getText().toString());
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean eventBean) {
        // Other statuses, such as 9, are ignored.
        if (eventBean.getStatus() == 5) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_find_info;
    }
}
