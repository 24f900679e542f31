/*
 * Shows one vertical list loaded from OnlineClient.getHingeInfo inside a load layout that switches
 * to an empty-state view when no rows come back. business wires the adapter, divider and load
 * layout, enables refresh and starts the first load with autoRefresh. Later refresh actions reach
 * getHingeInfo through onActionRefresh.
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
import com.sellatro.safelytaxi.adapter.home.HingeAdapter;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

public class HingeActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private HingeAdapter mAdapter;

    /**
     * The intent carries no extras, since everything shown is fetched from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HingeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActionRefresh() {
        getHingeInfo();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hinge;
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
        // Set before autoRefresh because the response callback toggles its empty view.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        // Must exist before the first response, which hands its list to this adapter.
        mAdapter = new HingeAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 20);
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(itemDecoration);

        setRefresh(true, false);
        autoRefresh();
    }

    /**
     * Every successful response ends the loading state. A non-empty list goes to the adapter and
     * hides the empty view; an empty list only shows the empty view and leaves the adapter
     * untouched.
     */
    private void getHingeInfo() {
        OnlineClient.getInstance().getHingeInfo()
                .subscribe(newSubscriber(list -> {
                    loadComplete();

                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else
                        mLoadLayout.setShowEmptyView(true);
                }));
    }
}
