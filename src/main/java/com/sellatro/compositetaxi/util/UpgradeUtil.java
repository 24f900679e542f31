/*
 * Checks a server text file for a newer app version, offers an upgrade dialog and downloads the
 * APK through the system DownloadManager while showing progress. checkUpgrade parses three
 * key=value lines, compares the version against the installed one and, when the user confirms,
 * calls download. download queues the request, stores its download id in shared preferences and
 * polls DownloadManager every 500 ms to update a progress dialog. The shared instance keeps the
 * download manager, dialog and polling subscription of the latest download in fields between these
 * steps.
 */
package com.sellatro.compositetaxi.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:App更新工具类
 */
public class UpgradeUtil {

    private static final String UPGRADE_TITLE = "升级提示";
    public static final String APP_INFO_SP = "app_info_sp";
    /**
     * These name the preference file and key that hold the last download id, and readUpgradeIndex
     * returns -1 when none was saved.
     */
    public static final String UPGRADE_INDEX = "upgrade_index";

    private ProgressDialog mProgressDialog;
    private DownloadManager mDownloadManager;
    private Subscription mSubscription;

    private static UpgradeUtil mUtil;
    public static UpgradeUtil getInstance() {
        if (mUtil == null) {
            mUtil = new UpgradeUtil();
        }
        return mUtil;
    }

    /**
     * 存储下载索引
     *
     */
    public void saveUpgradeIndex(Context context, long index) {
        SPUtil.getInstance().save(context, APP_INFO_SP, UPGRADE_INDEX, index);
    }

    /**
     * 获取下载索引
     */
    public long readUpgradeIndex(Context context) {
        return SPUtil.getInstance().read(context, APP_INFO_SP, UPGRADE_INDEX, -1L);
    }

    /**
     * 版本更新
     */
    public void checkUpgrade(Activity activity, boolean isShow) {
        // The dialogs and toasts below need the main thread, so getVersion has to deliver its
        // result there because no observeOn is applied.
        OnlineClient.getInstance().getVersion()
                .subscribe(body -> {
                    String versionServer;
                    String versionLocal;
                    String versionContent;
                    String versionDefault;
                    try {
                        versionLocal = "";
                        try {
                            // If the package lookup fails, the local version stays an empty string
                            // and is compared in that form.
                            versionLocal = AppInfoUtil.getVersion(activity);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        // The body must have at least three lines, in the order version, content
                        // and default, each with its key. For a line reading androidversion=1.2.0,
                        // the split keeps 1.2.0.
                        String[] strings = body.string().split("\\n");
                        versionServer = strings[0].split("androidversion=")[1].trim();
                        versionContent = strings[1].split("androidcontent=")[1].trim();
                        versionDefault = strings[2].split("androiddefault=")[1].trim();
                        // A result of 0 or more means the local version is not older, so local
                        // 1.2.0 against server 1.2.0 stops here. The toast appears only when
                        // isShow is set, which lets a caller check silently.
                        if (AppInfoUtil.compareVersion(versionLocal, versionServer) >= 0) {
                            if (isShow) {
                                ToastUtil.showToast(activity, "已经是最新版本");
                            }
                            return;
                        }
                        // androiddefault=1 marks a forced upgrade: the dialog cannot be cancelled,
                        // and its negative button gets empty text and no handler.
                        if (TextUtils.equals(versionDefault, "1")) {
                            CommonDialog.create(activity)
                                    .setCancelable(false)
                                    .setTitle("重要升级版本")
                                    .setContent("升级版本:" + versionServer + "\n" +
                                            "更新内容:" + versionContent)
                                    .setNegative("", null)
                                    .setPositive("升级", dialog -> {
                                        download(activity);
                                    })
                                    .show();
                        } else {
                            CommonDialog.create(activity)
                                    .setTitle(UPGRADE_TITLE)
                                    .setContent("升级版本:" + versionServer + "\n" +
                                            "更新内容:" + versionContent)
                                    .setPositive("升级", dialog -> download(activity))
                                    .show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    ToastUtil.showToast(activity, "版本升级发生错误！");
                    HttpErrorHandler.handle(activity, throwable);
                });
    }

    /**
     * SD卡下载
     */
    private void download(Activity activity) {
        Uri uri;
        // The second-resolution timestamp gives each download its own file name, so a new download
        // does not clash with an APK saved earlier.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String timeStamp = sdf.format(new Date());
        String apkName = "CompositeTaxi-" + timeStamp +".apk";

        // The APK address is fixed, and the version found by checkUpgrade plays no part in it.
        uri = Uri.parse("https://downloads.example:15002/upgrade/CompositeTaxi/CompositeTaxi.apk");
        DownloadManager.Request req = new DownloadManager.Request(uri);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        req.setTitle("下载");//设置通知栏标题
        req.setDescription("应用正在下载");
        req.setAllowedOverRoaming(false);

        mDownloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadIndex = mDownloadManager.enqueue(req);
        // The id is saved so that readUpgradeIndex can return it later.
        saveUpgradeIndex(activity, downloadIndex);

        mProgressDialog = new ProgressDialog(activity);
        // The dialog cannot be cancelled, so only the poller below closes it, on completion or
        // failure.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载最新应用");
        mProgressDialog.setProgressNumberFormat("");
        mProgressDialog.show();

        // Queries DownloadManager on the io scheduler every 500 ms and updates the dialog on the
        // main thread. An interval never completes on its own, so the subscriber unsubscribes
        // itself when it finishes.
        mSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    //ID查询下载信息
                    return getBytesAndStatus(downloadIndex);
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytesAndStatus -> {
                    if (mProgressDialog == null) {
                        return;
                    }
                    // Total size is -1 until DownloadManager knows it, so the bar's maximum can be
                    // -1 for the first ticks.
                    mProgressDialog.setMax(bytesAndStatus[1]);
                    mProgressDialog.setProgress(bytesAndStatus[0]);
                    // The download counts as finished when downloaded bytes equal total bytes or
                    // the status is FAILED. A query with no row gives {0, 0, 0}, which also meets
                    // the equality.
                    if (bytesAndStatus[0] == bytesAndStatus[1] || bytesAndStatus[2] == DownloadManager.STATUS_FAILED) {
                        mProgressDialog.dismiss();
                        // mSubscription is assigned when subscribe returns, and the first tick
                        // comes 500 ms later, so it is already set by the time this check runs.
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                    }
                });
    }

    /**
     * 获取下载信息
     */
    private int[] getBytesAndStatus(long downloadId) {
        // The slots hold downloaded bytes, total bytes and status in that order, and they stay
        // zero when no row matches the id.
        int[] bytesAndStatus = new int[] { 0, 0, 0 };
        Cursor cursor = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(
                        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(
                        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

}
