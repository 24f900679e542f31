/*
 * Shows an about screen with the installed version and three actions: an upgrade check, a call to
 * the service line, and the privacy statement. The first two go through one PermissionUtil created
 * in business(), which the granted listener answers by request code; onRequestPermissionsResult
 * hands the user's answer back to it.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.utils.UpgradeUtil;

/**
 * 关于与服务
 */
public class AboutActivity extends BaseActivity {
    /**
     * Shows the installed version; if the lookup in initView throws, the layout's own text stays.
     */
    @BindView(R.id.about_version)
    TextView mVersion;

    /**
     * Request codes passed to PermissionUtil and matched again in the granted listener, so the two
     * values must stay distinct.
     */
    private final int TAKE_CALL_PHONE = 555;
    private final int TAKE_UPGRADE_TYPE = 55;

    private PermissionUtil mPermissionUtil;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setToolbar("关于与服务", true);

        // AppInfoUtil.getVersion can throw NameNotFoundException; the error is only printed, and
        // the screen still opens.
        try {
            mVersion.setText("当前版本:V" + AppInfoUtil.getVersion(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void business() {
        // Created in business(). onClick and onRequestPermissionsResult both dereference it, so
        // they depend on business() having run first.
        mPermissionUtil = new PermissionUtil();
        // 55 runs the upgrade check, 555 asks before dialing.
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            if (requestCode == TAKE_UPGRADE_TYPE) {
                UpgradeUtil.getInstance().checkUpgrade(this, true);
            } else if (requestCode == TAKE_CALL_PHONE) {
                // Granting the call permission only opens a confirmation; the call itself starts
                // from the positive button.
                CommonDialog.create(this)
                        .setTitle("提示")
                        .setContent("确定拨打0571-55500123?")
                        .setPositive(dialog -> {
                            // The permission is checked again at tap time because it can be
                            // revoked after the grant. Without it the button does nothing, since
                            // ACTION_CALL needs CALL_PHONE and would otherwise throw a
                            // SecurityException.
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "057155500123")));
                        })
                        .show();
            }
        });
    }

    @OnClick({R.id.about_update, R.id.about_service, R.id.about_strategy})
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for three permissions together under one code; the upgrade check starts from
            // the granted listener, not from here.
            case R.id.about_update:
                //升级版本
                mPermissionUtil.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        "版本升级需要读写权限，请授权",
                        TAKE_UPGRADE_TYPE);
                break;

            // Only CALL_PHONE is requested here; the dial confirmation comes from the granted
            // listener for code 555.
            case R.id.about_service:
                //服务热线
                mPermissionUtil.requestPermission(this,
                        Manifest.permission.CALL_PHONE,
                        "拨打电话需要权限,请授权!",
                        TAKE_CALL_PHONE);
                break;

            // Shows the statement text from resources in a dialog straight away, with no
            // permission step.
            case R.id.about_strategy:
                //隐私政策
                CommonDialog.create(this)
                        .setTitle("APP隐私政策")
                        .setTitleCenter()
                        .setContent(getString(R.string.statement))
                        .setNegative("", null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, then PermissionUtil gets the same request codes it issued so that it
        // can match them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
