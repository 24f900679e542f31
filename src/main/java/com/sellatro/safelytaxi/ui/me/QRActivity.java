/*
 * Shows the user's discount coupons in a list and draws a QR code that encodes mPayForEntity: the
 * user's phone plus the coupons currently chosen. A refresh first asks OnlineClient.isYingYun and
 * stores the answer in isYinYun, then fetches the coupons. sortAndGroupCoupon uses that flag to
 * preselect at most one coupon per yhqly type for a single pos id, sums their yhcje and sorts the
 * chosen ones to the top. The adapter's click callback rebuilds the same selection from the
 * checked items, and every coupon or code change ends in createQR so the image follows
 * mPayForEntity. EventBus events refresh the list and show payment result dialogs, so the activity
 * registers in initView and unregisters in onDestroy.
 */
package com.sellatro.safelytaxi.ui.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.me.DiscountCouponAdapter;
import com.sellatro.safelytaxi.entry.CouponEntity;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.PayForEntity;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 个人优惠券显示
 */
public class QRActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * 二维码
     */
    @BindView(R.id.discount_coupon_qr)
    ImageView     mQR;
    @BindView(R.id.activity_qr_all)
    TextView      mCouponAll;
    /**
     * Set from the isYingYun reply, and only an exact "1" makes it true; sortAndGroupCoupon copies
     * it into every coupon's usable flag, so when it is false no coupon is preselected.
     */
    private boolean isYinYun;

    /**
     * Payload serialized to JSON inside the QR image; it holds the phone set in initView, a coupon
     * list that is replaced after every selection change, and a code that onRestart resets to the
     * current time.
     */
    PayForEntity mPayForEntity;
    private DiscountCouponAdapter mAdapter;
    /**
     * getDiscountCoupon reads its id number and phone without a null check, so it must be loaded
     * before any refresh runs.
     */
    private UserBean              mUserBean;
    /**
     * 筛选得到的优惠券
     */
    TreeMap<Integer, CouponEntity> mCouponBeans;
    /**
     * 优惠券使用金额
     */
    int mCouponSum;
    /**
     * 优惠券类型、个数
     */
    private TreeMap<String, Integer> mCouponTypes;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("我的优惠券", true);
        mPayForEntity = new PayForEntity();
        // The phone is set once here and is part of every QR payload built afterwards.
        mPayForEntity.setUser(UserInfoUtil.getPhone(this));
        EventBus.getDefault().register(this);
        mUserBean = UserInfoUtil.getUser(this);
        // Registering before this post keeps the order safe for subscribers, but onMoonEvent below
        // has no case for 创建支付队列, so the event does nothing in this activity and only reaches
        // other subscribers.
        EventBus.getDefault().post(new EventBean("创建支付队列"));
    }

    @Override
    protected void business() {
        // mLoadLayout is looked up here, before autoRefresh, because the refresh callbacks toggle
        // its empty view.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new DiscountCouponAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
        // Runs on every selection change reported by the adapter and recomputes the sum and the
        // coupon list from scratch. For example, checked coupons worth 5 and 3 give mCouponSum 8
        // and two CouponEntity values under keys 0 and 1.
        mAdapter.setOnClickListener(() -> {
            List<DiscountCouponBean> couponList = mAdapter.getCouponList();
            mCouponSum = 0;
            // Keys are taken from size() before each put, so values() returns the coupons in list
            // order.
            mCouponBeans = new TreeMap<>();
            if (couponList.size() == 0) {
                mCouponAll.setText("总优惠金额:0元");
                mPayForEntity.setCouponBeans(new ArrayList<>());
                createQR();
            } else {
                // fromIterable with no scheduler emits synchronously while subscribing, so
                // onComplete updates the views on this same thread before the listener returns.
                Observable.fromIterable(couponList)
                        .subscribe(new Observer<DiscountCouponBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull DiscountCouponBean bean) {
                                if (bean.isChecked()) {
                                    mCouponSum += bean.getYhcje();
                                    // Both the id and the amount are stored as strings in the
                                    // payload.
                                    mCouponBeans.put(mCouponBeans.size(), new CouponEntity("" + bean.getId(), "" + bean.getYhcje()));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
                                // The TreeMap's values are copied into a new list, so later
                                // rebuilds of mCouponBeans do not change the payload that has
                                // already been encoded.
                                mPayForEntity.setCouponBeans(new ArrayList<>(mCouponBeans.values()));
                                //更新二维码
                                createQR();
                            }
                        });
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to the screen announces the queue again and stamps a new code from
        // System.currentTimeMillis, so the redrawn QR content differs even when the coupons have
        // not changed.
        EventBus.getDefault().post(new EventBean("创建支付队列"));
        if (mPayForEntity != null) {
            mPayForEntity.setCode(System.currentTimeMillis());
            createQR();
        }
    }

    @Override
    protected void onActionRefresh() {
        getDiscountCoupon();
    }

    /**
     * 获取优惠券
     */
    private void getDiscountCoupon() {
        // The two requests are nested so that isYinYun is set before sortAndGroupCoupon reads it.
        OnlineClient.getInstance().isYingYun(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(result -> {
                    isYinYun = TextUtils.equals("1", result);
                    OnlineClient.getInstance().getDiscountCoupon(UserInfoUtil.getPhone(this))
                            .subscribe(newSubscriber(list -> {
                                loadComplete();
                                sortAndGroupCoupon(list);
                            }, error -> {
                                mLoadLayout.setShowEmptyView(true);
                                mCouponAll.setText("总优惠金额:0元");
                                mPayForEntity.setCouponBeans(new ArrayList<>());
                                createQR();
                            }));
                }, error -> {
                    loadComplete();
                    isYinYun = false;
                    mLoadLayout.setShowEmptyView(true);
                    mCouponAll.setText("总优惠金额:0元");
                    mPayForEntity.setCouponBeans(new ArrayList<>());
                    createQR();
                }));
    }

    /**
     * 若包含三墩,以三墩的为准,否则使用第一张的商家
     * <p>
     * 相同类型优惠券仅选中一张
     *
     * @param list 优惠券
     */
    private void sortAndGroupCoupon(List<DiscountCouponBean> list) {
        if (list.size() > 0) {
            mCouponSum = 0;
            mCouponBeans = new TreeMap<>();
            mCouponTypes = new TreeMap<>();
            // Example: for coupons [A pos 1, B 三墩餐厅 pos 2, C 三墩餐厅 pos 3], posId starts at 1, and
            // the break after the first match leaves it at 2.
            mAdapter.setPosId(list.get(0).getPos_id());
            for (DiscountCouponBean bean : list) {
                if (bean.getYhqmc().contains("三墩餐厅")) {
                    mAdapter.setPosId(bean.getPos_id());
                    break;
                }
            }
            Observable.fromIterable(list)
                    .map(bean -> {
                        // Every coupon gets the same usable flag, so qualification is all or
                        // nothing for the whole list.
                        bean.setUsable(isYinYun);
                        // A coupon is preselected only if it is usable, is the first of its yhqly
                        // type met in list order, and matches the chosen pos id. A second coupon
                        // of an already seen type stays unchecked.
                        if (bean.isUsable() && !mCouponTypes.containsKey(bean.getYhqly()) &&
                                TextUtils.equals(mAdapter.getPosId(), bean.getPos_id())) {
                            // The value is the map size before the put (0, 1, 2 and so on), so
                            // each type records its selection order; the adapter receives this map
                            // through setTypeMaps.
                            mCouponTypes.put(bean.getYhqly(), mCouponTypes.size());
                            bean.setChecked(true);
                            mCouponBeans.put(mCouponBeans.size(), new CouponEntity("" + bean.getId(), "" + bean.getYhcje()));
                            mCouponSum += bean.getYhcje();
                            // With n types selected so far, the coupon gets Integer.MAX_VALUE - n.
                            // The first pick gets MAX-1 and the second MAX-2, so the descending
                            // sort below keeps picks in selection order.
                            bean.setCode(Integer.MAX_VALUE - mCouponTypes.size());
                        }
                        return bean;
                    })
                    .toSortedList((o1, o2) -> o2.getCode() - o1.getCode())
                    .subscribe(discountCouponBeans -> {
                        mPayForEntity.setCouponBeans(new ArrayList<>(mCouponBeans.values()));
                        mAdapter.putList(discountCouponBeans);
                        mLoadLayout.setShowEmptyView(false);
                        mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
                        mAdapter.setTypeMaps(mCouponTypes);
                        //更新二维码
                        createQR();
                    });
        } else {
            // An empty reply leaves mCouponBeans and mCouponTypes as they were, but the payload is
            // still reset to no coupons.
            mCouponSum = 0;
            mPayForEntity.setCouponBeans(new ArrayList<>());
            mLoadLayout.setShowEmptyView(true);
            mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
            //更新二维码
            createQR();
        }
    }

    @Override
    protected void onActionMore() {

    }

    /**
     * 创建图片二维码并显示在当前
     */
    final void createQR() {
        // The whole mPayForEntity is serialized as JSON and encoded into a 100 by 100 image; every
        // coupon or code change in this class is followed by a call to this method.
        mQR.setImageBitmap(QRUtil.createQRImage(JsonUtil.getInstance().toJson(mPayForEntity), 100, 100));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so dialogs and refreshes can run
     * here. Unknown contents and payment types other than 1 to 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean eventBean) {
        switch (eventBean.getContent()) {
            case "刷新列表":
                autoRefresh();
                break;
            case "开启支付功能":
                // The cast assumes that every 开启支付功能 event carries a PayForEntity; any other data
                // type would throw ClassCastException.
                PayForEntity data = (PayForEntity) eventBean.getData();
                switch (data.getType()) {
                    case 1:
                    case 2:
                        CommonDialog.create(this)
                                .setContent("本次餐费" + data.getPrice() + "元\n" +
                                        "优惠金额" + data.getYhqje() + "元\n" +
                                        "实际支付" + data.getSfje() + "元\n" +
                                        "欢迎再次选购")
                                .setNegative("", null)
                                .setPositive(dialog -> onPayFor(data))
                                .show();
                        break;
                    case 3:
                        CommonDialog.create(this)
                                .setContent("本次支付金额" + data.getPrice() + "元\n" +
                                        "优惠金额" + data.getYhqje() + "元\n" +
                                        "实际支付" + data.getSfje() + "元\n" +
                                        "欢迎再次选购")
                                .setNegative("", null)
                                .setPositive(dialog -> autoRefresh())
                                .show();
                        break;
                }
                break;
        }
    }

    /**
     * 打开支付页面
     *
     * @param data 支付信息
     */
    private void onPayFor(PayForEntity data) {
        // The page address is plain concatenation. For example, url "u?", payInfo "a=1" and sfje
        // 12 give "u?a=1&amount=12".
        PaymentActivity.start(this, data.getUrl() + data.getPayInfo() + "&amount=" + data.getSfje());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses the shared menu_more item, retitled to open the coupon rules dialog.
        menu.findItem(R.id.menu_more).setTitle("优惠券使用规则");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            CommonDialog.create(this)
                    .setTitle("优惠券使用规则")
                    .setContent("1.须已取得“出租车驾驶员从业资格证”的用户才可在支付时使用优惠券功能。\n" +
                            "2.需按照优惠券上注明的商家区域使用。\n" +
                            "3.需按照优惠券上注明的时间段使用。\n" +
                            "4.一次支付中,同类型(获取方式)的优惠券只可使用一张。\n" +
                            "5.一次消费实际支付金额不低于10元时,可根据支付方式(支付宝、微信/现金)分别获取10/5积分")
                    .setNegative("", null)
                    .show();
            // Returning true marks the menu selection as handled, so the superclass does not
            // process it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that EventBus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
