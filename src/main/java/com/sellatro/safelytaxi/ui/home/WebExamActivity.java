/*
 * Shows a web page from a UrlBean passed in the start intent, sends payment and app-launch links
 * to other apps, and answers the page's file chooser with a compressed photo. Chooser flow:
 * onShowFileChooser keeps the page callback in mUploadCallbackAboveL and asks for camera and
 * storage permission; on grant takePhoto offers camera apps and an image picker; onActivityResult
 * picks the source file into mFilePhotoOriginal, and onActivityResultAboveL compresses it off the
 * main thread and returns a file URI. Denial, cancel and failed compression hand null to the
 * callback instead. onPageStarted records the page host that the "js" bridge checks before
 * returning user data.
 */
package com.sellatro.safelytaxi.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.BitmapUtil;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.StorageUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.utils.FileUtil;
import com.sellatro.safelytaxi.utils.PhotoClipperUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Single screen for one web page; the page talks back through the WebActionHand bridge and the
 * photo-chooser callbacks below.
 */
public class WebExamActivity extends BaseActivity {

    /**
     * Intent extra key: start writes the UrlBean under it and initView reads it back.
     */
    private static final String ENTRY_BEAN = "WebExamActivity";
    private static final String PERMISSION_REQUEST_RATIONALE = "该功能需要调用照相权限，请授予";

    /**
     * Request code for the chooser started in takePhoto; onActivityResult and
     * onActivityResultAboveL act only when it comes back.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.exam_container)
    WebView mWebView;

    private UrlBean mUrlBean;
    private PermissionUtil mPermissionUtil;
    /**
     * Source image for compression: set to the camera target in takePhoto, then replaced in
     * onActivityResult when a gallery image is picked instead.
     */
    private File mFilePhotoOriginal; //原图
    private File mFileTemporary;     //临时文件
    private File mFilePathTemporary; //临时文件夹
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending page file-chooser callback; it is set to null after every value it receives, so null
     * means no request is waiting.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    /**
     * Timer started by showPrg(true); showPrg(false) disposes it so the 15-second auto-stop does
     * not fire after the page has already stopped the progress.
     */
    private Disposable mDisposable;
    /**
     * The host of the page now shown; only the exam's own host may read the user through "js".
     */
    private volatile String mPageHost;

    /**
     * Photo folder: storage path plus /CompositeTaxi/Photo. createFile appends "Temporary" without
     * a separator, so the temp folder is .../PhotoTemporary/ rather than a subfolder of Photo.
     */
    private final String mFileDirectory = StorageUtil.getStoragePath() + File.separator + "CompositeTaxi" + File.separator + "Photo";
    /**
     * Value 1 is both the permission request code and the granted-listener type that starts
     * takePhoto; value 2 only creates the folders.
     */
    private final int TAKE_PHOTO_TYPE = 1;
    private final int TAKE_FILE_TYPE = TAKE_PHOTO_TYPE + 1;


    public static void start(Context context, UrlBean urlBean) {
        Intent intent = new Intent(context, WebExamActivity.class);
        intent.putExtra(ENTRY_BEAN, urlBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam;
    }


    @Override
    protected void initView() {
        // The UrlBean must be in the intent; its title is the toolbar text and is also checked in
        // initWebView to choose how the page loads.
        mUrlBean = (UrlBean) getIntent().getSerializableExtra(ENTRY_BEAN);
        setToolbar(mUrlBean.getTitle(), true);
        mPermissionUtil = new PermissionUtil();
    }


    @Override
    protected void business() {
        // Dispatches a granted permission request by the type it was made with.
        mPermissionUtil.setOnGrantedListener(type -> {
            if (type == TAKE_PHOTO_TYPE) {
                takePhoto();
            } else if (type == TAKE_FILE_TYPE) {
                createFile();
            }
        });
        initWebView();

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Pages opened from file URLs cannot read other files or cross-origin content.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                try {
                    // 微信、支付宝等支付链接交给对应客户端处理
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast(WebExamActivity.this, "未检测到微信客户端，请安装后重试。");
                        }
                        return true;
                    } else if (parseScheme(url)) {
                        Intent intent;
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("alipay://") || url.startsWith("alipays://")) {
                        try {
                            WebExamActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            // With no app to handle an alipay link, a dialog offers to open the
                            // install page in a browser.
                            CommonDialog.create(WebExamActivity.this).setContent("未检测到支付宝客户端，请安装后重试。")
                                    .setPositive("立即安装", dialog -> {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        WebExamActivity.this.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    })
                                    .show();
                        }
                        return true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return true;
                }
                // Every other URL falls back to the default handling, which loads it in this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for each page start, redirects included, so mPageHost always follows the
                // page now shown.
                mPageHost = Uri.parse(url).getHost();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // fileChooserParams is ignored: every request ends in the photo flow. Returning
                // true claims the callback, which is answered later from the permission or
                // activity result.
                mUploadCallbackAboveL = filePathCallback;
                mPermissionUtil.requestPermissions(WebExamActivity.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_RATIONALE, TAKE_PHOTO_TYPE);
                return true;
            }
        });
        mWebView.addJavascriptInterface(new WebActionHand(), "js");
        // Loading is posted to run on a later UI-thread pass. Only the exact title "油管家支付" loads
        // with the extra request headers from getPayDefault.
        mWebView.post(() -> {
            //油管家支付页面
            if (TextUtils.equals(mUrlBean.getTitle(), "油管家支付")) {
                mWebView.loadUrl(mUrlBean.getUrl(), mUrlBean.getPayDefault());
            } else {
                mWebView.loadUrl(mUrlBean.getUrl());
            }
        });


    }

    public boolean parseScheme(String url) {
        if ((url.contains("platformapi/startApp")
                || url.contains("platformapi/startapp")) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return url.contains("platformapi") && (url.contains("startApp")
                    || url.contains("startapp"));
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtil.deleteFile(mFilePathTemporary);
        // The WebView is removed from its parent and stopped before destroy, and the field is
        // cleared so no later call reaches the destroyed view.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }


    //创建储存文件
    private void createFile() {
        // Creates the photo folder, then the temp folder. If the first mkdirs fails it returns
        // before mFilePathTemporary is set; if the second fails the field still points at the
        // missing folder.
        File file = new File(mFileDirectory);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastUtil.showToast(this, "本地文件夹初始化失败，请退出重试");
                return;
            }
        }
        mFilePathTemporary = new File(mFileDirectory + "Temporary" + File.separator);
        if (!mFilePathTemporary.exists()) {
            if (!mFilePathTemporary.mkdirs()) {
                ToastUtil.showToast(this, "本地文件夹初始化失败，请退出重试");
            }
        }
    }


    //启动拍照
    private void takePhoto() {
        createFile();
        // The file name is the current time in milliseconds, so each shot gets a new file in the
        // photo folder.
        String name = System.currentTimeMillis() + ".jpg";
        mFilePhotoOriginal = new File(mFileDirectory, name);
        imageUri = Uri.fromFile(mFilePhotoOriginal);
        List<Intent> cameraIntents = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit capture intent per camera activity, each told to write to imageUri. A
        // camera therefore returns no data, and the photo is read from mFilePhotoOriginal.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The gallery picker is the chooser's main intent, and the camera intents are added as
        // extra choices in the same dialog.
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        //添加请求图片和创建图片到chooserIntent中
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }


    /**
     * Android 5.0 以上选择或拍摄的照片处理
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Recreates the same folder as mFileDirectory, since it may have been removed between the
        // request and the result.
        if (requestCode == FILECHOOSER_RESULTCODE && mUploadCallbackAboveL != null) {
            String dirPath = StorageUtil.getStoragePath() + File.separator
                    + "CompositeTaxi" + File.separator + "Photo";
            File file = new File(dirPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    ToastUtil.showToast(this, "本地文件夹初始化失败，请退出重试");
                    return;
                }
            }
            mFileTemporary = new File(dirPath, "temporary" + System.currentTimeMillis() + ".jpg");
            showProgress("正在处理图片，请稍后", true, null);
            // Compresses mFilePhotoOriginal into a new temporary<millis>.jpg with the arguments
            // 720, 1280 and 80 on an io thread. The boolean result is handled on the main thread,
            // where the progress dialog is stopped in both branches.
            Observable.fromCallable(() -> BitmapUtil.compressAndSaveBitmap(mFilePhotoOriginal, mFileTemporary,
                    720, 1280, 80))
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result) {
                            stopProgress();
                            mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.parse("file://" + mFileTemporary.getAbsolutePath())});
                            mUploadCallbackAboveL = null;
                        } else {
                            stopProgress();
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                            }
                            mUploadCallbackAboveL = null;
                            CommonDialog.create(this).setTitle("图片提示")
                                    .setContent("图片太大或处理中发生异常，请重新拍摄？")
                                    .show();
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the photo request code is handled here; on denial the page callback gets null.
        if (requestCode == TAKE_PHOTO_TYPE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtil.showToast(this, "拒绝权限将无法使用该功能");
                //网页的文件选择需要得到回复,否则不再弹出
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as the user cancelling, answers a pending page callback with
        // null.
        if (resultCode == RESULT_OK) {

            if (requestCode == FILECHOOSER_RESULTCODE) {
                // Nothing is waiting for a file, so the result is ignored.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                Uri result = null;
                //拍照返回的intent不带data,照片在mFilePhotoOriginal
                if (intent != null && intent.getData() != null) {
                    result = intent.getData();
                    String path = PhotoClipperUtil.getPath(this, result);
                    mFilePhotoOriginal = new File(path);
                }

                // The newer callback takes priority; it goes through compression, while
                // mUploadMessage receives the raw URI.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Methods the page calls as js.*; they run off the UI thread, so view changes go through
     * runOnUiThread.
     */
    private class WebActionHand {
        @JavascriptInterface
        public void showPrg(boolean isShow) {
            if (isShow) {
                showProgress(WebExamActivity.this.getString(R.string.common_get_data), false, null);
                //15s后自行停止动画
                mDisposable = Observable.timer(15, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(timer -> stopProgress());
            } else {
                if (mDisposable != null) {
                    if (!mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                }
                stopProgress();
            }
        }

        @JavascriptInterface
        public void showAction(boolean show) {
            runOnUiThread(() -> mToolbar.setVisibility(show ? View.VISIBLE : View.GONE));
        }

        @JavascriptInterface
        public void backAction() {
            // Reloads the starting URL instead of moving back in WebView history.
            runOnUiThread(() -> mWebView.loadUrl(mUrlBean.getUrl()));
        }

        @JavascriptInterface
        public void jumpHome() {
            WebExamActivity.this.finish();
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Returns null unless the current page host equals the host of the starting URL; for a
            // start URL on a.example and a page on b.example, the page gets null.
            if (!TextUtils.equals(mPageHost, Uri.parse(mUrlBean.getUrl()).getHost())) return null;
            return JsonUtil.getInstance().toJson(UserInfoUtil.getUser(WebExamActivity.this));
        }

        @JavascriptInterface
        public void console(String message) {
            // Prepending "" turns a null message into the text "null" for the log.
            Log.i("WebExam", "" + message);
            ToastUtil.showToast(WebExamActivity.this, message);
        }
    }
}
