/*
 * Lists the user's points history in a vertical list with grey dividers. business() sets up the
 * list and calls autoRefresh(), which reaches onActionRefresh. That fetches the records for the
 * phone number UserInfoUtil returns. An empty result shows the empty view in place of the list.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.IntegralAdapter;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class IntegralDetailsActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private IntegralAdapter mAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context,IntegralDetailsActivity.class));
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void onActionRefresh() {
        getIntegralArr();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void initView() {
        setToolbar("积分详情",true);
    }

    @Override
    protected void business() {
        // Assigned before autoRefresh() runs, because the callback in getIntegralArr calls
        // setShowEmptyView on it.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~",R.drawable.default_data_empty);
        mAdapter = new IntegralAdapter(this);
        LinearItemDecoration mDecoration = new LinearItemDecoration(this,LinearLayoutManager.VERTICAL,1);
        // The divider colour is set before the decoration is attached, so the first drawing pass
        // already uses it.
        mDecoration.setColor(ContextCompat.getColor(this,R.color.feather_grey));
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true,false);
        autoRefresh();
    }

    private void getIntegralArr() {
        // Records are requested by the phone number that UserInfoUtil returns for this context.
        OnlineClient.getInstance().getIntegralInfo(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(list -> {
                    // Stops the refresh indicator before choosing between the list and the empty
                    // view; with an empty result the adapter keeps whatever it held before.
                    loadComplete();
                    if (list.size() > 0){
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    }else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }
}
