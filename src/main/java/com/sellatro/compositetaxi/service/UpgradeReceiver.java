/*
 * Reacts to a download-finished broadcast by starting the system package installer for the
 * downloaded APK. It does so only when the broadcast's download ID matches the ID that UpgradeUtil
 * stored for the upgrade. The file URI is adapted to the API level before an ACTION_VIEW intent
 * with the APK MIME type is started.
 */
package com.sellatro.compositetaxi.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.compositetaxi.util.UpgradeUtil;
import com.sellatro.safelytaxi.utils.UriUtil;

import java.io.File;

public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches only if the stored ID is also -1.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long id = UpgradeUtil.getInstance().readUpgradeIndex(context);
        // Other downloads finishing, or a repeat broadcast for an older download, fall to the log
        // branch and install nothing.
        if (downId == id) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = downloadManager.getUriForDownloadedFile(id);
            if (AppInfoUtil.getApiVersion() >= Build.VERSION_CODES.N) {//android 7.0+
                String name = UriUtil.getPath(context, uri);
                if(TextUtils.isEmpty(name)){
                    return;
                }
                // The authority is the package name plus ".provider", which must match the
                // provider declared for this app.
                uri = FileProvider.getUriForFile(context,context.getPackageName()+ ".provider", new File(name));
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                // setFlags replaces any earlier flags. The read and write grants let the installer
                // open the content URI, and NEW_TASK is required because a receiver's context is
                // not an Activity.
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (AppInfoUtil.getApiVersion() >= Build.VERSION_CODES.M) {
                String name = UriUtil.getPath(context, uri);
                if(TextUtils.isEmpty(name)){
                    return;
                }
                uri = Uri.parse("file://" + name);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }else{
            Log.i("ChenJun", "重复的安装包");
        }
    }

}
