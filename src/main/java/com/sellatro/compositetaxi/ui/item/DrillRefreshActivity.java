/*
 * Shows the vehicles fetched for the user's phone number, filtered by the selected tab, and flags
 * those that also appear in the user's plan record. Loads start from autoRefresh() in business(),
 * on a newly selected tab, and on an EventBus event with status 1. onActionRefresh() runs
 * getDrillRefresh(), whose non-empty result fills the adapter and is then handed to
 * postPlanRecord(), which marks matching plates on those same objects and puts the list again. The
 * activity registers with EventBus in initView() and unregisters in onDestroy(), so those two
 * calls must stay paired; the toolbar menu opens PlanRecordActivity.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.DrillRefreshAdapter;
import com.sellatro.safelytaxi.entry.DrillRefreshBean;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.PlanRecordBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.main.PlanRecordActivity;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

public class DrillRefreshActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.drillrefresh_tab)
    TabLayout mTabLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DrillRefreshActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_drillrefresh;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
        // The bus holds this activity until the matching unregister in onDestroy(); without it,
        // events would keep reaching a finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Created in business() before the first autoRefresh(), so every load callback below can use
     * it without a null check.
     */
    private DrillRefreshAdapter mAdapter;

    @Override
    protected void business() {
        // mLoadLayout belongs to the base class and must be assigned here, before setEmptyView()
        // and before any load result reaches setShowEmptyView().
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new DrillRefreshAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Vertical dividers of size 20 in light grey go between rows.
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 20);
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(itemDecoration);
        setRefresh(true, false);
        autoRefresh();
        // Only a change of tab reloads; reselecting the current tab does nothing, and the previous
        // tab's rows stay until the new response arrives.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void onActionRefresh() {
        getDrillRefresh();
    }

    private void getDrillRefresh() {
        // The tab index is zero-based, so 1 is sent for the first tab, 2 for the second, and so
        // on; the phone number identifies the user.
        OnlineClient.getInstance().getDrillRefresh(UserInfoUtil.getPhone(this), mTabLayout.getSelectedTabPosition() + 1)
                .subscribe(newSubscriber(new Action1<List<DrillRefreshBean>>() {
                    @Override
                    public void call(List<DrillRefreshBean> list) {
                        // Called first on every successful response, so the refresh indicator
                        // stops whether or not rows came back.
                        loadComplete();
                        // A null or empty result only shows the empty view; putList() is not
                        // called, so the adapter keeps what it held before.
                        if (list != null && list.size() > 0) {
                            mAdapter.putList(list);
                            mLoadLayout.setShowEmptyView(false);
                            // Plan records are requested only after a non-empty list, and this
                            // same list instance is marked and put again later.
                            postPlanRecord(list);
                        } else {
                            mLoadLayout.setShowEmptyView(true);
                        }
                    }
                }));
    }

    /**
     * 标记已预约的车辆
     */
    private void postPlanRecord(final List<DrillRefreshBean> drillRefreshBeans) {
        OnlineClient.getInstance().postPlanRecord(UserInfoUtil.getPhone(this))
                .subscribe(new Subscriber<PlanRecordBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the list stays on screen without any
                        // subscription marks.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PlanRecordBean planRecordBean) {
                        // Each emitted record marks at most one vehicle, the first whose plate
                        // equals the record's plate id, then re-puts the whole list so that row
                        // redraws. Example: for a record matching the second and third entries,
                        // only the second entry is set.
                        for (DrillRefreshBean drillRefreshBean : drillRefreshBeans) {
                            if (TextUtils.equals(drillRefreshBean.getPlateNO(), planRecordBean.getPlateId())) {
                                drillRefreshBean.setSubscribe(true);
                                mAdapter.putList(drillRefreshBeans);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so autoRefresh() can touch views here; any status other than 1
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean eventBean) {
        if (eventBean.getStatus() == 1) {
            autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The plan menu is added, and super still runs so base-class menu setup is kept.
        getMenuInflater().inflate(R.menu.menu_plan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_plan:
                PlanRecordActivity.start(this);
                return true;
        }
        // Items other than the plan entry fall through to the base class.
        return super.onOptionsItemSelected(item);
    }
}
