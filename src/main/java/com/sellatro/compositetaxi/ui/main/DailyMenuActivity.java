/*
 * Lists the menu for the current day in a two-column grid. business sets up the empty view,
 * adapter and layout, then triggers a refresh. Each refresh calls getDailyMenu, which asks
 * OnlineClient for the menu of today's date and either fills the adapter or shows the empty view.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.DailyMenuAdapter;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyMenuActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.daily_menu_title)
    TextView mTitle;

    private DailyMenuAdapter mAdapter;

    /**
     * Formats the request date as a four-digit year, two-digit month and two-digit day in the
     * device's current time.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyMenuActivity.class));
    }

    @Override
    protected void onActionRefresh() {
        getDailyMenu();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void initView() {
        setToolbar("", true);
        mTitle.setText("今日菜单");
        setTranslucentStatus();
    }

    @Override
    protected void business() {
        // mLoadLayout must be found here before the empty view is configured or any load result is
        // handled.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无菜单信息~", R.drawable.default_data_empty);
        mAdapter = new DailyMenuAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
    }

    private void getDailyMenu() {
        OnlineClient.getInstance().getDailyMenu(format.format(new Date()))
                .subscribe(newSubscriber(dailyMenuBeans -> {
                    loadComplete();
                    // On an empty list the adapter is not given the list; only the empty view is
                    // switched on.
                    if (dailyMenuBeans.size() > 0) {
                        mAdapter.putList(dailyMenuBeans);
                        mLoadLayout.setShowEmptyView(false);
                    } else mLoadLayout.setShowEmptyView(true);
                }));
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_daily_menu;
    }
}
