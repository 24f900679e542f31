/*
 * Shows the user's discount coupons and a QR code that encodes the current payment request, with
 * the chosen coupons, as JSON. A refresh first asks OnlineClient whether the user qualifies, via
 * isYingYun, and then fetches the coupons. sortAndGroupCoupon marks every coupon usable or not,
 * pre-selects one coupon per yhqly type and moves those to the top. Ticking coupons in the adapter
 * rebuilds the total and the coupon list, and every path ends in createQR, so the image always
 * matches mPayForEntity. EventBus events drive refreshes and payment dialogs, so the activity
 * registers in initView and unregisters in onDestroy.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.utils.JsonUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.DiscountCouponAdapter;
import com.sellatro.safelytaxi.entry.CouponEntity;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.PayForEntity;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.main.PaymentActivity;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class QRActivity extends BaseLoadActivity {

    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, QRActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_qr;
    }

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.discount_coupon_qr)
    ImageView mQR;
    @BindView(R.id.activity_qr_all)
    TextView mCouponAll;
    private DiscountCouponAdapter mAdapter;

    /**
     * Chosen coupons keyed by the order they were added (0, 1, 2…), so values() returns them in
     * that order for the payment entity.
     */
    TreeMap<Integer, CouponEntity> mCouponBeans;
    int mCouponSum;

    /**
     * The single payload serialized into the QR code; coupon list, user phone and code are updated
     * on it in place.
     */
    PayForEntity mPayForEntity;
    private UserBean mUserBean;

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("我的优惠券", true);
        mPayForEntity = new PayForEntity();
        mPayForEntity.setUser(UserInfoUtil.getPhone(this));
        // Registration must come before any event can arrive; it is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mUserBean = UserInfoUtil.getUser(this);
        EventBus.getDefault().post(new EventBean(12, "通知创建支付队列"));
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new DiscountCouponAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
        // Runs when the user changes a selection: rebuilds the total and the ordered coupon map
        // from scratch out of the adapter's checked items, then regenerates the QR.
        mAdapter.setOnClickListener(() -> {
            List<DiscountCouponBean> mList = mAdapter.getCouponList();
            mCouponSum = 0;
            mCouponBeans = new TreeMap<>();
            // An empty list would emit no items, so the zero total and the empty coupon list are
            // set here directly.
            if (mList.size() == 0) {
                mCouponAll.setText("总优惠金额:0元");
                mPayForEntity.setCouponBeans(new ArrayList<>());
                createQR();
                return;
            }
            Observable.from(mList).subscribe(new Subscriber<DiscountCouponBean>() {
                @Override
                public void onCompleted() {
                    mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
                    mPayForEntity.setCouponBeans(new ArrayList<>(mCouponBeans.values()));
                    createQR();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(DiscountCouponBean mBean) {
                    if (mBean.isChecked()) {
                        // Example: checked coupons worth 5 and 3 give mCouponSum 8, and keys 0 and
                        // 1 in mCouponBeans.
                        mCouponSum += mBean.getYhcje();
                        mCouponBeans.put(mCouponBeans.size(), new CouponEntity(mBean.getId() + "", mBean.getYhcje() + ""));
                    }
                }
            });
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().post(new EventBean(12, "通知主界面创建支付队列"));
        if (mPayForEntity != null) {
            // A fresh timestamp as the code makes the regenerated QR differ from the one shown
            // before the activity left the foreground.
            mPayForEntity.setCode(System.currentTimeMillis());
            createQR();
        }
    }

    //优惠券数据接口
    private void getDiscountCoupon() {
        // Two chained requests: the qualification answer must arrive first, because it decides
        // whether any coupon can be selected.
        OnlineClient.getInstance()
                .isYingYun(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(yying -> {
                    isYinYun = TextUtils.equals("1", yying);
                    OnlineClient.getInstance().getDiscountCoupon(UserInfoUtil.getPhone(this))
                            .subscribe(newSubscriber(list -> {
                                loadComplete();
                                sortAndGroupCoupon(list);
                            }, throwable -> {
                                // On a coupon-fetch failure the QR is still rebuilt, carrying no
                                // coupons and a zero total, and the list gives way to the empty view.
                                mLoadLayout.setShowEmptyView(true);
                                mCouponAll.setText("总优惠金额:0元");
                                mPayForEntity.setCouponBeans(new ArrayList<>());
                                createQR();
                            }));
                }, e -> {
                    // If the qualification check fails, the user is treated as not qualified and
                    // the empty view is shown with no coupons.
                    loadComplete();
                    isYinYun = false;
                    mLoadLayout.setShowEmptyView(true);
                    mCouponAll.setText("总优惠金额:0元");
                    mPayForEntity.setCouponBeans(new ArrayList<>());
                    createQR();
                }));
    }

    private TreeMap<String, Integer> mCouponTypes;
    private boolean isYinYun;

    /**
     * Sets usability on every coupon and pre-selects the first usable coupon of each yhqly type,
     * but only among coupons whose pos_id equals that of the first coupon in the list.
     */
    private void sortAndGroupCoupon(List<DiscountCouponBean> mList) {
        if (mList.size() > 0) {
            mCouponSum = 0;
            mCouponBeans = new TreeMap<>();
            mCouponTypes = new TreeMap<>();
            mAdapter.setPosId(mList.get(0).getPos_id());
            Observable.from(mList).map(bean -> {
                bean.setUsable(isYinYun);
                // containsKey ensures that only one coupon per yhqly type is selected, in list
                // order.
                if (bean.isUsable() && !mCouponTypes.containsKey(bean.getYhqly()) && TextUtils.equals(mAdapter.getPosId(), bean.getPos_id())) {
                    mCouponTypes.put(bean.getYhqly(), mCouponTypes.size());
                    bean.setChecked(true);
                    mCouponBeans.put(mCouponBeans.size(), new CouponEntity(bean.getId() + "", bean.getYhcje() + ""));
                    mCouponSum += bean.getYhcje();
                    // Selected coupons get descending large codes: the first type gets
                    // MAX_VALUE-1, the second MAX_VALUE-2, so after the descending sort they lead
                    // the list in selection order.
                    bean.setCode(Integer.MAX_VALUE - mCouponTypes.size());
                }
                return bean;
            }).toSortedList((o, o2) -> o2.getCode() - o.getCode()).subscribe(list -> {
                mPayForEntity.setCouponBeans(new ArrayList<>(mCouponBeans.values()));
                mAdapter.putList(list);
                mLoadLayout.setShowEmptyView(false);
                mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
                // The adapter receives the same type map that was used for pre-selection.
                mAdapter.setTypeMaps(mCouponTypes);
                createQR();
            });
        } else {
            mCouponSum = 0;
            mPayForEntity.setCouponBeans(new ArrayList<>());
            mLoadLayout.setShowEmptyView(true);
            mCouponAll.setText("总优惠金额:" + mCouponSum + "元");
            createQR();
        }
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void onActionRefresh() {
        getDiscountCoupon();
    }

    /**
     * Serializes the whole payment entity to JSON and draws it as a 100 by 100 QR bitmap.
     */
    final void createQR() {
        mQR.setImageBitmap(QRUtil.createQRImage(JsonUtil.getInstance().toJson(mPayForEntity), 100, 100));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean mBean) {
        switch (mBean.getStatus()) {
            case 6:
                autoRefresh();
                break;
            case 7:
                // The cast assumes status-7 events always carry a PayForEntity.
                PayForEntity mEntity = (PayForEntity) mBean.getData();
                switch (mEntity.getType()) {
                    case 1:
                        // Types 1 and 2 show identical summaries of price, discount and amount
                        // paid; confirming opens the payment page.
                        CommonDialog.create(this)
                                .setContent("本次餐费" + mEntity.getPrice() + "元\n优惠金额" + mEntity.getYhqje() + "元\n实际支付" + mEntity.getSfje() + "元\n欢迎再次选购")
                                .setNegative("", null)
                                .setPositive(dialog -> {
                                    onPayFor(mEntity);
                                }).show();
                        break;
                    case 2:
                        CommonDialog.create(this)
                                .setContent("本次餐费" + mEntity.getPrice() + "元\n优惠金额" + mEntity.getYhqje() + "元\n实际支付" + mEntity.getSfje() + "元\n欢迎再次选购")
                                .setNegative("", null)
                                .setPositive(dialog -> {
                                    onPayFor(mEntity);
                                }).show();
                        break;
                    case 3:
                        // Type 3 only confirms the result, then reloads coupons because selections
                        // may have changed.
                        CommonDialog.create(this)
                                .setContent("本次支付金额" + mEntity.getPrice() + "元\n优惠金额" + mEntity.getYhqje() + "元\n实际支付" + mEntity.getSfje() + "元\n欢迎再次选购")
                                .setNegative("", null)
                                .setPositive(dialog -> {
                                    autoRefresh();
                                }).show();
                        break;
                }
                break;
        }
    }

    private void onPayFor(PayForEntity mEntity) {
        // The payment URL is the base URL followed by payInfo and the amount; for example, url
        // "A?", payInfo "b=1" and sfje 20 give "A?b=1&amount=20".
        PaymentActivity.start(QRActivity.this, mEntity.getUrl() + mEntity.getPayInfo() + "&amount=" + mEntity.getSfje());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Reuses a shared menu and retitles its single item as the coupon rules entry.
        menu.findItem(R.id.menu_more).setTitle("优惠券使用规则");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                CommonDialog.create(this)
                        .setTitle("优惠券使用规则")
                        .setContent("1.须已取得“出租车驾驶员从业资格证”的用户才可在支付时使用优惠券功能。\n" +
                                "2.需按照优惠券上注明的商家区域使用。\n" +
                                "3.需按照优惠券上注明的时间段使用。\n" +
                                "4.一次支付中,同类型(获取方式)的优惠券只可使用一张。\n" +
                                "5.一次消费实际支付金额不低于10元时,可根据支付方式(支付宝、微信/现金)分别获取10/5积分")
                        .setNegative("", null)
                        .show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the rules item as handled so it is not passed on.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status-14 event is posted before unregistering, while this activity is still the
        // sender.
        EventBus.getDefault().post(new EventBean(14, "通知主界面关闭支付队列"));
        EventBus.getDefault().unregister(this);
    }
}
