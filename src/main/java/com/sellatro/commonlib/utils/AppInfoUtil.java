/*
 * Static helpers for device and app information: a device identifier built from Build fields, the
 * installed version name, a numeric version comparison and the platform API level.
 */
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
        // Each String hash is an int widened to a long and used as the UUID's high and low halves.
        // The result is therefore the same on every call for the same build properties, and
        // devices with identical properties share it.
        return new UUID(device.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * 应用版本名
     */
    public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 asks only for basic package info; NameNotFoundException is passed on to the
        // caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * 按数字逐段比较版本号(1.10大于1.9),缺少或为空的段记为0
     */
    public static int compareVersion(String version1, String version2) {
        // Returns a negative, zero or positive value. For example, 1.10 against 1.9 compares 10
        // with 9 and returns 1, and 1.0 against 1 counts the missing segment as 0 and returns 0. A
        // non-numeric segment such as 1.0a makes parseInt throw NumberFormatException.
        String[] parts1 = version1.split("\\."), parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int part1 = i < parts1.length && !parts1[i].isEmpty() ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length && !parts2[i].isEmpty() ? Integer.parseInt(parts2[i]) : 0;
            if (part1 != part2) return Integer.compare(part1, part2);
        }
        return 0;
    }

    /**
     * 系统API版本
     */
    public static int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
