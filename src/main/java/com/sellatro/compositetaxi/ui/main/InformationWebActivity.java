/*
 * Shows a page in the SDK's WebView under a title, both passed in the launching Intent by start.
 * initView sets the status bar, the toolbar and the title text, business configures the WebView
 * settings and loads the URL, and onDestroy detaches and destroys the WebView.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.compositetaxi.R;

/**
 * 资讯网页
 *
 */
public class InformationWebActivity extends BaseActivity {

    /**
     * Both keys are written by start and read back in initView and business.
     */
    static final String ENTRY_URL = "InformationWebUrl";
    static final String ENTRY_TITLE = "InformationWebTitle";

    @BindView(R.id.information_web)
    WebView mWebView;
    @BindView(R.id.information_title)
    TextView mTitle;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, InformationWebActivity.class);
        intent.putExtra(ENTRY_URL, url);
        intent.putExtra(ENTRY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_information_web;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
        // The heading comes from the Intent extra, not from the page, because the toolbar is given
        // an empty title.
        mTitle.setText(getIntent().getStringExtra(ENTRY_TITLE));
    }

    @Override
    protected void business() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport together with overview mode lets pages built for wider screens zoom out to
        // fit the view width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(ENTRY_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before it is stopped and destroyed, so the view
        // hierarchy no longer holds it once it is torn down.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
        // Clearing the field lets the destroyed WebView be collected with nothing in the activity
        // still pointing at it.
        mWebView = null;
    }
}
