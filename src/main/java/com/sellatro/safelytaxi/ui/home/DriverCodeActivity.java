/*
 * Shows the driver's two codes as QR images, one per tab of a radio group, and lets the driver
 * bind a code by scanning it or replace a bound one. A click asks for camera permission with a
 * request code that names the tab and whether the code is new or a replacement. Once the
 * permission is granted, the same number starts the scanner, comes back in onActivityResult and is
 * sent to the server as the type. Each server reply replaces mBindCodeBean, and setCodeView
 * redraws the checked tab from it. That field is the state the tab switch, the clicks and the
 * redraw all share.
 */
package com.sellatro.safelytaxi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.acker.simplezxing.activity.CaptureActivity;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.entry.home.BindCodeBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

/**
 * 类描述：
 * <p>司机码</p>
 */
public class DriverCodeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    //自定义对象的获取
    private static final String ENTRY_BEAN = "DriverCodeActivity";
    /**
     * Rationale text handed to PermissionUtil with every camera request in onClick.
     */
    private static final String PERMISSION_REQUEST_RATIONALE = "拍照记录需要拍照权限，请授予";

    @BindView(R.id.packet_code_toolbar)
    RadioGroup mTabLayout;
    @BindView(R.id.packet_code_container)
    View mCodeView;
    @BindView(R.id.packet_code_content)
    ImageView mCodeContent;
    @BindView(R.id.packet_code_name)
    TextView mName;
    @BindView(R.id.packet_code_action)
    TextView mBindAction;

    /**
     * Each of these four numbers is at once the permission request code, the scanner's activity
     * request code and the type sent to the server. The first two bind a code that is not yet set,
     * and the AGAIN pair replace an existing one.
     */
    private static final int CASHIER = 0;
    private static final int RED_PACKET = 1;
    private static final int CASHIER_AGAIN = 2;
    private static final int RED_PACKET_AGAIN = 3;

    /**
     * Read in initView; it supplies the name label and the phone number for both server calls.
     */
    private UserBean mUserBean;
    /**
     * Comes from the intent and may be null; each successful bind or update reply replaces it.
     */
    private BindCodeBean mBindCodeBean;
    /**
     * Created in business(); its grant listener forwards every granted request code to
     * onScanAction.
     */
    private PermissionUtil mPermissionUtil;

    /**
     * The bean travels as a Serializable extra under ENTRY_BEAN and is read back in initView; a
     * null bean makes both tabs show as unbound.
     */
    public static void start(Context context, BindCodeBean bindCodeBean) {
        Intent intent = new Intent(context, DriverCodeActivity.class);
        intent.putExtra(ENTRY_BEAN, bindCodeBean);
        context.startActivity(intent);
    }

    /**
     * 界面初始化操作
     */
    @Override
    protected void initView() {
        setToolbar("司机红包", true);

        // The listener is set before the check below, so checking the first tab redraws through
        // onCheckedChanged if it was not already checked. At that point mBindCodeBean is still
        // null, which is why setCodeView runs again at the end once the bean is read.
        mTabLayout.setOnCheckedChangeListener(this);

        mTabLayout.check(R.id.packet_code_sy);

        mUserBean = UserInfoUtil.getUser(this);
        mName.setText("司机姓名:" + mUserBean.getName());

        // getSerializableExtra yields null when no bean was passed; setCodeView and onClick both
        // treat null as unbound.
        mBindCodeBean = (BindCodeBean) getIntent().getSerializableExtra(ENTRY_BEAN);

        setCodeView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_driver_code;
    }

    /**
     * 界面业务逻辑
     */
    @Override
    protected void business() {
        mPermissionUtil = new PermissionUtil();
        // The granted request code goes straight to onScanAction, so the scanner's request code
        // equals the permission's.
        mPermissionUtil.setOnGrantedListener((requestCode) -> onScanAction(requestCode));
    }

    @OnClick({R.id.packet_code_action, R.id.packet_code_container})
    public void onClick(View v) {
        switch (v.getId()) {
            // The action button is visible only when the checked tab already has a code, so this
            // path requests replacement. Example: with the cashier tab checked, CASHIER_AGAIN (2)
            // is requested, the scan result returns with requestCode 2, and updateCode runs with
            // type 2.
            case R.id.packet_code_action:
                switch (mTabLayout.getCheckedRadioButtonId()) {
                    case R.id.packet_code_sy:
                        mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA, PERMISSION_REQUEST_RATIONALE, CASHIER_AGAIN);
                        break;
                    case R.id.packet_code_hb:
                        mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA, PERMISSION_REQUEST_RATIONALE, RED_PACKET_AGAIN);
                        break;
                }
                break;
            // A container click starts binding only while the checked tab's code is unbound; once
            // isBindSQM or isBindHBM is true, the click does nothing.
            case R.id.packet_code_container:
                switch (mTabLayout.getCheckedRadioButtonId()) {
                    case R.id.packet_code_sy:
                        if (mBindCodeBean == null || !mBindCodeBean.isBindSQM()) {
                            mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA, PERMISSION_REQUEST_RATIONALE, CASHIER);
                        }
                        break;
                    case R.id.packet_code_hb:
                        if (mBindCodeBean == null || !mBindCodeBean.isBindHBM()) {
                            mPermissionUtil.requestPermission(this, Manifest.permission.CAMERA, PERMISSION_REQUEST_RATIONALE, RED_PACKET);
                        }
                        break;
                }
                break;
        }
    }

    private void onScanAction(final int scanType) {
        // Settings for the scanner library's CaptureActivity under the keys it reads; scanType
        // comes back as requestCode in onActivityResult.
        final Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_BEEP", true);
        bundle.putBoolean("NEED_VIBRATION", true);
        bundle.putBoolean("NEED_EXPOSURE", false);
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        bundle.putByte("ORIENTATION_MODE", (byte) 2);
        bundle.putBoolean("SCAN_AREA_FULL_SCREEN", true);
        bundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", true);
        intent.putExtra("SETTING_BUNDLE", bundle);
        startActivityForResult(intent, scanType);
    }

    /**
     * 绑定司机码
     */
    private void bindingCode(String userId, int type) {
        // The progress dialog is shown before the request and stopped only in the success
        // callback; what happens on failure depends on newSubscriber.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .bindingCode(
                        mUserBean.getPhone(),
                        userId,
                        type
                )
                .subscribe(newSubscriber(bindCodeBean -> {
                    stopProgress();
                    // The reply replaces the whole cached bean, then the checked tab is redrawn
                    // from it.
                    mBindCodeBean = bindCodeBean;
                    setCodeView();
                }));
    }

    /**
     * 更新司机码
     */
    private void updateCode(String userId, int type) {
        // Works the same as bindingCode but calls updateCode; the reply is handled identically.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .updateCode(
                        mUserBean.getPhone(),
                        userId,
                        type
                )
                .subscribe(newSubscriber(bindCodeBean -> {
                    stopProgress();
                    mBindCodeBean = bindCodeBean;
                    setCodeView();
                }));
    }

    /**
     * 设置司机码显示
     */
    private void setCodeView() {
        // Here a tab counts as bound when its code string is non-empty, not by the isBind flags
        // used in onClick. Bound: default background, a 600 x 600 QR image of the code built with
        // a bitmap decoded from the tab's drawable, and the action button shown. Unbound: the
        // other background, with the image and the action hidden, which leaves the container click
        // as the only way to bind.
        switch (mTabLayout.getCheckedRadioButtonId()) {
            case R.id.packet_code_sy:
                if (mBindCodeBean != null && !TextUtils.isEmpty(mBindCodeBean.getSqm())) {
                    mCodeView.setBackgroundResource(R.drawable.code_sy_default);
                    mCodeContent.setVisibility(View.VISIBLE);
                    mCodeContent.setImageBitmap(
                            QRUtil.createQRImage(mBindCodeBean.getSqm(), 600, 600,
                                    BitmapFactory.decodeResource(getResources(), R.drawable.code_sy))
                    );
                    mBindAction.setVisibility(View.VISIBLE);
                } else {
                    mCodeContent.setVisibility(View.GONE);
                    mCodeView.setBackgroundResource(R.drawable.code_sy_bing);
                    mBindAction.setVisibility(View.GONE);
                }
                break;
            case R.id.packet_code_hb:
                // Same rule for the red-packet tab, using the hbm code and its own drawables.
                if (mBindCodeBean != null && !TextUtils.isEmpty(mBindCodeBean.getHbm())) {
                    mCodeView.setBackgroundResource(R.drawable.code_hb_default);
                    mCodeContent.setVisibility(View.VISIBLE);
                    mCodeContent.setImageBitmap(
                            QRUtil.createQRImage(mBindCodeBean.getHbm(), 600, 600,
                                    BitmapFactory.decodeResource(getResources(), R.drawable.code_hb))
                    );
                    mBindAction.setVisibility(View.VISIBLE);
                } else {
                    mCodeContent.setVisibility(View.GONE);
                    mCodeView.setBackgroundResource(R.drawable.code_hb_bing);
                    mBindAction.setVisibility(View.GONE);
                }
                break;
        }
    }


    //实现及回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans are ignored. The request code is passed on unchanged as the type, so
        // RED_PACKET (1) binds with type 1 and RED_PACKET_AGAIN (3) updates with type 3.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CASHIER:
                    bindingCode(data.getStringExtra("SCAN_RESULT"), CASHIER);
                    break;
                case RED_PACKET:
                    bindingCode(data.getStringExtra("SCAN_RESULT"), RED_PACKET);
                    break;
                case CASHIER_AGAIN:
                    updateCode(data.getStringExtra("SCAN_RESULT"), CASHIER_AGAIN);
                    break;
                case RED_PACKET_AGAIN:
                    updateCode(data.getStringExtra("SCAN_RESULT"), RED_PACKET_AGAIN);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded only once business() has created the util; its grant listener then launches
        // the scanner.
        if (mPermissionUtil != null)
            mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every tab switch redraws from the cached bean without any server call.
        setCodeView();
    }
}
