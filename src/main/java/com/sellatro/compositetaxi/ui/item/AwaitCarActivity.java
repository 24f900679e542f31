/*
 * Shows a refreshable list of station waiting-time entries fetched from OnlineClient. business()
 * sets up the divider, the load layout with its empty view and the adapter, then calls
 * autoRefresh(). The base class's refresh hook onActionRefresh() calls getWaitCarArr(), whose
 * callback either fills AwaitCarAdapter or switches the load layout to its empty view.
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
import com.sellatro.compositetaxi.adapter.AwaitCarAdapter;
import com.sellatro.compositetaxi.http.online.OnlineClient;

/**
 * 描述：场站等候时间显示
 */

public class AwaitCarActivity extends BaseLoadActivity {


    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private AwaitCarAdapter mAdapter;

    public static void start(Context activity) {
        Intent starter = new Intent(activity, AwaitCarActivity.class);
        activity.startActivity(starter);
    }

    /**
     * Each refresh asks the server for the whole list again.
     */
    @Override
    protected void onActionRefresh() {
        getWaitCarArr();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void initView() {
        setToolbar("场站等候时长", true);
    }

    @Override
    protected void business() {
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        linearItemDecoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(linearItemDecoration);

        // The fetch callback uses both mLoadLayout and mAdapter, so both are assigned here, before
        // autoRefresh() at the end can start a fetch.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new AwaitCarAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true, false);
        autoRefresh();
    }


    private void getWaitCarArr() {
        // loadComplete() runs first in the callback, so it is reached for both an empty and a
        // non-empty list. Only a non-empty list is handed to the adapter; an empty one just turns
        // on the empty view.
        OnlineClient.getInstance().getWaitCarArr().subscribe(newSubscriber(list -> {
            loadComplete();
            if (list.size() > 0) {
                mAdapter.putList(list);
                mLoadLayout.setShowEmptyView(false);
            } else {
                mLoadLayout.setShowEmptyView(true);
            }
        }));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_await_car;
    }
}
