/*
 * Tests four web pages by starting each one and reading its WebView through its Robolectric
 * shadow. The ETC information page and the home-menu page take their titles from how they were
 * opened. The Aikai page turns a WebView download callback into a DownloadManager request and
 * stores the request id in shared preferences. The same page closes its progress dialog when
 * destroyed. The demo page only needs to load the URL it was given.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.webkit.WebView;

import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.compositetaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages: the X5 information page (from the ETC shortcuts), a home menu entry's page,
 * the Aikai download page and the demo page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The X5 view is a wrapper; getView yields the platform WebView that Robolectric can shadow,
     * so loaded URLs can be read.
     */
    private static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((WebView) x5.getView());
    }

    @Test
    public void etcShortcutOpensItsPageWithItsTitle() {
        EtcActivity etc = next(host(), EtcActivity.class);
        click(etc, R.id.etc_ento);
        InformationWebActivity page = next(etc, InformationWebActivity.class);
        // Both the title and the URL come from the shortcut that was clicked, not from the loaded
        // page.
        assertEquals("浙江ETC", page.mTitle.getText().toString());
        assertEquals("https://issue.zjetc.cn", web(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void homeMenuPageIsTitledByItsEntry() {
        Activity host = host();
        // The title expected below comes from the MENU_TOP_MNKS entry, not from the page content.
        WebActivity.start(host, HomeMenuEnum.MENU_TOP_MNKS, "http://www.servicehub.example:15001/api-web/#/mnks/mnlx");
        WebActivity page = next(host, WebActivity.class);
        assertEquals("驾驶员证模拟考试", page.mTitle.getText().toString());
        assertEquals("http://www.servicehub.example:15001/api-web/#/mnks/mnlx", web(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void aikaiPageDownloadsTheAppAndKeepsItsIndex() {
        // Granted on the application before the page starts, so the download runs with storage
        // permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = host();
        AikaiWebActivity.start(host, "https://app.download.example/safeTaxiDownload.html");
        AikaiWebActivity page = next(host, AikaiWebActivity.class);
        // Unlike the X5 pages, the Aikai page's mWebView is shadowed directly.
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals("https://app.download.example/safeTaxiDownload.html", web.getLastLoadedUrl());

        // Simulates the page linking to an apk. Only the URL is asserted on; the empty user agent
        // and disposition and the zero length play no part in the check.
        web.getDownloadListener().onDownloadStart("https://app.download.example/aikai.apk", "", "", "application/vnd.android.package-archive", 0);
        // A default of -1 means nothing was stored, and no request would then be found for that
        // id.
        long index = SPUtil.getInstance().read(page, "app_info_sp", "upgrade_index", -1L);
        assertEquals("https://app.download.example/aikai.apk",
                shadowOf(shadowOf((DownloadManager) page.getSystemService(Activity.DOWNLOAD_SERVICE)).getRequest(index)).getUri().toString());
    }

    @Test
    public void aikaiDownloadsProgressClosesWithThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built with the extra directly instead of through start, so the controller can destroy
        // the page afterwards. The extra key is the class's simple name.
        ActivityController<AikaiWebActivity> page = Robolectric.buildActivity(AikaiWebActivity.class,
                new Intent().putExtra("AikaiWebActivity", "https://app.download.example/safeTaxiDownload.html")).setup();
        shadowOf(page.get().mWebView).getDownloadListener().onDownloadStart("https://app.download.example/aikai.apk", "", "",
                "application/vnd.android.package-archive", 0);
        // Destroying the page must also dismiss the download progress dialog opened by the
        // callback above.
        page.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void demoPageLoadsItsUrl() {
        Activity host = host();
        DemoWeb.start(host, "file:///android_asset/demo.html");
        // DemoWeb's mWebView is shadowed directly, like the Aikai page's.
        assertEquals("file:///android_asset/demo.html", shadowOf(next(host, DemoWeb.class).mWebView).getLastLoadedUrl());
    }
}
