/*
 * Passes a gallery pick's Uri unchanged to UriUtil.getPath, so it returns a path or null exactly
 * as that method does.
 */
package com.sellatro.safelytaxi.utils;

import android.content.Context;
import android.net.Uri;

/**
 * PhotoClipperUtil 相册图片
 */
public class PhotoClipperUtil {

    /**
     * 相册选择结果的 Uri 转为文件路径
     */
    public static String getPath(Context context, Uri uri) {
        return UriUtil.getPath(context, uri);
    }
}
