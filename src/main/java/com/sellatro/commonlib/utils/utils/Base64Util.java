/*
 * Converts strings to and from Base64 with android.util.Base64, using the platform default charset
 * on both sides.
 */
package com.sellatro.commonlib.utils.utils;

import android.util.Base64;

/**
 * base64编码工具类
 */
public class Base64Util {

    /**
     * 编码
     * @param str
     * @return
     */
    public static String encode(String str) {
        // DEFAULT mode wraps long output into lines and ends it with a newline.
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * 解码
     * @param encodedStr
     * @return
     */
    public static String decode(String encodedStr) {
        return new String(Base64.decode(encodedStr.getBytes(), Base64.DEFAULT));
    }

}
