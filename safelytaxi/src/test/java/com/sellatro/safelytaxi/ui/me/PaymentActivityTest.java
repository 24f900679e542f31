/*
 * Tests PaymentActivity from launch to close. Its start helper only records an intent on a host
 * activity, and that intent is then used to build the activity. The test reads the URL the WebView
 * loaded and feeds a title through the page's WebChromeClient. It then calls the "js" interface's
 * jumpHome by reflection while an AppTestSupport.Events listener is on the default EventBus, and
 * expects one refresh event and a finishing activity.
 */
package com.sellatro.safelytaxi.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sellatro.safelytaxi.AppTestSupport;
import com.sellatro.safelytaxi.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Test
    public void thePaymentPageLoadsItsAddressAndItsJumpHomeAsksForARefreshAndCloses() throws Exception {
        String url = "http://pay.example/pay?info=7|13908000009|1|1|D1|&amount=17";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentActivity.start(host, url);
        // Building the activity from this captured intent carries the URL extra set by start into
        // the new screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.exam_container);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());

        // the page's title becomes the screen's
        page.getWebChromeClient().onReceivedTitle(webView, "订单支付");
        assertEquals("订单支付", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // the page's script calls js.jumpHome() when the payment is done
        AppTestSupport.Events listener = new AppTestSupport.Events();
        EventBus.getDefault().register(listener);
        Object js = page.getJavascriptInterface("js");
        Method jumpHome = js.getClass().getMethod("jumpHome");
        // The method is public, but the interface object's class need not be; without
        // setAccessible, invoking it from this package could throw IllegalAccessException.
        jumpHome.setAccessible(true);
        jumpHome.invoke(js);
        // The listener is removed before the asserts, so a failing assert cannot leave it on the
        // shared default bus for later tests.
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events.size());
        assertEquals("刷新列表", listener.events.get(0));
        assertTrue(activity.isFinishing());
    }
}
