/*
 * Drives each screen reached from the home tab under Robolectric. Each test launches a screen from
 * host() through its static start method and picks the new activity up with open(). Loading is
 * asynchronous, so waitFor must see the StubServer's data in the views before any assertion runs.
 * started() reads the intent that the last click fired. Tests that log in each use their own phone
 * number, and the points tests expect that driver to begin with a balance of 0.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.host;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.open;
import static com.sellatro.safelytaxi.AppTestSupport.press;
import static com.sellatro.safelytaxi.AppTestSupport.row;
import static com.sellatro.safelytaxi.AppTestSupport.started;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static com.sellatro.stub.StubServer.whileDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;
import com.sellatro.stub.StubServer;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens behind the home tab, each opened from its start method and fed by the server
 * stand-in (seed news, truck space, menus, station times, shop items).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Runs once for the class, before any test; every test below reads its data from this server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void serviceNewsShowTheTruckSpaceAndOpenTheirPagesAndTheShortcuts() {
        // With kind 1 the screen shows the parking line and the shortcut row; the test with kind 0
        // below expects consultation_other to be hidden.
        ConsultationActivity.start(host(), 1);
        ConsultationActivity screen = open(ConsultationActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        TextView stop = screen.findViewById(R.id.consultation_stop);
        // The two news rows and the non-empty parking line can fill in either order, so the wait
        // needs both before asserting.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && stop.length() > 0);
        assertEquals("当前车位信息:目前总车位120个,剩余车位37个!", stop.getText().toString());
        assertEquals("1、服务区司机之家开放时间", text(row(list, 0), R.id.consultation_item));

        click(row(list, 0).findViewById(R.id.consultation_item));
        WebExamActivity page = open(WebExamActivity.class);
        // Idling the main looper lets the web screen run the work it posted, so its toolbar title
        // and loaded URL can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("服务区资讯", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        // Row 0 opens the preview address carrying its id 3, while the linked row in the next test
        // opens its own address.
        assertEquals("http://203.0.113.10/czczhfwpt/#/preview?id=3",
                shadowOf((WebView) page.findViewById(R.id.exam_container)).getLastLoadedUrl());

        // Each shortcut is checked straight after its own click, so each assertion sees the intent
        // of that click only.
        click(screen.findViewById(R.id.consultation_menu));
        assertEquals(DailyMenuActivity.class.getName(), started().getComponent().getClassName());
        click(screen.findViewById(R.id.consultation_server));
        assertEquals(ConsultationServeActivity.class.getName(), started().getComponent().getClassName());
        click(screen.findViewById(R.id.consultation_etc));
        assertEquals(EtcActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void industryNewsHideTheServiceLineAndALinkedItemOpensItsOwnLink() {
        ConsultationActivity.start(host(), 0);
        ConsultationActivity screen = open(ConsultationActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Kind 0 hides the service-only row, and both news items are still listed.
        assertEquals(View.GONE, screen.findViewById(R.id.consultation_other).getVisibility());
        assertEquals("2、巡游出租车运价调整听证公告", text(row(list, 1), R.id.consultation_item));
        click(row(list, 1).findViewById(R.id.consultation_item));
        WebExamActivity page = open(WebExamActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The linked item's own address is loaded as given, not the preview address.
        assertEquals("http://www.taxi-service.example/news/2",
                shadowOf((WebView) page.findViewById(R.id.exam_container)).getLastLoadedUrl());
    }

    @Test
    public void newsThatCantBeHadEndTheRefreshWithTheEmptyView() {
        // Inside whileDown the getConsulting request gets no answer, so the screen has to end its
        // refresh on a failure.
        whileDown("getConsulting", () -> {
            ConsultationActivity.start(host(), 0);
            ConsultationActivity screen = open(ConsultationActivity.class);
            // The failure arrives asynchronously, so the test waits for the empty view instead of
            // checking at once.
            waitFor(() -> screen.findViewById(R.id.swipe_empty_view).getVisibility() == View.VISIBLE);
            // the refresh header is back up
            assertEquals(0, screen.findViewById(R.id.common_load_container).getScrollY());
        });
    }

    @Test
    public void theDailyMenuShowsTodaysDishes() {
        // Seven dishes in java.time day order, Monday first.
        String[] dishes = {"红烧肉套餐", "西红柿炒蛋套餐", "宫保鸡丁套餐", "鱼香肉丝套餐", "糖醋排骨套餐", "牛肉面", "炒饭"};
        DailyMenuActivity.start(host());
        DailyMenuActivity screen = open(DailyMenuActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // getValue runs from 1 (Monday) to 7 (Sunday), so subtracting 1 gives the array index. On
        // a Wednesday, 3 − 1 = 2 picks the third dish. The expected row therefore depends on the
        // date the test runs.
        assertEquals(dishes[LocalDate.now().getDayOfWeek().getValue() - 1], text(row(list, 0), R.id.daily_menu_name));
    }

    @Test
    public void aServiceNumberIsDialledOnlyWithTheCallPermission() {
        ConsultationServeActivity.start(host());
        ConsultationServeActivity screen = open(ConsultationServeActivity.class);
        LinearLayout content = screen.findViewById(R.id.consultation_serve_content);
        // The service text arrives as one TextView added to the container.
        waitFor(() -> content.getChildCount() == 1);
        TextView text = (TextView) content.getChildAt(0);
        URLSpan[] numbers = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // The dialable numbers are URLSpans inside that single text, and the test expects three of
        // them.
        assertEquals(3, numbers.length);

        // Calling the span's onClick directly acts like a tap on that number and asks for
        // confirmation first.
        numbers[0].onClick(text);
        assertEquals("确定拨打057187000001", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        // CALL_PHONE is not granted yet, so confirming starts a permission request instead of a
        // call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        // A denial handed to the callback must show a toast and start nothing.
        screen.onRequestPermissionsResult(555, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限将导致该功能无法使用!", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Once the permission is granted, the same confirmation places the call with the number as
        // a tel: URI.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        numbers[0].onClick(text);
        press(DialogAction.POSITIVE);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057187000001", call.getDataString());
    }

    @Test
    public void theEtcLinksOpenTheirPages() {
        EtcActivity.start(host());
        EtcActivity screen = open(EtcActivity.class);
        click(screen.findViewById(R.id.etc_ento));
        WebExamActivity page = open(WebExamActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The ETC entry opens the web screen with its own title and address.
        assertEquals("浙江ETC", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("https://issue.zjetc.cn", shadowOf((WebView) page.findViewById(R.id.exam_container)).getLastLoadedUrl());
    }

    @Test
    public void theStationsWaitingTimesAreListed() {
        HingeActivity.start(host());
        HingeActivity screen = open(HingeActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the airport waiting area. Each of its four figures is read from its own column.
        View airport = row(list, 1);
        assertEquals("机场候车区", text(airport, R.id.hinge_info_name));
        assertEquals("48", text(airport, R.id.hinge_info_sum));
        assertEquals("55", text(airport, R.id.hinge_info_index));
        assertEquals("70", text(airport, R.id.hinge_info_time));
        assertEquals("118", text(airport, R.id.hinge_info_pay));
    }

    @Test
    public void aDriverSignsInExchangesPointsForACouponAndReadsTheRecord() {
        // A phone used by no other test here, so the balance is expected to start at 0 with
        // today's sign-in still open.
        logIn("13907000001", "张三", "330100199001011234", "浙A12345");
        IntegralActivity.start(host());
        IntegralActivity screen = open(IntegralActivity.class);
        TextView fen = screen.findViewById(R.id.integral_fen);
        RecyclerView shop = screen.findViewById(R.id.swipe_target);
        waitFor(() -> "0".equals(fen.getText().toString()) && shop.getAdapter().getItemCount() == 2);

        // Signing in adds 10 points, and the label shows them once the server answers.
        click(screen.findViewById(R.id.integral_check));
        waitFor(() -> "10".equals(fen.getText().toString()));
        assertEquals("领取成功,请到我的优惠券里查看!", ShadowToast.getTextOfLatestToast());

        assertEquals("三墩餐厅5元餐券", text(row(shop, 0), R.id.integral_shop_content));
        // The plus button raises the row's count from 0 to 1, and submitting spends all 10 points:
        // 10 − 10 = 0.
        click(row(shop, 0).findViewById(R.id.integral_shop_plus));
        assertEquals("1", text(row(shop, 0), R.id.integral_shop_index));
        click(screen.findViewById(R.id.integral_shop_submit));
        waitFor(() -> "0".equals(fen.getText().toString()));
        assertEquals("兑换成功!", ShadowToast.getTextOfLatestToast());

        // The record lists the sign-in first and then the exchange, booked as −10.
        click(screen.findViewById(R.id.integral_details));
        IntegralDetailsActivity details = open(IntegralDetailsActivity.class);
        RecyclerView records = details.findViewById(R.id.swipe_target);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("每日签到", text(row(records, 0), R.id.integral_info_details));
        assertEquals("兑换三墩餐厅5元餐券×1", text(row(records, 1), R.id.integral_info_details));
        assertEquals("-10", text(row(records, 1), R.id.integral_info_num));
    }

    @Test
    public void anExchangeNeedsAChoiceAndThePointsAndASecondSignInShowsTheServersRefusal() {
        logIn("13907000002", "李四", "330100198502023456", "浙A12345");
        IntegralActivity.start(host());
        IntegralActivity screen = open(IntegralActivity.class);
        TextView fen = screen.findViewById(R.id.integral_fen);
        RecyclerView shop = screen.findViewById(R.id.swipe_target);
        waitFor(() -> "0".equals(fen.getText().toString()) && shop.getAdapter().getItemCount() == 2);

        // Submitting with nothing chosen is refused on the screen with a toast.
        click(screen.findViewById(R.id.integral_shop_submit));
        assertEquals("请选择兑换商品!", ShadowToast.getTextOfLatestToast());
        // At 0 points, even choosing one coupon is refused.
        click(row(shop, 0).findViewById(R.id.integral_shop_plus));
        assertEquals("您当前可兑换的积分不足!", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.integral_check));
        waitFor(() -> "10".equals(fen.getText().toString()));
        // A second sign-in on the same day reaches the server, and its refusal text is shown as
        // the toast.
        click(screen.findViewById(R.id.integral_check));
        waitFor(() -> "当天已经签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHealthCodeShowsItsColourAndRefreshesAndTheDriversPassengersAreListed() {
        logIn("13907000003", "王五", "330100199001011234", "浙A12345");
        SubstituteActivity.start(host());
        SubstituteActivity substitute = open(SubstituteActivity.class);
        // Sending with no passenger name is refused before anything is uploaded.
        click(substitute.findViewById(R.id.substitute_action));
        assertEquals("请输入乘客姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) substitute.findViewById(R.id.substitute_name)).setText("赵小六");
        ((EditText) substitute.findViewById(R.id.substitute_phone)).setText("13907000099");
        click(substitute.findViewById(R.id.substitute_action));
        // A successful upload closes the form.
        waitFor(substitute::isFinishing);
        assertEquals("上传数据成功!", ShadowToast.getTextOfLatestToast());

        YQActivity.start(host());
        YQActivity screen = open(YQActivity.class);
        ImageView code = screen.findViewById(R.id.yq_code);
        // The hint shows the colour name the server reports, and the code image is drawn along
        // with it.
        waitFor(() -> "绿码".equals(text(screen.getWindow().getDecorView(), R.id.yq_hint)));
        assertNotNull(code.getDrawable());
        // Clearing the image lets the next wait prove that refresh draws a new one.
        code.setImageDrawable(null);
        click(screen.findViewById(R.id.yq_refresh));
        waitFor(() -> code.getDrawable() != null);

        ((TabLayout) screen.findViewById(R.id.yq_load_toolbar)).getTabAt(1).select();
        // The second tab lists passengers. The one entered above appears with a masked name and a
        // label saying the driver filled it in.
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("赵**", text(row(list, 0), R.id.yq_info_name));
        assertEquals("司机代填", text(row(list, 0), R.id.yq_info_type));

        // The menu's more item opens the passenger form again.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_more));
        assertEquals(SubstituteActivity.class.getName(), started().getComponent().getClassName());
    }
}
