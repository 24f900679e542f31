/*
 * Lazily created singleton that writes String, int or long values into a named private
 * SharedPreferences file and reads them back. The getter is chosen from the runtime type of the
 * default value.
 */
package com.sellatro.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class SPUtil {
    private static SPUtil mUtil;

    private SPUtil() {
    }

    public static SPUtil getInstance() {
        if (mUtil == null) {
            mUtil = new SPUtil();
        }
        return mUtil;
    }

    private SharedPreferences.Editor edit(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
    }

    /**
     * 保存数据
     *
     * @param spName 文件名
     */
    public void save(Context context, String spName, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // returning no result.
        edit(context, spName).putString(key, value).apply();
    }

    public void save(Context context, String spName, String key, int value) {
        edit(context, spName).putInt(key, value).apply();
    }

    public void save(Context context, String spName, String key, long value) {
        edit(context, spName).putLong(key, value).apply();
    }

    /**
     * 读取数据，类型由默认值决定(String、Integer、Long)
     */
    @SuppressWarnings("unchecked")
    public <T> T read(Context context, String spName, String key, T defValue) {
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Object value;
        // For example, a default of 0 reads with getInt and 0L reads with getLong. A null default
        // falls through to getString and returns null when the key is absent. Any other default
        // type fails the String cast with ClassCastException.
        if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else {
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }
}
