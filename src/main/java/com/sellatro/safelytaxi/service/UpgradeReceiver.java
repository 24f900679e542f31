package com.sellatro.safelytaxi.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
        long completeIndex = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long currentIndex = UpgradeUtil.getInstance().readUpgradeIndex(context);
        if (completeIndex == currentIndex) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = manager.getUriForDownloadedFile(currentIndex);
            if (uri == null) return;//下载失败或已取消
            if (AppInfoUtil.getApiVersion() >= 24) {//版本在7.0以上
                String path = UriUtil.getPath(context, uri);
                if (TextUtils.isEmpty(path))    return;
                Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(data, "application/vnd.android.package-archive");
                intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if (AppInfoUtil.getApiVersion() >= 23) {
                String path = UriUtil.getPath(context, uri);
                if (TextUtils.isEmpty(path))    return;
                Uri data = Uri.parse("file://" + path);//通过Uri的方式
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(data, "application/vnd.android.package-archive");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(uri, "application/vnd.android.package-archive");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else {
            Log.i("AlexDoe", "重复的安装包");
        }
    }
}
