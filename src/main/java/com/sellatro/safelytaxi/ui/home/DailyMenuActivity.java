/*
 * Shows menu entries for the current date in a two-column grid. business sets up the empty view,
 * adapter and grid, then starts a refresh. Each refresh calls getDailyMenu, which formats the
 * current date, fetches that day's entries, and either fills the adapter or shows the empty view.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.DailyMenuAdapter;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @class describe 今日菜单
 */
public class DailyMenuActivity extends BaseLoadActivity {

    public static void start(Context context){
        Intent intent = new Intent(context, DailyMenuActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private DailyMenuAdapter mAdapter;

    /**
     * Shared by all instances, and SimpleDateFormat keeps mutable state, so it must only be used
     * from one thread at a time. The pattern gives a four-digit year, a two-digit month and a
     * two-digit day joined by hyphens.
     */
    public final static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_daily_menu;
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void onActionRefresh() {
        getDailyMenu();
    }

    @Override
    protected void initView() {
        setToolbar("今日菜单", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无菜单信息~", R.drawable.default_data_empty);

        mAdapter = new DailyMenuAdapter(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid is two columns wide, so entries fill rows left to right, two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true, false);
        autoRefresh();
    }


    private void getDailyMenu() {
        // Uses the device clock and default time zone, so the requested date follows the phone's
        // local day.
        String date = format.format(new Date());
        OnlineClient.getInstance().getDailyMenu(date).subscribe(newSubscriber(dayMenuBeans -> {
            loadComplete();
            // loadComplete runs first in both branches. An empty result shows the empty view and
            // leaves any earlier entries in the adapter untouched.
            if(dayMenuBeans.size() > 0){
                mAdapter.putList(dayMenuBeans);
                mLoadLayout.setShowEmptyView(false);
            }else {
                mLoadLayout.setShowEmptyView(true);
            }
        }));
    }
}
