/*
 * Shows an electronic invoice QR code for the driver and lets them scan a code to check in. On
 * start, and every 15 seconds while a valid code is displayed, getInvoiceCode asks the server for
 * an encrypted code. Type 0 decrypts the code to fill in name and number, keeps a time value and
 * renders a QR image; type 1 shows the empty view asking the driver to check in first. Scanning
 * needs the camera permission; the scanned text is decrypted and its shape checked before it is
 * sent as a check-in, after which the invoice code is fetched again. The invoice action sends the
 * kept time value for verification and then opens FillOutActivity.
 */
package com.sellatro.safelytaxi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.acker.simplezxing.activity.CaptureActivity;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.view.EmptyView;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.AESUtils;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchProviderException;
import java.util.concurrent.TimeUnit;

public class InvoiceActivity extends BaseActivity {

    /**
     * Rationale text shown when asking for the camera permission.
     */
    private static final String PERMISSION_REQUEST_RATIONALE = "拍照记录需要拍照权限，请授予";

    /**
     * Identifies the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.invoice_name)
    TextView mName;
    @BindView(R.id.invoice_number)
    TextView mNumber;
    @BindView(R.id.swipe_empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.invoice_code_src)
    ImageView mCodeSrc;
    @BindView(R.id.invoice_code_container)
    View mCodeView;

    /**
     * Polling subscription created in business() and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Read once in initView; supplies the phone, ID number and name used in requests and in the
     * deep link.
     */
    private UserBean mUserBean;
    /**
     * Fourth field of the decrypted invoice code, sent by verifyInvoiceCode; null until a code has
     * been decoded.
     */
    private String mQrTime;

    private PermissionUtil mPermissionUtil;

    /**
     * Set true on a type 0 reply and false on type 1; gates both the polling and the invoice
     * action.
     */
    private boolean isShow;

    public static void start(Context context){
        context.startActivity(new Intent(context,InvoiceActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        setToolbar("出租车电子发票",true);
        mUserBean = UserInfoUtil.getUser(this);

        mPermissionUtil = new PermissionUtil();
        // The granted callback starts the scanner; it is reached through the results forwarded in
        // onRequestPermissionsResult.
        mPermissionUtil.setOnGrantedListener(i -> onScanAction());
    }

    @Override
    protected void business() {
        mEmptyView.setImage(R.drawable.default_data_empty);
        mEmptyView.setText("未获取到“开票码”信息\n请重新签到尝试。");

        // The first fetch happens at once, since the interval below emits its first tick only
        // after 15 seconds.
        getInvoiceCode();

        // Each tick calls getInvoiceCode only while isShow is true, so after a type 1 reply
        // polling stays idle until the user taps the empty view.
        mDisposable = Observable.interval(15,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isShow){
                        getInvoiceCode();
                    }
                });
    }

    @OnClick({R.id.action_invoice,R.id.action_scan,R.id.invoice_code_src,R.id.swipe_empty_view})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.action_invoice:
                // Verification needs mQrTime, which exists only after a type 0 reply whose code
                // splits into four fields, hence both checks.
                if (isShow && mQrTime != null){
                    verifyInvoiceCode();
                }else {
                    ToastUtil.showToast(this,"未获取到开票码信息,请重试!");
                }
                break;
            case R.id.action_scan:
                // onScanAction is started through the granted listener rather than directly from
                // here.
                mPermissionUtil.requestPermission(this,Manifest.permission.CAMERA,PERMISSION_REQUEST_RATIONALE);
                break;
            // Tapping the QR image or the empty view forces an immediate refresh.
            case R.id.invoice_code_src:
                getInvoiceCode();
                break;
            case R.id.swipe_empty_view:
                getInvoiceCode();
                break;
        }
    }

    private void getInvoiceCode() {
        showProgress(getString(R.string.common_up_data),true,null);
        OnlineClient.getInstance()
                .getInvoiceCode(mUserBean.getPhone())
                .subscribe(newSubscriber(bean -> {
                            stopProgress();
                            // Types other than 0 and 1 only close the progress dialog.
                            switch (bean.getType()) {
                                case 0:
                                    isShow = true;
                                    try {
                                        String decode = AESUtils.AESDncode(bean.getEncryptionCode());
                                        // The decrypted text is split on pipes and must have
                                        // exactly four fields; for example "a|b|c|d" gives name b,
                                        // number c and time d, and the first field is not used.
                                        String[] split = decode.split("\\|");
                                        if (split.length != 4){
                                            ToastUtil.showToast(this,"无效的开票码");
                                            return;
                                        }
                                        // The QR encodes the still-encrypted code appended as the
                                        // query string, not the decrypted fields.
                                        createQR("https://invoice-host.example/invoice/?" + bean.getEncryptionCode());
                                        mName.setText(split[1]);
                                        mNumber.setText(split[2]);
                                        mQrTime = split[3];
                                    } catch (NoSuchProviderException e) {
                                        e.printStackTrace();
                                        ToastUtil.showToast(this,"开票码解析错误");
                                    }
                                    break;
                                case 1:
                                    isShow = false;
                                    ToastUtil.showToast(this,"今日未签到,请先签到");
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mCodeView.setVisibility(View.GONE);
                                    break;
                            }
                        },
                        e -> {
                            if (TextUtils.equals("司机尚未注册,请先注册",e.getMessage())){
                                jumpAlipay();
                            }
                        }));
    }

    private void verifyInvoiceCode() {
        showProgress(getString(R.string.common_up_data),true,null);
        OnlineClient.getInstance()
                .verifyInvoiceCode(mQrTime)
                .subscribe(newSubscriber(s -> {
                    stopProgress();
                    FillOutActivity.start(this);
                }));
    }

    private void createQR(String content) {
        // Swaps the empty view for the code container before setting the 300 by 300 bitmap.
        mEmptyView.setVisibility(View.GONE);
        mCodeView.setVisibility(View.VISIBLE);
        mCodeSrc.setImageBitmap(QRUtil.createQRImage(content, 300, 300));
    }

    private void jumpAlipay() {
        // The dialog does not dismiss itself; both buttons finish this activity, and the positive
        // one first launches the deep link.
        CommonDialog.create(this)
                .setTitle("提示")
                .setContent("当前账号未开通电子发票功能，请先前往“支付宝小程序”认证开通。注意：支付宝账号需与平安的士账号信息相同。")
                .setAutoDismiss(false)
                .setPositive("前往开通",dialog -> {
                    try {
                        // Phone, ID number and name are joined into one query and URL-encoded as a
                        // single value, so the & and = inside it are percent-encoded and stay part
                        // of the page value.
                        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index?" +
                                URLEncoder.encode("phone=" + mUserBean.getPhone() + "&idcode=" + mUserBean.getIdNumber() +
                                        "&name=" + mUserBean.getName(), "UTF-8"));
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        finish();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                })
                .setNegative(dialog -> finish())
                .show();
    }

    private void submitCheckIn(String codeStr){
        // Covers both a null and an empty scan result.
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.showToast(this, "无效的空码");
            return;
        }
        try {
            String decode = AESUtils.AESDncode(codeStr);
            String[] split = decode.split("\\|");
            // A material code must decrypt to exactly two pipe-separated fields of 8 and 5
            // characters, as in 12345678|ABCDE; any other shape, or a decryption failure, gets the
            // same message.
            if ((split.length == 2) && (split[0].length() == 8) && (split[1].length() == 5)) {
                // The encrypted text as scanned, not the decrypted fields, is what goes to the
                // server.
                checkInInvoice(codeStr);
            } else {
                ToastUtil.showToast(this, "无效的物料码");
            }
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "无效的物料码");
        }
    }

    private void checkInInvoice(String code){
        showProgress(getString(R.string.common_up_data),true,null);
        OnlineClient.getInstance()
                .checkInInvoice(code,mUserBean.getPhone())
                .subscribe(newSubscriber(bean -> {
                    stopProgress();
                    // After a successful check-in the invoice code is fetched again, so the screen
                    // reflects the new state.
                    getInvoiceCode();
                }));
    }

    private void onScanAction(){
        Intent intent = new Intent(this, CaptureActivity.class);
        Bundle bundle = new Bundle();
        //震动开启
        bundle.putBoolean("NEED_BEEP", true);
        bundle.putBoolean("NEED_VIBRATION", true);
        //不需要曝光补偿
        bundle.putBoolean("NEED_EXPOSURE", false);
        //不需要开启闪光灯
        bundle.putByte("FLASHLIGHT_MODE", (byte) 0);
        bundle.putByte("ORIENTATION_MODE", (byte) 2);
        //使扫描面积全屏
        bundle.putBoolean("SCAN_AREA_FULL_SCREEN", true);
        //显示提示文字
        bundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", true);
        // All the scanner options are passed together as one bundle extra.
        intent.putExtra("SETTING_BUNDLE", bundle);
        // The result comes back to onActivityResult under REQUEST_CODE_CAMERA.
        startActivityForResult(intent,REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        // Forwarded so that the helper can call the granted listener; the null check covers a
        // result arriving before initView.
        if (mPermissionUtil != null){
            mPermissionUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled scan, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA){
            String result = data.getStringExtra("SCAN_RESULT");
            submitCheckIn(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 15-second polling so that its ticks no longer reach a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
