package com.sellatro.compositetaxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.webkit.WebView;

import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.compositetaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages: the X5 information page (from the ETC shortcuts), a home menu entry's page,
 * the Aikai download page and the demo page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((WebView) x5.getView());
    }

    @Test
    public void etcShortcutOpensItsPageWithItsTitle() {
        EtcActivity etc = Screens.next(Screens.host(), EtcActivity.class);
        Screens.click(etc, R.id.etc_ento);
        InformationWebActivity page = Screens.next(etc, InformationWebActivity.class);
        assertEquals("浙江ETC", page.mTitle.getText().toString());
        assertEquals("https://issue.zjetc.cn", web(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void homeMenuPageIsTitledByItsEntry() {
        Activity host = Screens.host();
        WebActivity.start(host, HomeMenuEnum.MENU_TOP_MNKS, "http://www.servicehub.example:15001/api-web/#/mnks/mnlx");
        WebActivity page = Screens.next(host, WebActivity.class);
        assertEquals("驾驶员证模拟考试", page.mTitle.getText().toString());
        assertEquals("http://www.servicehub.example:15001/api-web/#/mnks/mnlx", web(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void aikaiPageDownloadsTheAppAndKeepsItsIndex() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Screens.host();
        AikaiWebActivity.start(host, "https://app.download.example/safeTaxiDownload.html");
        AikaiWebActivity page = Screens.next(host, AikaiWebActivity.class);
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals("https://app.download.example/safeTaxiDownload.html", web.getLastLoadedUrl());

        web.getDownloadListener().onDownloadStart("https://app.download.example/aikai.apk", "", "", "application/vnd.android.package-archive", 0);
        long index = SPUtil.getInstance().read(page, "app_info_sp", "upgrade_index", -1L);
        assertEquals("https://app.download.example/aikai.apk",
                shadowOf(shadowOf((DownloadManager) page.getSystemService(Activity.DOWNLOAD_SERVICE)).getRequest(index)).getUri().toString());
    }

    @Test
    public void demoPageLoadsItsUrl() {
        Activity host = Screens.host();
        DemoWeb.start(host, "file:///android_asset/demo.html");
        assertEquals("file:///android_asset/demo.html", shadowOf(Screens.next(host, DemoWeb.class).mWebView).getLastLoadedUrl());
    }
}
