/*
 * Shows a web page in a WebView and turns downloads started from it into a system DownloadManager
 * download with an in-app progress dialog. The URL comes in as an intent extra read in initView,
 * and initWebView configures the WebView and loads it. A download request saves its URL and asks
 * for storage permission. The granted listener then calls download, which enqueues the file,
 * stores its id in shared preferences, and polls getBytesAndStatus every 500 ms to drive the
 * dialog. onDestroy stops polling, closes the dialog and tears down the WebView.
 */
package com.sellatro.safelytaxi.ui.service;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.safelytaxi.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 爱开网约车
 */
public class AikaiWebActivity extends BaseActivity {

    /**
     * Extra key for the page URL: start writes it and initView reads it.
     */
    private static final String ENTRY_BEAN = "AikaiWebActivity";

    public static void start(Context activity, String url) {
        Intent intent = new Intent(activity, AikaiWebActivity.class);
        intent.putExtra(ENTRY_BEAN, url);
        activity.startActivity(intent);
    }

    @BindView(R.id.aikai_web)
    WebView mWebView;

    private String mUrl, mDownUrl;
    private PermissionUtil mPermissionUtil;
    private DownloadManager mDownloadManager;
    private ProgressDialog mProgressDialog;
    private Disposable mDisposable;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_aikai_web;
    }

    @Override
    protected void business() {
        initWebView();
    }

    @Override
    protected void initView() {
        // initWebView loads this value, so it must be read before business runs.
        mUrl = getIntent().getStringExtra(ENTRY_BEAN);
        setToolbar("爱开.IDrive", true);
        mPermissionUtil = new PermissionUtil();
        // Runs download only when the download listener has captured a URL. While mDownUrl is
        // still empty, a grant does nothing.
        mPermissionUtil.setOnGrantedListener(grant -> {
            if (TextUtils.isEmpty(mDownUrl)) {
                return;
            }
            download(mDownUrl);
        });

    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);                              //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞。
        mWebView.getSettings().setDomStorageEnabled(true);                              //启用DOM存储
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);                  //默认缓存模式
        mWebView.getSettings().setUseWideViewPort(true);                                //支持viewport
        mWebView.getSettings().setBuiltInZoomControls(false);                           //设置内置的缩放控件。
        mWebView.getSettings().setLoadWithOverviewMode(true);                           //缩放至屏幕的大小
        mWebView.getSettings().setAllowFileAccess(true);                                //设置可以访问文件
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);                   // 不允许file url中的js访问其他file url
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);              // 不支持从file url 读取跨域数据
        mWebView.getSettings().setGeolocationEnabled(true);                             // 允许定位
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);          // 允许js自动打开窗口
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);

        // Doesn't download directly: it records the URL and requests permission, and the granted
        // listener from initView starts the download. If a second download fires before the grant,
        // the later URL replaces the first.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            mDownUrl = url;
            mPermissionUtil.requestPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "下载应用需要读写权限，请授权");
        });
    }

    private void download(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Every download goes to the same file name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "aikai.apk");
        // 下载时在通知栏显示进度
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置通知栏的标题和描述
        request.setTitle("下载");
        request.setDescription("应用正在下载");
        // 设置是否允许漫游
        request.setAllowedOverRoaming(false);
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadID = mDownloadManager.enqueue(request);
        // The enqueue id is stored under the upgrade_index key in the app_info_sp preferences.
        SPUtil.getInstance().save(AikaiWebActivity.this, "app_info_sp", "upgrade_index", downloadID);
        //进度条
        mProgressDialog = new ProgressDialog(AikaiWebActivity.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载最新应用");
        // An empty number format hides the numeric counter, because max and progress here are raw
        // byte counts.
        mProgressDialog.setProgressNumberFormat("");
        mProgressDialog.show();


        // Each tick queries DownloadManager off the main thread and updates the dialog on the main
        // thread. Max and progress are byte counts, so 3,000,000 of 12,000,000 bytes fills a
        // quarter of the bar.
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(i -> getBytesAndStatus(downloadID))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadProgress -> {
                    if (mProgressDialog == null) {
                        return;
                    }
                    mProgressDialog.setMax(downloadProgress[1]);
                    mProgressDialog.setProgress(downloadProgress[0]);
                    // Before the total is known both values are 0, so this can match on the first
                    // poll and close the dialog early. A failed download ends the polling too.
                    if (downloadProgress[0] == downloadProgress[1] || downloadProgress[2] == DownloadManager.STATUS_FAILED) {
                        mProgressDialog.dismiss();
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Returns {bytes so far, total bytes, status}, each read as int. All three stay 0 when the id
     * has no row.
     */
    private int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Runs in finally, so the cursor is closed even when a column lookup throws.
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first means no late poll updates the dialog while teardown proceeds.
        if (mDisposable != null) mDisposable.dispose();
        if (mProgressDialog != null) mProgressDialog.dismiss();
        // Detaches the WebView from its parent before stopLoading and destroy, so destroy runs on
        // a view no longer in the hierarchy. The field is nulled afterwards.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }

}
