/*
 * Opens a payment page whose URL comes from the extra set in start, shows the page title in the
 * toolbar and sends app-scheme links to other apps instead of loading them. URL handling checks
 * WeChat links, then intent-style platformapi links, then Alipay links, and lets the WebView load
 * anything else. The page can call js.jumpHome to post a list-refresh event and close the screen.
 * onDestroy detaches and destroys the WebView.
 */
package com.sellatro.safelytaxi.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.EventBean;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends BaseActivity {

    /**
     * Extra key under which start stores the page URL.
     */
    private static final String ENTRY_BEAN = "PaymentActivity";
    @BindView(R.id.exam_container) WebView mWebView;

    private String mUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(ENTRY_BEAN, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        // Read before business() runs, because initWebView loads this URL.
        mUrl = getIntent().getStringExtra(ENTRY_BEAN);
        setToolbar("", true);
    }

    @Override
    protected void business() {
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setUseWideViewPort(true);  // 将图片调整到适合webView的大小
        mWebView.getSettings().setBuiltInZoomControls(false);// 缩放
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setAllowFileAccess(true);  //设置可以访问文件
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Each page title received is copied into the toolbar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setToolbar(title, true);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                try {
                    if (uri.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast(PaymentActivity.this, "未检测到微信客户端，请安装后重试。");
                        }
                        return true;
                    }
                    //7.0+版本解决方案
                    if (parseScheme(uri)) {
                        // The link is parsed as an intent: URI, marked BROWSABLE, and its
                        // component and selector are cleared so it is resolved by action and data
                        // rather than by a named target.
                        Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // If no activity matches, the exception goes to the outer catch and the
                        // link is dropped.
                        startActivity(intent);
                        return true;
                    }
                    // A missing Alipay app shows a dialog whose positive button opens the download
                    // page in a browser.
                    if (uri.startsWith("alipay://") || uri.startsWith("alipays://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            startActivity(intent);
                        } catch (Exception e) {
                            // 未安装支付宝客户端
                            CommonDialog.create(PaymentActivity.this)
                                    .setContent("未检测到支付宝客户端，请安装后重试。")
                                    .setPositive("立即 安装", dialog -> {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        PaymentActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    })
                                    .show();
                        }
                        return true;
                    }
                    // All other links go to the default handling, which lets the WebView load
                    // them.
                    return super.shouldOverrideUrlLoading(view, uri);
                } catch (Exception e) {
                    // 无法处理的链接不再交给WebView加载
                }
                return true;
            }
        });
        // Exposes WebActionHand to page scripts under the name "js".
        mWebView.addJavascriptInterface(new WebActionHand(), "js");
        mWebView.loadUrl(mUrl);
    }

    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startApp") || url.contains("platformapi/startapp")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (url.contains("platformapi") && (url.contains("startApp") || url.contains("startapp"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private class WebActionHand {
        // 供网页调用：通知刷新列表并关闭页面
        @JavascriptInterface
        public void jumpHome() {
            EventBus.getDefault().post(new EventBean("刷新列表"));
            PaymentActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before stopLoading and destroy.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }
}
