package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面
 *
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Extra key that carries the page URL from start to initView.
     */
    private static final String ENTRY_BEAN = "PaymentActivity";

    @BindView(R.id.information_web)
    WebView mWebView;
    @BindView(R.id.information_title)
    TextView mTitle;

    private String mUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(ENTRY_BEAN, url);
        Log.i("PaymentLog",""+url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_information_web;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        // Read here; initWebView loads it as its last step.
        mUrl = getIntent().getStringExtra(ENTRY_BEAN);
        setToolbar("", true);
        // Starts blank; onReceivedTitle replaces it with the page's title.
        mTitle.setText("");
    }

    @Override
    protected void business() {
        // webView设置
        initWebView();
    }

    private void initWebView() {
        // JavaScript must be on for the "js" bridge registered below; file access is allowed, but
        // file URLs are denied access to other files and origins.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setText(title);
            }
        });

        // Replaces the plain WebViewClient set above, so only this client takes effect.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // If no app handles the scheme, the failure is caught and a toast asks for the
                    // client app; the URL is consumed either way by returning true.
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast(PaymentActivity.this, "未检测到微信客户端，请安装后重试。");
                        }
                        return true;
                    }
                    if (parseScheme(url)) {
                        // URI_INTENT_SCHEME turns an intent: URI into an Intent; adding BROWSABLE
                        // and clearing component and selector leaves it to be resolved like a link
                        // from a browser rather than sent to a named component.
                        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                    // If starting the app fails, a dialog offers a button that opens the client's
                    // download page.
                    if (url.startsWith("alipay://") || url.startsWith("alipays://")) {
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            CommonDialog.create(PaymentActivity.this)
                                    .setContent("未检测到支付宝客户端，请安装后重试。")
                                    .setPositive("立即安装", dialog -> {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }).show();
                        }
                        return true;
                    }
                    // Other URLs get the default behaviour; if anything above throws, the empty
                    // catch falls through to return true and the URL is not loaded.
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                }
                return true;
            }
        });

        mWebView.addJavascriptInterface(new WebActionHand(), "js");
        mWebView.loadUrl(mUrl);
    }

    /**
     * 当前页面是否为支付宝的付款页，如果是则返回true否则返回false
     */
    public boolean parseScheme(String url) {
        // True only when the URL contains "platformapi/startApp" or "platformapi/startapp" and the
        // device is above API level 23; for example, a ".../platformapi/startapp?..." link gives
        // true on API 24 and false on API 23.
        if (url.contains("platformapi/startApp") || url.contains("platformapi/startapp")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (url.contains("platformapi") && (url.contains("startApp") || url.contains("startapp"))){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before stopLoading and destroy, then drops the
        // field.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        mWebView = null;
    }

    // js交互
    private class WebActionHand {
        /**
         * Closes the payment screen and posts an EventBean with status 6 and "QRActivity" on
         * EventBus for whichever subscriber handles it.
         */
        @JavascriptInterface
        public void jumpHome() {
            finish();
            EventBus.getDefault().post(new EventBean(6, "QRActivity"));
        }
    }
}
