/*
 * Opens a URL passed in the launching Intent in a system WebView with JavaScript enabled; start
 * packs the URL and business reads it back under the same extra key.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.compositetaxi.R;

/**
 * 网页示例(系统WebView)
 */
public class DemoWeb extends BaseActivity {

    private static final String ENTRY_BEAN = "DemoWeb";

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * The URL travels under ENTRY_BEAN, the same key business reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DemoWeb.class);
        intent.putExtra(ENTRY_BEAN, url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_demo_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void business() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(ENTRY_BEAN));
    }
}
