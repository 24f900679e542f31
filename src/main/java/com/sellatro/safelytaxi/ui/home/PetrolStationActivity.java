/*
 * Lists petrol stations and registers the user at the one tapped, then moves on to its pumps. Each
 * refresh fetches stations for the fixed coordinates 30.0 and 120.0, then fills the list or shows
 * the empty view. A tap sends the station id and the stored phone number to register. The returned
 * app key, app id, hq id, secret and member id are packed with the station id into an OilSignBean
 * for OilingMachineActivity.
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
import com.sellatro.safelytaxi.adapter.service.PetrolStationAdapter;
import com.sellatro.safelytaxi.entry.home.OilSignBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class PetrolStationActivity extends BaseLoadActivity {

    private PetrolStationAdapter mAdapter;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PetrolStationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_petrol_station;
    }

    @Override
    protected void onActionRefresh() {
        getStation();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void initView() {
        setToolbar("金投加油", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new PetrolStationAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Vertical divider of thickness 1, tinted feather grey below.
        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(decoration);
        setRefresh(true, false);
        autoRefresh();

        // Only the tapped station's id is passed on; registration happens before any pump screen
        // opens.
        mAdapter.setOnClickListener(result -> onRegisterOil(result.getStationId()));
    }

    private void getStation() {
        // The coordinates are constants, so every refresh asks for the same area.
        OnlineClient.getInstance().getStation(30.0, 120.0)
                .subscribe(newSubscriber(petrolStationBeans -> {
                    loadComplete();
                    // An empty result leaves the adapter's earlier items untouched and only turns
                    // on the empty view.
                    if (petrolStationBeans.size() > 0) {
                        mAdapter.putList(petrolStationBeans);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }

    private void onRegisterOil(String stationId) {
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().onRegisterOil(stationId, UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(oilRegisterBean -> {
                    stopProgress();
                    // The argument order must match the OilSignBean constructor. The station id
                    // comes from the tap, not from the response.
                    OilingMachineActivity.start(this, new OilSignBean(oilRegisterBean.getAppKey(),
                            oilRegisterBean.getAppId(), oilRegisterBean.getHqId(), oilRegisterBean.getSecret(),
                            stationId, oilRegisterBean.getMemberId()));
                }));
    }
}
