/*
 * Shows the job-intention records fetched for the stored phone number, split by the selected tab.
 * business() builds the list and load layout, turns on refresh and calls autoRefresh;
 * onActionRefresh is the refresh hook that calls getJobInfo. getJobInfo caches the full response
 * in mIntentionBeans and hands it to sortAndGroupBean, which keeps only the records matching the
 * current tab. A tab switch re-filters the cached list without a new request, and a RESULT_OK
 * return for request code 555 refreshes again.
 */
package com.sellatro.safelytaxi.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.me.IntentionAdapter;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 个人求职意向
 */

public class IntentionLoadActivity extends BaseLoadActivity {

    /**
     * Request code that, together with RESULT_OK, makes onActivityResult reload the list.
     */
    private static final int INTENTION_INFO_ACTION = 555;

    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.intention_load_tab) TabLayout mTabLayout;
    private IntentionAdapter mAdapter;
    /**
     * Full, unfiltered response from the last fetch; it is null until the first response arrives,
     * and tab switches filter it again.
     */
    private List<IntentionBean> mIntentionBeans;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntentionLoadActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_intention_info;
    }

    @Override
    protected void initView() {
        setToolbar("个人求职意向", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        // The empty view is shown both when the fetch returns nothing and when no record matches
        // the selected tab.
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new IntentionAdapter(this);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();

        // Only selection of a different tab re-filters; reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tapped before data arrives passes null here, which just shows the empty
                // view.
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
        OnlineClient.getInstance()
                .getIntentionInfo(UserInfoUtil.getPhone(this))
                .subscribe(this.<List<IntentionBean>>newSubscriber(intentionBeans -> {
                    // The loading state is ended before the list is cached and filtered.
                    loadComplete();
                    mIntentionBeans = intentionBeans;
                    sortAndGroupBean(intentionBeans);
                }));
    }

    private void sortAndGroupBean(List<IntentionBean> beans) {
        // A null or empty result shows the empty view over the list.
        if (beans == null || beans.size() == 0) {
            mLoadLayout.setShowEmptyView(true);
            return;
        }
        // Keeps records whose invite type equals tab position + 1, e.g. tab 0 keeps type 1 and tab
        // 1 keeps type 2. Filtering runs on a new thread and the result comes back on the main
        // thread, where the adapter and load layout are touched; errors go to HttpErrorHandler.
        Observable.fromIterable(beans)
                .filter(bean -> mTabLayout.getSelectedTabPosition() + 1 == bean.getInviteType())
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inviteList -> {
                    // Only a non-empty match replaces the adapter's list; an empty match just
                    // switches on the empty view.
                    if (inviteList.size() > 0) {
                        mAdapter.putList(inviteList);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }, throwable -> HttpErrorHandler.handle(IntentionLoadActivity.this, throwable));
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void onActionRefresh() {
        getJobInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Both the result code and the request code must match; any other result is ignored.
            if (requestCode == INTENTION_INFO_ACTION) {
                autoRefresh();
            }
        }
    }
}
