/*
 * Shows the current user's appointment plan: postPlanRecord fetches it for the stored phone and
 * fills six text views, and the refresh menu item repeats the fetch. The fetched record is kept so
 * the cancel button can send its plate id. A confirmed cancel closes the screen once the server
 * call succeeds.
 */
package com.sellatro.compositetaxi.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.view.EmptyView;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.PlanRecordBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

/**
 * 预约记录
 */
public class PlanRecordActivity extends BaseActivity {

    @BindView(R.id.plan_record_title)
    TextView mTitle;
    @BindView(R.id.plan_record_name)
    TextView mName;
    @BindView(R.id.plan_record_phone)
    TextView mPhone;
    @BindView(R.id.plan_record_company)
    TextView mCompany;
    @BindView(R.id.plan_record_time)
    TextView mTime;
    @BindView(R.id.plan_record_session)
    TextView mSession;
    @BindView(R.id.swipe_empty_view)
    EmptyView mEmptyView;

    /**
     * Null until a fetch succeeds; cancelPlan reads the plate id from it.
     */
    private PlanRecordBean mPlanRecordBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlanRecordActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_plan_record;
    }

    @Override
    protected void initView() {
        setToolbar("预约计划", true);
        mEmptyView.setText("暂无数据信息~");
        mEmptyView.setImage(R.drawable.default_data_empty);
    }

    @Override
    protected void business() {
        postPlanRecord();
    }

    private void postPlanRecord() {
        // The empty view is shown before each request and hidden only in the success callback, so
        // it stays visible unless a record arrives.
        mEmptyView.setVisibility(View.VISIBLE);
        showProgress(getString(R.string.common_get_data), true, null);
        OnlineClient.getInstance()
                .postPlanRecord(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(mPlanRecordBean -> {
                    stopProgress();
                    // The lambda parameter shadows the field, so the explicit this. is needed to
                    // store the result.
                    this.mPlanRecordBean = mPlanRecordBean;
                    mTitle.setText(mPlanRecordBean.getPlateName());
                    mName.setText(mPlanRecordBean.getStuName());
                    mPhone.setText(mPlanRecordBean.getStuPhone());
                    mCompany.setText(mPlanRecordBean.getStuComp());
                    mTime.setText(mPlanRecordBean.getAppointmentDate());
                    mSession.setText(mPlanRecordBean.getPlatesessions());
                    mEmptyView.setVisibility(View.GONE);
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; any other item goes to the base class.
        if (item.getItemId() != R.id.menu_refresh) {
            return super.onOptionsItemSelected(item);
        }
        postPlanRecord();
        return true;
    }

    @OnClick({R.id.plan_record_action})
    public void onClick(View view) {
        // Asks for confirmation first; only the dialog's positive button calls cancelPlan.
        if (view.getId() == R.id.plan_record_action) {
            CommonDialog.create(this)
                    .setTitle("提示")
                    .setContent("确定取消当前预约机会?")
                    .setPositive(new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            cancelPlan();
                        }
                    }).show();
        }
    }

    /**
     * Sends the plate id of the last fetched record; on success it shows a toast and closes the
     * screen.
     */
    private void cancelPlan() {
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .cancelPlan(mPlanRecordBean.getPlateId())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this, "取消预约成功");
                    finish();
                }));
    }
}
