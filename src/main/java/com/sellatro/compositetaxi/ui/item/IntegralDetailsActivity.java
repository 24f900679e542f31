/*
 * Shows the user's points history, fetched by phone number through getIntegralInfo(). business()
 * sets the empty view, thin grey dividers, a vertical layout and the adapter, then starts the
 * first load. onActionRefresh() refetches, and the result either fills the adapter or shows the
 * empty view.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.IntegralAdapter;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class IntegralDetailsActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralDetailsActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void initView() {
        setToolbar("积分详情", true);
    }

    private IntegralAdapter mAdapter;

    @Override
    protected void business() {
        // mLoadLayout is a base-class field; it must be set before setEmptyView() and before any
        // load result uses it.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new IntegralAdapter(this);
        // Dividers of size 1 in feather grey; adding the decoration before the layout manager is
        // allowed by RecyclerView.
        LinearItemDecoration decoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void onActionRefresh() {
        getIntegralArr();
    }

    private void getIntegralArr() {
        OnlineClient.getInstance().getIntegralInfo(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(list -> {
                    // Stops the refresh indicator on every success, even when no rows came back.
                    loadComplete();
                    // An empty result only shows the empty view and skips putList(), so earlier
                    // rows remain in the adapter.
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }
}
