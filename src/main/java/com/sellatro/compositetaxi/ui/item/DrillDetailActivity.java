/*
 * Shows one drill plan, passed in as a Serializable DrillRefreshBean, and lets the user book it or
 * cancel an existing booking. Both action buttons share one click handler, which checks the login
 * state before doing anything else. A successful subscribePlan() or cancelPlan() flips the bean's
 * subscribe flag, updates the status text and the buttons to match, and posts an EventBus
 * EventBean with code 1 for other screens' subscribers.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.DrillRefreshBean;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.LoginDialog;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：演练详细信息界面
 */

public class DrillDetailActivity extends BaseActivity {

    private static final String ENTRY_BEAN = "DrillDetailActivity";

    @BindView(R.id.drill_detail_id)
    TextView mId;
    @BindView(R.id.drill_detail_name)
    TextView mName;
    @BindView(R.id.drill_detail_type)
    TextView mType;
    @BindView(R.id.drill_detail_sum)
    TextView mSum;
    @BindView(R.id.drill_detail_time)
    TextView mTime;
    @BindView(R.id.drill_detail_session)
    TextView mSession;
    @BindView(R.id.drill_detail_status)
    TextView mStatus;
    @BindView(R.id.drill_detail_date)
    TextView mDate;
    @BindView(R.id.drill_action_submit)
    TextView mSubmit;
    @BindView(R.id.drill_action_cancel)
    TextView mCancel;

    private DrillRefreshBean mDrillRefreshBean;

    public static void start(Context activity, DrillRefreshBean bean) {
        Intent starter = new Intent(activity, DrillDetailActivity.class);
        starter.putExtra(ENTRY_BEAN, bean);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        setToolbar("详细信息", true);
        mDrillRefreshBean = (DrillRefreshBean) getIntent().getSerializableExtra(ENTRY_BEAN);
    }

    @Override
    protected void business() {
        mId.setText(mDrillRefreshBean.getPlateNO());
        mName.setText(mDrillRefreshBean.getPlateName());
        // Plate type 1 shows the training label; any other value, including an unknown one, shows
        // the retraining label.
        mType.setText(mDrillRefreshBean.getPlateType() == 1 ? "培训" : "复训");
        // Appends the people unit, so a count of 20 shows as "20人".
        mSum.setText(mDrillRefreshBean.getPlateSum() + "人");
        mTime.setText(mDrillRefreshBean.getPlateDate());
        mSession.setText(mDrillRefreshBean.getPlatesessions());
        mDate.setText(mDrillRefreshBean.getPublishDate());
        // The status text and both buttons follow isSubscribe(), and the two visibilities are
        // complementary, so exactly one of submit or cancel is shown.
        mStatus.setText(mDrillRefreshBean.isSubscribe() ? "已预约" : "未预约");
        mSubmit.setVisibility(mDrillRefreshBean.isSubscribe() ? View.GONE : View.VISIBLE);
        mCancel.setVisibility(mDrillRefreshBean.isSubscribe() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.drill_action_submit, R.id.drill_action_cancel})
    public void onClick(View view) {
        // Login type 0 opens a login dialog, and type 1 is an account without completed personal
        // info. Neither case reaches the switch below; any other value goes on to the action.
        if (BaseApplication.getInstance().getLoginType() == 0) {
            ToastUtil.showToast(this, "请先登录");
            // The login callback only posts EventBean code 0 for the main screen. It does not
            // repeat the tapped action, so the user taps again after logging in.
            LoginDialog.create(this).setOnLoginCallback(type -> {
                EventBus.getDefault().post(new EventBean(0, "主界面更新"));
            });
            return;
        } else if (BaseApplication.getInstance().getLoginType() == 1) {
            ToastUtil.showToast(this, "该账号未完善个人信息");
            return;
        }
        switch (view.getId()) {
            case R.id.drill_action_submit:
                // Guards against booking twice whenever the bean already says subscribed,
                // regardless of which buttons are showing.
                if (mDrillRefreshBean.isSubscribe()) {
                    ToastUtil.showToast(this, "您已预约过该计划!");
                    return;
                }
                subscribePlan();
                break;
            case R.id.drill_action_cancel:
                if (!mDrillRefreshBean.isSubscribe()) {
                    ToastUtil.showToast(this, "您并未预约过该计划!");
                    return;
                }
                // Cancelling asks for confirmation first; booking goes straight to the request.
                CommonDialog.create(this).setTitle("提示").setContent("确定取消当前预约机会?").setPositive(dialog -> {
                    cancelPlan();
                }).show();
                break;
        }
    }


    private void subscribePlan() {
        // The progress indicator opens before the request, and the success callback closes it with
        // stopProgress().
        showProgress(getString(R.string.common_up_data), true, null);
        UserBean userBean = UserInfoUtil.getUser(this);
        // Sends the user's id, phone, name and id number from UserInfoUtil together with the
        // plan's number, name, sessions, type and date. The numeric id becomes a String by
        // concatenation with "".
        OnlineClient.getInstance().subscribePlan("" + userBean.getId(), userBean.getPhone(), userBean.getName(), mDrillRefreshBean.getPlateNO(),
                userBean.getIdNumber(), mDrillRefreshBean.getPlateName(), mDrillRefreshBean.getPlatesessions(), mDrillRefreshBean.getPlateType(), mDrillRefreshBean.getPlateDate())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this, "预约成功");
                    // The bean is updated first, so the two visibility lines below, which read
                    // isSubscribe(), pick up the new state.
                    mDrillRefreshBean.setSubscribe(true);
                    mStatus.setText("已预约");
                    // The same code-1 event is posted after a cancel, so subscribers hear about
                    // every booking change made here.
                    EventBus.getDefault().post(new EventBean(1, "DrillRefreshActivity刷新"));
                    mSubmit.setVisibility(mDrillRefreshBean.isSubscribe() ? View.GONE : View.VISIBLE);
                    mCancel.setVisibility(mDrillRefreshBean.isSubscribe() ? View.VISIBLE : View.GONE);
                }));
    }

    private void cancelPlan() {
        showProgress(getString(R.string.common_up_data), true, null);
        // Only the plate number identifies the booking to cancel.
        OnlineClient.getInstance().cancelPlan(mDrillRefreshBean.getPlateNO()).subscribe(newSubscriber(result -> {
            stopProgress();
            ToastUtil.showToast(this, "取消成功");
            mDrillRefreshBean.setSubscribe(false);
            mStatus.setText("未预约");
            EventBus.getDefault().post(new EventBean(1, "DrillRefreshActivity刷新"));
            mSubmit.setVisibility(mDrillRefreshBean.isSubscribe() ? View.GONE : View.VISIBLE);
            mCancel.setVisibility(mDrillRefreshBean.isSubscribe() ? View.VISIBLE : View.GONE);
        }));

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_drill_detail;
    }
}
