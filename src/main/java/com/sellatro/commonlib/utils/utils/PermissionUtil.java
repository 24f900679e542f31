/*
 * Support-library permission helper for activities only. request checks whether every permission
 * is granted, then calls the listener, shows the rationale dialog or starts the system request.
 * The activity must forward onRequestPermissionsResult so the listener runs on a full grant and a
 * toast appears otherwise. There is no default request code, so every call passes one.
 */
package com.sellatro.commonlib.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sellatro.commonlib.utils.ToastUtil;

/**
 * 权限申请工具类：已有权限时直接回调，否则申请(用户曾拒绝时先弹框说明)，
 * 申请结果由页面的onRequestPermissionsResult转交给本类
 */
public class PermissionUtil {
    private OnGrantedListener mOnGrantedListener;
    /**
     * Set by request and read only when a denial toast is shown.
     */
    private Context mContext;

    public void setOnGrantedListener(OnGrantedListener onGrantedListener) {
        mOnGrantedListener = onGrantedListener;
    }

    public void requestPermission(Activity activity, String permission, String rationale, int requestCode) {
        requestPermissions(activity, new String[]{permission}, rationale, requestCode);
    }

    public void requestPermissions(Activity activity, String[] permissions, String rationale, int requestCode) {
        boolean showRationale = false;
        for (String permission : permissions) {
            // True if any permission needs a rationale, so one such permission puts the whole
            // batch behind the dialog.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        request(activity, permissions, showRationale, rationale, requestCode,
                () -> ActivityCompat.requestPermissions(activity, permissions, requestCode));
    }

    private void request(Context context, String[] permissions, boolean showRationale, String rationale,
                         int requestCode, Runnable request) {
        mContext = context;
        boolean granted = true;
        for (String permission : permissions) {
            // For example, when one of two permissions is granted, granted ends false and the
            // request goes ahead; an empty array leaves it true, and the listener runs without
            // asking.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onGranted(requestCode);
        } else if (showRationale) {
            // The system request runs only from the dialog's positive button.
            CommonDialog.create(context)
                    .setTitle("提示")
                    .setContent(rationale)
                    .setPositive(dialog -> request.run())
                    .show();
        } else {
            request.run();
        }
    }

    /**
     * 申请结果：全部授予时回调，否则提示
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts false for an empty result array, which arrives when a request is interrupted, so
        // that case shows the toast.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // The listener receives the code the framework returned, which is the one passed when
            // the request was made.
            onGranted(requestCode);
        } else if (mContext != null) {
            ToastUtil.showToast(mContext, "拒绝权限将导致该功能无法使用!");
        }
    }

    private void onGranted(int requestCode) {
        if (mOnGrantedListener != null) {
            mOnGrantedListener.onGranted(requestCode);
        }
    }

    public interface OnGrantedListener {
        void onGranted(int requestCode);
    }
}
