/*
 * Handles a finished-download broadcast. When the finished download is the one recorded as the
 * pending upgrade, it launches the system package installer on the downloaded APK. The download id
 * in the intent is compared with the id UpgradeUtil stored, and the file URI is then built in one
 * of three ways depending on the API level.
 */
package com.sellatro.safelytaxi.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.safelytaxi.utils.UpgradeUtil;
import com.sellatro.safelytaxi.utils.UriUtil;

import java.io.File;

public class UpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no id, so it matches only if the stored id
        // is also -1.
        long completeIndex = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long currentIndex = UpgradeUtil.getInstance().readUpgradeIndex(context);
        if (completeIndex == currentIndex) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = manager.getUriForDownloadedFile(currentIndex);
            if (uri == null) return;//下载失败或已取消
            if (AppInfoUtil.getApiVersion() >= Build.VERSION_CODES.N) {//版本在7.0以上
                String path = UriUtil.getPath(context, uri);
                if (TextUtils.isEmpty(path))    return;
                Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(data, "application/vnd.android.package-archive");
                // setFlags replaces all existing flags, so it must come before addFlags; the read
                // grant lets the installer open the content URI.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // NEW_TASK is required because a receiver's context is not an Activity.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } else if (AppInfoUtil.getApiVersion() >= Build.VERSION_CODES.M) {
                String path = UriUtil.getPath(context, uri);
                if (TextUtils.isEmpty(path))    return;
                Uri data = Uri.parse("file://" + path);//通过Uri的方式
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(data, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } else {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // Below 6.0, the URI from DownloadManager goes to the installer unchanged.
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } else {
            // Broadcasts for any other download id only log.
            Log.i("AlexDoe", "重复的安装包");
        }
    }
}
