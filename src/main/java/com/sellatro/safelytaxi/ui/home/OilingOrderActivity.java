/*
 * Shows the oil guns chosen on the previous screen and lets the user preview a discount or pay for
 * one of them. The OilSignBean from the intent carries the selection as a JSON string, which
 * business parses into OilGunBean items for the list. Both buttons call getOilDiscounts with the
 * adapter's current gun. One only shows the discount dialog; the other adds a pay button that
 * leads to onPayFor. onPayFor requests a prepay id, then either hands it to the Alipay SDK on an
 * IO thread or opens a web page with a Referer header.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.service.OilingOrderAdapter;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.entry.home.OilGunBean;
import com.sellatro.safelytaxi.entry.home.OilSignBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.http.Online.OnlineClient_Oil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OilingOrderActivity extends BaseActivity {

    private static final String ENTRY_BEAN = "OilingOrderActivity";

    private OilingOrderAdapter mAdapter;
    private OilSignBean mOilSignBean;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.oiling_order_paycontainer)
    RadioGroup mRadioGroup;

    public static void start(Context context, OilSignBean oilSignBean) {
        Intent intent = new Intent(context, OilingOrderActivity.class);
        intent.putExtra(ENTRY_BEAN, oilSignBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_oiling_order;
    }

    @Override
    protected void initView() {
        setToolbar("金投加油", true);
        // Reads the bean that start put under the same key.
        mOilSignBean = (OilSignBean) getIntent().getSerializableExtra(ENTRY_BEAN);
    }

    @Override
    protected void business() {
        mAdapter = new OilingOrderAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // The order holds the JSON that OilingMachineActivity stored. The TypeToken keeps the
        // generic List<OilGunBean> type, so Gson builds OilGunBean items rather than maps.
        String result = mOilSignBean.getOrder();
        Type type = new TypeToken<List<OilGunBean>>() {
        }.getType();
        List<OilGunBean> oilGunBeans = JsonUtil.getInstance().getGson().fromJson(result, type);
        mAdapter.putList(oilGunBeans);

        // The alipay option starts checked, so by default the discount request sends 1 and
        // onPayFor sends "3".
        mRadioGroup.check(R.id.oiling_order_alipay);
    }

    private void getOilDiscounts(OilGunBean oilGunBean, boolean isPayFor) {
        // With no gun selected in the adapter, nothing is requested and no progress is shown.
        if (oilGunBean == null) return;
        showProgress(getString(R.string.common_up_data), true, null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        mOilSignBean.setTimestamp(format.format(new Date()));
        // The pay-type code is 1 when the alipay radio is checked and 2 otherwise. The dialog
        // later picks its method label from the returned payTypeId, where "2" selects the first
        // label.
        OnlineClient_Oil.getInstance().getOilDiscounts(mOilSignBean, oilGunBean.getFpNo(),
                oilGunBean.getReceivableAmount(), mRadioGroup.getCheckedRadioButtonId() != R.id.oiling_order_alipay ? 2 : 1)
                .subscribe(newSubscriber(oilDiscountsBean -> {
                    // The progress indicator closes before the dialog view is inflated and filled
                    // from the response fields.
                    stopProgress();
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_oiling_discounts, null);
                    ((TextView) view.findViewById(R.id.oiling_discounts_sum)).setText("订单金额:" + oilDiscountsBean.getOrderAmount() + "元");
                    ((TextView) view.findViewById(R.id.oiling_discounts_discounts)).setText("优惠折扣:" + oilDiscountsBean.getDiscount() + "折");
                    ((TextView) view.findViewById(R.id.oiling_discounts_coupon)).setText("优惠金额:" + oilDiscountsBean.getTotalDiscountAmount() + "元");
                    ((TextView) view.findViewById(R.id.oiling_discounts_type)).setText("支付方式:" + (TextUtils.equals(oilDiscountsBean.getPayTypeId(), "2") ? "微信" : "支付宝"));
                    ((TextView) view.findViewById(R.id.oiling_discounts_amount)).setText("实付金额:" + oilDiscountsBean.getPayAmount() + "元");

                    // Preview mode shows only a negative button. Pay mode adds a positive button
                    // that calls onPayFor with the same gun, so the checked radio is read again at
                    // that point.
                    if (!isPayFor) {
                        CommonDialog.create(this).setTitle("优惠详情").setCustomView(view, false).setNegative("", null).show();
                    } else {
                        CommonDialog.create(this).setTitle("优惠详情").setCustomView(view, false).setPositive("去支付",
                                dialog -> onPayFor(oilGunBean)).show();
                    }
                }));
    }

    private void onPayFor(OilGunBean oilGunBean) {
        showProgress(getString(R.string.common_up_data), true, null);
        // Read once, so the request code and the later branch agree even if the radio changes
        // while the request runs.
        boolean isAlipay = mRadioGroup.getCheckedRadioButtonId() == R.id.oiling_order_alipay;

        // This request codes the method as "3" for alipay and "4" otherwise, unlike the 1/2 codes
        // of the discount request.
        OnlineClient.getInstance().onPayFor(mOilSignBean.getStationId(), oilGunBean.getFpNo(), oilGunBean.getReceivableAmount(),
                isAlipay ? "3" : "4", mOilSignBean.getMemberId(), mOilSignBean.getHqId()).subscribe(newSubscriber(payForBean -> {
            stopProgress();
            if (isAlipay) {
                // The Alipay SDK call blocks, so it runs on an IO thread.
                Observable.just(oilGunBean)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(result -> {
                            // payV2 blocks until the SDK returns, which is why this subscription
                            // lives on Schedulers.io rather than the main thread.
                            PayTask alipay = new PayTask(OilingOrderActivity.this);
                            String alipayUrl = payForBean.getPrepayId();
                            alipay.payV2(alipayUrl, true);
                        });
            } else {
                UrlBean urlBean = new UrlBean("油管家支付", payForBean.getPrepayId());
                Map<String, String> map = new HashMap<>();
                map.put("Referer", "https://" + payForBean.getUrl());
                urlBean.setPayDefault(map);
                WebExamActivity.start(OilingOrderActivity.this, urlBean);
            }
        }));
    }

    @OnClick({R.id.oiling_order_payment, R.id.oiling_order_discounts})
    public void onClick(View view) {
        // Both ids lead to getOilDiscounts with the adapter's current gun; only the isPayFor flag
        // differs.
        switch (view.getId()) {
            case R.id.oiling_order_payment:
                getOilDiscounts(mAdapter.getOilGunBean(), true);
                break;

            case R.id.oiling_order_discounts:
                getOilDiscounts(mAdapter.getOilGunBean(), false);
                break;
        }
    }
}
