/*
 * Robolectric tests of ConsultationActivity and the screens it leads to, run against StubServer
 * and its whileDown switch. The open helper starts the screen for a tab index (0 for industry
 * news, 1 for service-area news) and waits for rows. Tests then check the titles; row taps that
 * open InformationWebActivity either with an in-app preview or by a link extra; the failure path
 * with getConsulting down; and the shortcut buttons. The last two tests use firstNumber to tap the
 * first phone link on ConsultationServeActivity, then check where the confirm dialog leads with
 * CALL_PHONE granted and with it denied.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.rows;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.stub.StubServer.whileDown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The news screen (industry and service-area news from getConsulting, the truck-space line, the
 * shortcuts), the daily menu and the service-building page that dials its numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * index selects the tab. Waiting for a first row means the news request has already answered.
     */
    private static ConsultationActivity open(int index) {
        Activity host = host();
        ConsultationActivity.start(host, index);
        ConsultationActivity activity = next(host, ConsultationActivity.class);
        waitFor(() -> activity.mRecyclerView.getChildCount() > 0);
        return activity;
    }

    @Test
    public void industryNewsOpenTheirPreviewOrTheirLink() throws Exception {
        ConsultationActivity activity = open(0);
        assertEquals("行业资讯", activity.mTitle.getText().toString());
        // The extra area holding the truck-space line and the shortcuts is hidden on the industry
        // tab.
        assertEquals(View.GONE, activity.mOtherView.getVisibility());
        // Each title is prefixed with its position and "、", starting from 1.
        assertEquals(Arrays.asList("1、出租车驾驶员从业资格考试安排", "2、巡游出租车运价调整听证公告"),
                rows(activity.mRecyclerView, R.id.consultation_item));

        activity.mRecyclerView.getChildAt(0).performClick();
        // The first item opens a preview inside InformationWebActivity, and that page's title
        // follows the tab.
        InformationWebActivity page = next(activity, InformationWebActivity.class);
        assertEquals("行业资讯", page.mTitle.getText().toString());
        assertEquals("http://203.0.113.10/czczhfwpt/#/preview?id=1",
                shadowOf((android.webkit.WebView) page.mWebView.getView()).getLastLoadedUrl());
        // The second item has its own link, which is checked only as the ENTRY_URL extra of the
        // started intent.
        activity.mRecyclerView.getChildAt(1).performClick();
        assertEquals("http://www.taxi-service.example/news/2",
                shadowOf(activity).getNextStartedActivity().getStringExtra(InformationWebActivity.ENTRY_URL));
    }

    @Test
    public void newsThatCantBeHadEndTheRefreshWithTheEmptyView() {
        // whileDown makes getConsulting fail for as long as the block runs.
        whileDown("getConsulting", () -> {
            Activity host = host();
            ConsultationActivity.start(host, 0);
            ConsultationActivity activity = next(host, ConsultationActivity.class);
            waitFor(() -> activity.findViewById(R.id.swipe_empty_view).getVisibility() == View.VISIBLE);
            // the refresh header is back up
            assertEquals(0, activity.findViewById(R.id.common_load_container).getScrollY());
        });
    }

    @Test
    public void serviceNewsShowTruckSpaceAndTheShortcuts() throws Exception {
        ConsultationActivity activity = open(1);
        assertEquals(Arrays.asList("1、服务区司机之家开放时间", "2、服务区食堂菜单更新"),
                rows(activity.mRecyclerView, R.id.consultation_item));
        // The truck-space line loads on its own, so the test waits until the server's figure
        // appears in it.
        waitFor(() -> activity.mStop.getText().toString().contains("37"));

        click(activity, R.id.consultation_server);
        assertEquals(ConsultationServeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.consultation_etc);
        assertEquals(EtcActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.consultation_menu);
        DailyMenuActivity menu = next(activity, DailyMenuActivity.class);
        waitFor(() -> menu.mRecyclerView.getChildCount() > 0);
        // the stand-in's canteen serves one main dish a weekday, listed first
        String[] dishes = {"红烧肉套餐", "西红柿炒蛋套餐", "宫保鸡丁套餐", "鱼香肉丝套餐", "糖醋排骨套餐", "牛肉面", "炒饭"};
        // The weekday comes from DailyMenuActivity's own format of today, so the test and the
        // screen agree on the date. getValue runs from 1 for Monday to 7 for Sunday and is reduced
        // by one to index the array; for example, a Wednesday gives 3, which picks dishes[2].
        int weekday = LocalDate.parse(DailyMenuActivity.format.format(new Date())).getDayOfWeek().getValue();
        assertEquals(dishes[weekday - 1], rows(menu.mRecyclerView, R.id.daily_menu_name).get(0));
    }

    /**
     * Waits for the service page's content, takes its first TextView and clicks the first URLSpan
     * in it, which brings up the dial dialog. The span is returned to the caller.
     */
    private static URLSpan firstNumber(ConsultationServeActivity activity) {
        LinearLayout content = activity.findViewById(R.id.consultation_serve_content);
        waitFor(() -> content.getChildCount() > 0);
        TextView text = (TextView) content.getChildAt(0);
        URLSpan span = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0];
        span.onClick(text);
        return span;
    }

    @Test
    public void serviceNumberDialsOnceConfirmedAndPermitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // ConsultationServeActivity is opened as the host's next screen. With the permission held,
        // confirming leads straight to ACTION_CALL with a tel: Uri of the number.
        ConsultationServeActivity activity = next(host(), ConsultationServeActivity.class);
        firstNumber(activity);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定拨打057187000001", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057187000001", call.getDataString());
    }

    @Test
    public void refusedCallPermissionDialsNothing() throws Exception {
        // With CALL_PHONE denied, confirming asks for the permission instead of placing a call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        ConsultationServeActivity activity = next(host(), ConsultationServeActivity.class);
        firstNumber(activity);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // The refusal is fed back by hand with request code 555 and result -1, which is
        // PERMISSION_DENIED. The screen then shows a toast and starts nothing.
        activity.onRequestPermissionsResult(555, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("拒绝权限将导致该功能无法使用!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
