/*
 * Checks a server text reply for a newer app version, offers the upgrade in a dialog, and
 * downloads the APK through the system DownloadManager while a progress dialog follows it.
 * checkUpgrade parses the version reply and calls download when the user confirms. download
 * enqueues the request, stores its id in preferences and polls getBytesAndStatus every half second
 * until the file is complete or has failed. The singleton holds the download manager, dialog and
 * polling subscription between these steps.
 */
package com.sellatro.safelytaxi.utils;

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
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * UpgradeUtil 版本升级
 */
public class UpgradeUtil {

    /**
     * Preference key and file name that hold the id of the last enqueued download.
     */
    public static final String UPGRADE_INDEX = "upgrade_index";

    public static final String APP_INFO_SP = "app_info_sp";

    private static final String UPGRADE_TITLE = "升级提示";

    /**
     * 下载进度轮询
     */
    private Disposable mDisposable;

    private ProgressDialog mProgressDialog;

    /**
     * 下载器管理
     */
    private DownloadManager mDownloadManager;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static UpgradeUtil getInstance() {
        if (null == mUtil) {
            mUtil = new UpgradeUtil();
        }
        return mUtil;
    }

    private static UpgradeUtil mUtil;

    /**
     * 保存下载的Id
     *
     * @param context  Context
     * @param download long
     */
    public void saveUpgradeIndex(Context context, long download) {
        SPUtil.getInstance().save(context, APP_INFO_SP, UPGRADE_INDEX, download);
    }

    /**
     * 读取下载的Id
     *
     * @param context Context
     */
    public long readUpgradeIndex(Context context) {
        // Returns -1 when no download has been saved.
        return SPUtil.getInstance().read(context, APP_INFO_SP, UPGRADE_INDEX, -1L);
    }

    /**
     * 版本升级
     * @param mContext Activity
     * @param mIsTip boolean
     */
    public void checkUpgrade(Activity mContext, boolean mIsTip) {
        // The reply is plain text of at least three lines: the first holds androidversion=, the
        // second androidcontent= and the third androiddefault=.
        OnlineClient.getInstance().getVersion()
                .subscribe(responseBody -> {
                    String currentVersion = "";
                    try {
                        // If the package is not found, the current version stays empty for the
                        // comparison.
                        currentVersion = AppInfoUtil.getVersion(mContext);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    try {
                        String[] mUpgradeArrays = responseBody.string().split("\\n");
                        // Splitting "androidversion=2.1.0" on the key gives ["", "2.1.0"], so
                        // index 1 is the value.
                        String mNewVersion = mUpgradeArrays[0].split("androidversion=")[1].trim(),
                                mNewContent = mUpgradeArrays[1].split("androidcontent=")[1].trim(),
                                mNewDefault = mUpgradeArrays[2].split("androiddefault=")[1].trim();
                        // A result of zero or more means the installed version is not older. The
                        // toast only shows for a manual check, when mIsTip is true.
                        if (AppInfoUtil.compareVersion(currentVersion, mNewVersion) >= 0) {
                            if (mIsTip) {
                                ToastUtil.showToast(mContext, "已经是最新版本");
                            }
                        } else {
                            // A default of "1" makes the upgrade forced: the dialog cannot be
                            // cancelled and its negative button is blank, leaving only upgrade.
                            if (TextUtils.equals(mNewDefault, "1")) {
                                CommonDialog.create(mContext)
                                        .setCancelable(false)
                                        .setTitle("重要升级版本")
                                        .setContent("升级版本:" + mNewVersion + "\n更新内容:" + mNewContent)
                                        .setNegative("", null)
                                        .setPositive("升级", dialogInterface -> download(mContext))
                                        .show();
                            } else {
                                CommonDialog.create(mContext)
                                        .setTitle(UPGRADE_TITLE)
                                        .setContent("升级版本:" + mNewVersion + "\n更新内容:" + mNewContent)
                                        .setPositive("升级", dialogInterface -> download(mContext))
                                        .show();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    // A failed request both shows a toast and hands the error to the shared HTTP
                    // error handler.
                    ToastUtil.showToast(mContext, "版本升级发生错误！");
                    HttpErrorHandler.handle(mContext, throwable);
                });
    }

    /**
     * 下载升级版本
     */
    private void download(Activity mActivity) {
        Uri resource = Uri.parse("https://download.example:15002/upgrade/CompositeTaxi/CompositeTaxi.apk");
        // The yyyyMMddHHmmss stamp gives each download its own file name, down to the second, in
        // the public Downloads folder.
        String downloadName = "CompositeTaxi-"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + ".apk";

        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载");
        request.setDescription("应用正在下载");
        request.setAllowedOverRoaming(false);

        mDownloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        long mId = mDownloadManager.enqueue(request);
        // The id is stored so it can be read back later with readUpgradeIndex.
        saveUpgradeIndex(mActivity, mId);

        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载最新应用");
        // An empty number format hides the byte counts, leaving only the bar.
        mProgressDialog.setProgressNumberFormat("");
        mProgressDialog.show();
        // Queries run on an IO thread every 500 ms and results are applied on the main thread. For
        // [1048576, 2097152, running], the bar's max becomes 2097152 and it shows half full.
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(aLong -> getBytesAndStatus(mId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ints -> {
                    if (null == mProgressDialog) return;
                    mProgressDialog.setMax(ints[1]);
                    mProgressDialog.setProgress(ints[0]);
                    // Finishes when the downloaded count equals the total or the status reports
                    // failure, then stops polling.
                    if (ints[0] == ints[1] || ints[2] == DownloadManager.STATUS_FAILED) {
                        mProgressDialog.dismiss();
                        if (null != mDisposable && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * 返回当前下载状态
     *
     * @param downloadId long 下载Id，返回 [已下载大小, 总大小, 下载状态]
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Stays [0, 0, 0] if the query finds no row for this id.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed in finally, so a failed column lookup still releases it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }
}
