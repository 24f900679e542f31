/*
 * Shows the user's job-intention entries, split across tabs. Each refresh calls getJobInfo, which
 * fetches every entry for the logged-in user's phone number and caches them in mIntentionBeans.
 * sortAndGroupBean then keeps only the entries whose invite type matches the selected tab and puts
 * them into the adapter. Switching tabs refilters the cached list without another fetch, and a
 * RESULT_OK return for INTENTION_INFO_ACTION starts a fresh refresh.
 */
package com.sellatro.compositetaxi.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.IntentionAdapter;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntentionLoadActivity extends BaseLoadActivity {

    @BindView(R.id.intention_load_tab)
    TabLayout mTabLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Matched against requestCode in onActivityResult; only a RESULT_OK return under this code
     * triggers a refresh.
     */
    private static final int INTENTION_INFO_ACTION = 555;
    private IntentionAdapter mAdapter;
    /**
     * Full unfiltered list from the last fetch; it is null until the first fetch delivers.
     */
    private List<IntentionBean> mIntentionBeans;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntentionLoadActivity.class));
    }

    @Override
    protected void onActionRefresh() {
        getJobInfo();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void initView() {
        setToolbar("个人求职意向", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new IntentionAdapter(this);
        LinearItemDecoration decoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
        // The tab listener reads only the cached list, which may still be null if the refresh
        // started above has not finished.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // If no fetch has finished yet the list is null, and sortAndGroupBean shows the
                // empty view.
                sortAndGroupBean(mIntentionBeans);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getJobInfo() {
        OnlineClient.getInstance().getIntentionInfo(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(intentionBeans -> {
                    loadComplete();
                    this.mIntentionBeans = intentionBeans;
                    sortAndGroupBean(mIntentionBeans);
                }));
    }

    /**
     * Does no sorting or grouping: it filters the list by tab and keeps the fetched order.
     */
    private void sortAndGroupBean(List<IntentionBean> intentionBeans) {
        // A null or empty result shows the empty view over the list.
        if(intentionBeans == null || intentionBeans.size() == 0) {
            mLoadLayout.setShowEmptyView(true);
            return;
        }
        // Keep only the beans whose invite type matches the selected tab (tab position is 0-based)
        Observable.from(intentionBeans)
                .filter(intentionBean -> mTabLayout.getSelectedTabPosition() + 1 == intentionBean.getInviteType())
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(list -> {
                    // With the second tab selected (position 1), only beans whose invite type is 2
                    // reach this list; an empty match shows the empty view and does not pass the
                    // empty list to the adapter.
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else mLoadLayout.setShowEmptyView(true);
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and any other request code do not refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENTION_INFO_ACTION) autoRefresh();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_intention_load;
    }
}
