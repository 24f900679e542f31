/*
 * Reports whether any network is connected by scanning ConnectivityManager's list of all network
 * infos.
 */
package com.sellatro.commonlib.utils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtil {

    /**
     * 判断是否有网络连接
     * @param context 上下文
     * @return 是否有网络连接
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        } else {
            // Null entries are skipped, and the first connected network of any type returns true.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : info) {
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        }
    }

}
