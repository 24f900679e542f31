/*
 * Shows one LeaseBean passed in the launching Intent: rent, model, company and other text fields,
 * its images in a ViewPager with a page counter, and a number the user can call. initView reads
 * the bean and sets up PermissionUtil; business fills the views from that bean, so it needs
 * initView to have run first. A call goes through a confirmation dialog and a CALL_PHONE
 * permission request, and callPhone runs from PermissionUtil's granted listener or from
 * onRequestPermissionsResult.
 */
package com.sellatro.safelytaxi.ui.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.service.ImageAdapter;
import com.sellatro.safelytaxi.entry.LeaseBean;

/**
 * 描述：车辆出租信息展示
 */
public class CarInfoActivity extends BaseActivity {
    private static final String ENTRY_BEAN = "CarInfoActivity";
    /**
     * Request code passed to PermissionUtil and matched in onRequestPermissionsResult to recognise
     * the call-permission answer.
     */
    private final int TAKE_CALL_PHONE = 555;
    @BindView(R.id.car_info_container)
    ViewPager mContainer;
    @BindView(R.id.car_info_price)
    TextView mPrice;
    @BindView(R.id.car_info_model)
    TextView mModel;
    @BindView(R.id.car_info_company)
    TextView mCompany;
    @BindView(R.id.car_info_other)
    TextView mOther;
    @BindView(R.id.car_info_date)
    TextView mDate;
    @BindView(R.id.car_info_name)
    TextView mName;
    @BindView(R.id.car_info_index)
    TextView mIndex;
    @BindView(R.id.car_info_sum)
    TextView mSum;
    @BindView(R.id.car_info_call)
    TextView mCall;

    private LeaseBean mLeaseBean;
    private PermissionUtil mPermissionUtil;


    /**
     * The bean goes in as a Serializable extra under ENTRY_BEAN and is read back with
     * getSerializableExtra in initView.
     */
    public static void start(Context activity, LeaseBean bean) {
        Intent starter = new Intent(activity, CarInfoActivity.class);
        starter.putExtra(ENTRY_BEAN, bean);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        mLeaseBean = (LeaseBean) getIntent().getSerializableExtra(ENTRY_BEAN);
        mPermissionUtil = new PermissionUtil();
        // Whenever PermissionUtil reports the permission granted, the call is placed at once
        // without going back through the dialog.
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            callPhone();
        });
    }

    @OnClick({R.id.car_info_back, R.id.car_info_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_info_back:
                finish();
                break;
            case R.id.car_info_call:
                String phone = mLeaseBean.getPhone();
                // An empty number stops here with a toast, so neither the dialog nor the
                // permission request appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "暂无联系电话!");
                    return;
                }
                CommonDialog.create(this).setTitle("提示").setContent("确定拨打" + phone).setPositive("拨号", dialog -> {
                    // Permission is asked only after the user confirms, and the rationale text is
                    // shown by PermissionUtil.
                    mPermissionUtil.requestPermission(this, Manifest.permission.CALL_PHONE, "拨打电话需要权限,请授权!", TAKE_CALL_PHONE);
                }).show();
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // Checked again because this also runs from the permission callbacks, not just after the
        // click check.
        if (TextUtils.isEmpty(mLeaseBean.getPhone())) {
            return;
        }
        // ACTION_CALL dials directly without the dialer's confirmation and needs CALL_PHONE, which
        // is why it sits behind the permission flow.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mLeaseBean.getPhone()));
        startActivity(intent);
    }

    @Override
    protected void business() {
        mPrice.setText(mLeaseBean.getMonthlyRent());
        mModel.setText(mLeaseBean.getVehicleModel());
        mCompany.setText(mLeaseBean.getCompanyName());
        mOther.setText(mLeaseBean.getOther());
        mDate.setText(mLeaseBean.getCreateTime());
        mContainer.setAdapter(new ImageAdapter(this, mLeaseBean.getImgPaths()));
        mName.setText(TextUtils.isEmpty(mLeaseBean.getPerson()) ? "联系人" : mLeaseBean.getPerson());
        // Shows the total image count, e.g. three paths give "/3" beside mIndex.
        mSum.setText("/" + mLeaseBean.getImgPaths().size());
        mCall.setText(mLeaseBean.getPhone());

        mContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Writes the 1-based index of the page that onPageScrolled reports, e.g. position
                // 0 shows "1"; mIndex changes only once a scroll starts.
                mIndex.setText("" + (position + 1));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TAKE_CALL_PHONE) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                ToastUtil.showToast(this, "拒绝权限将导致该功能无法使用!");
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_car_info;
    }
}
