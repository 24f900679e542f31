/*
 * Points page: shows the user's balance, a three-column grid of exchangeable items, and buttons
 * for a check-in reward, the points history and an exchange. business() requests the balance once
 * and starts the item load. The balance is kept in mAllFen, written to the label and passed to the
 * adapter with setAllFen(). payForIntegral() sends the adapter's current selection as JSON and, on
 * success, reloads the balance so the label and adapter get the new figure.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.utils.JsonUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.IntegralShopAdapter;
import com.sellatro.safelytaxi.entry.ShopDefaultBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import rx.functions.Action1;

public class IntegralActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.integral_fen)
    TextView mFen;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("我的积分", true);
    }

    private IntegralShopAdapter mAdapter;

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new IntegralShopAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns, scrolling vertically; a staggered grid lets cells of different heights
        // pack per column.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // The balance request goes out before the list load; the adapter already exists here, so
        // setAllFen() can reach it whenever the response arrives.
        getMyIntegral();
        setRefresh(true, false);
        autoRefresh();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void onActionRefresh() {
        getShopInfo();
    }

    /**
     * One handler for all three bound buttons, dispatched by view id.
     */
    @OnClick({R.id.integral_check, R.id.integral_details, R.id.integral_shop_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_check:
                // The progress dialog stays up until the success callback stops it.
                showProgress(getString(R.string.common_up_data), true, null);
                OnlineClient.getInstance().onChecked(UserInfoUtil.getPhone(this)).subscribe(newSubscriber(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        stopProgress();
                        // The check-in is recorded locally only after the server accepts it.
                        UserInfoUtil.saveCheck(IntegralActivity.this);
                        ToastUtil.showToast(IntegralActivity.this, "领取成功,请到我的优惠券里查看!");
                    }
                }));
                break;
            case R.id.integral_details:
                IntegralDetailsActivity.start(this);
                break;
            case R.id.integral_shop_submit:
                payForIntegral();
                break;
            default:
                break;
        }
    }

    /**
     * Latest balance from the server; 0 until getMyIntegral() first returns.
     */
    private int mAllFen;

    private void getShopInfo() {
        // Same pattern as the other lists: stop loading, then fill the adapter or show the empty
        // view; an empty result leaves earlier rows in the adapter.
        OnlineClient.getInstance().getShopInfo("1").subscribe(newSubscriber(list -> {
            loadComplete();
            if (list.size() > 0) {
                mAdapter.putList(list);
                mLoadLayout.setShowEmptyView(false);
            } else {
                mLoadLayout.setShowEmptyView(true);
            }
        }));
    }

    private void getMyIntegral() {
        OnlineClient.getInstance().getMyIntegral(UserInfoUtil.getPhone(this)).subscribe(newSubscriber(new Action1<String>() {
            @Override
            public void call(String s) {
                // The response must be a plain integer string; parseInt throws otherwise. Example:
                // "120" gives mAllFen 120 and the label text 120.
                mAllFen = Integer.parseInt(s);
                mFen.setText(s);
                if (mAdapter != null) {
                    mAdapter.setAllFen(mAllFen);
                }
            }
        }));
    }

    private void payForIntegral() {
        // The selection comes from the adapter; an exchange is sent only when getVolumeEn() has at
        // least one entry, otherwise a prompt toast is shown.
        ShopDefaultBean shopInfo = mAdapter.getShopInfo();
        if (shopInfo.getVolumeEn().size() > 0) {
            showProgress(getString(R.string.common_up_data), true, null);
            // The whole ShopDefaultBean is serialized to JSON as the request payload.
            OnlineClient.getInstance().payForIntegral(JsonUtil.getInstance().toJson(shopInfo))
                    .subscribe(newSubscriber(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            stopProgress();
                            ToastUtil.showToast(IntegralActivity.this, "兑换成功!");
                            // The balance is reloaded so the label and the adapter's setAllFen()
                            // value reflect the points spent.
                            getMyIntegral();
                        }
                    }));
        } else {
            ToastUtil.showToast(IntegralActivity.this, "请选择兑换商品!");
        }
    }
}
