package com.sellatro.compositetaxi.ui.main;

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

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.PermissionUtil;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.compositetaxi.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 爱开网约车下载页
 */
public class AikaiWebActivity extends BaseActivity {

    private static final String ENTRY_BEAN = "AikaiWebActivity";
    private static final int TAKE_DOWNLOAD = 55;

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
    private Subscription mSubscription;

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
        mUrl = getIntent().getStringExtra(ENTRY_BEAN);
        setToolbar("爱开.IDrive", true);
        mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            // 页面请求过下载才有地址
            if (TextUtils.isEmpty(mDownUrl)) {
                return;
            }
            download(mDownUrl);
        });
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);

        // 先记下地址,授权后再下载
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            mDownUrl = url;
            mPermissionUtil.requestPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "下载应用需要读写权限，请授权",
                    TAKE_DOWNLOAD);
        });
    }

    private void download(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "aikai.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载");
        request.setDescription("应用正在下载");
        request.setAllowedOverRoaming(false);
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadID = mDownloadManager.enqueue(request);
        // 下载索引交给UpgradeReceiver安装
        SPUtil.getInstance().save(this, "app_info_sp", "upgrade_index", downloadID);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle("正在下载最新应用");
        mProgressDialog.setProgressNumberFormat("");
        mProgressDialog.show();

        mSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(i -> getBytesAndStatus(downloadID))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytesAndStatus -> {
                    mProgressDialog.setMax(bytesAndStatus[1]);
                    mProgressDialog.setProgress(bytesAndStatus[0]);
                    if (bytesAndStatus[0] == bytesAndStatus[1] || bytesAndStatus[2] == DownloadManager.STATUS_FAILED) {
                        mProgressDialog.dismiss();
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                    }
                });
    }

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
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.unsubscribe();
        if (mProgressDialog != null) mProgressDialog.dismiss();
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }
}
