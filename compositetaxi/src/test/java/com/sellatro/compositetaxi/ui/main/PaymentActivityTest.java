package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.sellatro.compositetaxi.entry.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The X5 pay page (the tbssdk jar falls back to the system WebView under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Filled in by onEvent while this test object is registered on the bus; the last event
     * received wins.
     */
    private EventBean mEvent;

    @Subscribe
    public void onEvent(EventBean event) {
        mEvent = event;
    }

    @Test
    public void payPageShowsItsTitleAndJumpHomeClosesItAndTellsQR() throws Exception {
        Activity host = host();
        PaymentActivity.start(host, "http://pay.example/pay?order=1");
        PaymentActivity activity = next(host, PaymentActivity.class);
        ShadowWebView web = shadowOf((WebView) activity.mWebView.getView());
        assertEquals("http://pay.example/pay?order=1", web.getLastLoadedUrl());

        web.getWebChromeClient().onReceivedTitle((WebView) activity.mWebView.getView(), "收银台");
        assertEquals("收银台", activity.mTitle.getText().toString());

        Object js = web.getJavascriptInterface("js");
        // Registered only around the bridge call, so this object receives just what jumpHome
        // posts. The finally block keeps a failed invoke from leaving it subscribed to the shared
        // default bus.
        EventBus.getDefault().register(this);
        try {
            // The bridge is reached by reflection, so jumpHome must be a public method with no
            // parameters.
            js.getClass().getMethod("jumpHome").invoke(js);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(activity.isFinishing());
        assertEquals(6, mEvent.getStatus());
    }

    @Test
    public void aWeChatLinkWithoutWeChatSaysSo() {
        Activity host = host();
        PaymentActivity.start(host, "http://pay.example/pay?order=1");
        PaymentActivity activity = next(host, PaymentActivity.class);
        WebView web = (WebView) activity.mWebView.getView();
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, as on a device without WeChat.
        shadowOf(activity.getApplication()).checkActivities(true);
        // True means the client took the link itself instead of letting the WebView try to load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("未检测到微信客户端，请安装后重试。", ShadowToast.getTextOfLatestToast());
    }
}
