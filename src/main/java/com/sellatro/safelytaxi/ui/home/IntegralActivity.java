/*
 * Shows the user's points balance and a three-column grid of items that can be bought with points.
 * It also has buttons for a check-in reward, a history screen and submitting an exchange.
 * business() sets up the grid and loads the balance once; autoRefresh() then reaches
 * onActionRefresh, which fetches the item list into the adapter. The balance is kept in mAllFen
 * and passed to the adapter along with the list. After a check-in or an exchange the balance is
 * reloaded and an EventBean is posted on EventBus so that other screens refresh.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.IntegralShopAdapter;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.ShopDefaultBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

public class IntegralActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.integral_fen)
    TextView mFen;

    /**
     * Last balance parsed from the server; it stays zero until the first getMyIntegral response
     * arrives.
     */
    private int mAllFen;
    /**
     * Holds both the item list and the user's current selection, which payForIntegral reads back.
     */
    private IntegralShopAdapter mAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context,IntegralActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_integral;
    }

    @Override
    protected void onActionRefresh() {
        getShopInfo();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("我的积分",true);
    }

    @Override
    protected void business() {
        // Assigned before the autoRefresh() at the end of this method, because the callback in
        // getShopInfo calls setShowEmptyView on it.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~",R.drawable.default_data_empty);
        mAdapter = new IntegralShopAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns scrolling vertically, so cells of different heights pack without forming
        // aligned rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        // Called after mAdapter is created, so the null check in getMyIntegral passes and the
        // balance reaches the adapter.
        getMyIntegral();

        setRefresh(true,false);
        autoRefresh();
    }

    @OnClick({R.id.integral_check,R.id.integral_details,R.id.integral_shop_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.integral_check:
                showProgress(getString(R.string.common_up_data),true,null);
                OnlineClient.getInstance().onFenCheck(UserInfoUtil.getPhone(this))
                        .subscribe(newSubscriber(s -> {
                            stopProgress();
                            // Stores the check-in through UserInfoUtil before the balance is
                            // reloaded and other screens are told to refresh.
                            UserInfoUtil.saveCheck(this);
                            getMyIntegral();
                            ToastUtil.showToast(this,"领取成功,请到我的优惠券里查看!");
                            // Posted with a fixed message that subscribers elsewhere receive and
                            // use to update what they show.
                            EventBus.getDefault().post(new EventBean("更新界面信息"));
                        }));
                break;
            case R.id.integral_details:
                IntegralDetailsActivity.start(this);
                break;
            case R.id.integral_shop_submit:
                payForIntegral();
                break;
        }
    }

    private void getShopInfo() {
        // The integer 1 is concatenated with an empty string to produce the text argument the
        // client method takes.
        OnlineClient.getInstance().getShopInfo(1 + "")
                .subscribe(newSubscriber(list -> {
                    // Ends the refresh indicator first, whether or not any items came back.
                    loadComplete();
                    // An empty list shows the empty view with the text and image set in
                    // business(); that branch does not clear items the adapter already holds.
                    if (list.size() > 0){
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    }else {
                        mLoadLayout.setShowEmptyView(true);
                    }

                }));
    }

    private void getMyIntegral() {
        OnlineClient.getInstance().getMyIntegral(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(s -> {
                    // The server returns the balance as text, so the raw string is shown and the
                    // parsed value goes to the adapter; for example "120" is displayed as is and
                    // mAllFen becomes 120.
                    mAllFen = Integer.parseInt(s);
                    mFen.setText(s);
                    if (mAdapter != null){
                        mAdapter.setAllFen(mAllFen);
                    }
                }));
    }

    private void payForIntegral() {
        // The adapter builds the exchange request from the current selection; its volumeEn list
        // holds the chosen items, so an empty list means nothing was picked.
        ShopDefaultBean bean = mAdapter.getShopInfo();
        if (bean.getVolumeEn().size() > 0){
            showProgress(getString(R.string.common_up_data),true,null);
            // Sends the whole bean serialised to JSON; on success the balance is reloaded to
            // reflect the points spent.
            OnlineClient.getInstance().payForIntegral(JsonUtil.getInstance().toJson(bean))
                    .subscribe(newSubscriber(s -> {
                        stopProgress();
                        EventBus.getDefault().post(new EventBean("更新界面信息"));

                        ToastUtil.showToast(this,"兑换成功!");
                        getMyIntegral();
                    }));
        }else {
            ToastUtil.showToast(this,"请选择兑换商品!");
        }
    }
}
