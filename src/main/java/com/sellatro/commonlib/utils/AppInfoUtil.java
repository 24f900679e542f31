package com.sellatro.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * 应用及设备信息工具类
 */
public class AppInfoUtil {
    /**
     * 设备唯一标识，由设备硬件信息生成，同一设备每次相同
     */
    public static String getUUID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * 应用版本名
     */
    public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 系统API版本
     */
    public static int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
