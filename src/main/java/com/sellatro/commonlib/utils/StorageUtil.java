/*
 * Returns the absolute path of the shared external storage root directory.
 */
package com.sellatro.commonlib.utils;

import android.os.Environment;

/**
 * 存储工具类
 */
public class StorageUtil {
    /**
     * 外部存储根目录
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
