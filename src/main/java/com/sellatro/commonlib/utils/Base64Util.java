/*
 * Converts strings to and from Base64 through the platform default charset; encoded output uses
 * DEFAULT flags, which wrap lines.
 */
package com.sellatro.commonlib.utils;

import android.util.Base64;

/**
 * Base64 utils
 */
public class Base64Util {
    /**
     * 编码
     */
    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * 解码
     */
    public static String decode(String str) {
        return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
    }
}
