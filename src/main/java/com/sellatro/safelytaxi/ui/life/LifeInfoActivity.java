/*
 * Shows a web page in a WebView. start() packs a UrlBean into the Intent. initView() reads the
 * bean back to set the toolbar title, and business() configures the WebView and loads the bean's
 * URL.
 */
package com.sellatro.safelytaxi.ui.life;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.UrlBean;

/**
 * 生活服务网页：标题和地址取自UrlBean
 */
public class LifeInfoActivity extends BaseActivity {

    private static final String ENTRY_BEAN = "LifeInfoActivity";

    @BindView(R.id.life_info_container)
    WebView mWebView;

    private UrlBean mUrlBean;

    public static void start(Context context, UrlBean urlBean) {
        Intent intent = new Intent(context, LifeInfoActivity.class);
        intent.putExtra(ENTRY_BEAN, urlBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_life_info;
    }

    @Override
    protected void initView() {
        // This is null if the activity was started without the extra, and the next line then
        // throws; start() is the path that supplies the extra.
        mUrlBean = (UrlBean) getIntent().getSerializableExtra(ENTRY_BEAN);
        setToolbar(mUrlBean.getTitle(), true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void business() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrlBean.getUrl());
    }
}
