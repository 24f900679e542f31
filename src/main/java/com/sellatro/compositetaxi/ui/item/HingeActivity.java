/*
 * Shows a list from getHingeInfo(), a request that takes no user argument. business() sets the
 * empty view, a vertical list with grey dividers and an animator, then starts the first load with
 * autoRefresh(). onActionRefresh() refetches, and the result either replaces the adapter contents
 * or shows the empty view.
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
import com.sellatro.compositetaxi.adapter.HingeAdapter;
import com.sellatro.compositetaxi.http.online.OnlineClient;

public class HingeActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private final int TAKE_LOCATION_TYPE = 66;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HingeActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hinge;
    }

    @Override
    protected void initView() {
        setToolbar("场站等候时长", true);
    }

    private HingeAdapter mAdapter;

    @Override
    protected void business() {
        // mLoadLayout is a base-class field; it must be set here before setEmptyView() and before
        // any load result uses it.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new HingeAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Vertical dividers of size 20 in light grey go between rows.
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 20);
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(itemDecoration);
        setRefresh(true, false);
        autoRefresh();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void onActionRefresh() {
        getHingeInfo();
    }

    private void getHingeInfo() {
        OnlineClient.getInstance().getHingeInfo()
                .subscribe(newSubscriber(list -> {
                    // loadComplete() runs on every success, so the refresh indicator stops even
                    // for an empty result.
                    loadComplete();
                    // An empty result only shows the empty view; putList() is skipped, so rows
                    // from an earlier load remain in the adapter.
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }
}
