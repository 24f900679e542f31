/*
 * Robolectric tests of MainActivity, the launcher, run against StubServer and a real message
 * broker. The start helper saves the first-start flag and logs a user in at the given level (0 for
 * none, 1 for phone only, 2 for full details). It then binds a real RabbitMQUtil service through
 * the shadow application, builds the activity, and refuses the upgrade check's permission request
 * with answerPermissions. The next helper turns each started intent into a string that can be
 * compared. The broker tests use awaitListener to wait until the app's queue has a consumer before
 * they publish or trigger a remote login.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.register;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.compositetaxi.AppTestSupport;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.ChangeAccountActivity;
import com.sellatro.compositetaxi.ui.account.DetailsActivity;
import com.sellatro.compositetaxi.ui.item.QRActivity;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.stub.StubServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launcher: first start, the login gate, the drawer, the modules and the broker's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Returns the text of a MaterialDialog's content area; the cast fails for any other kind of
     * dialog.
     */
    private static String content(Dialog dialog) {
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    /** The next screen started, with its extras' values in order: "WebActivity|url|title". */
    private static String next(MainActivity activity) {
        // Pops the next started intent, so each call consumes one intent and repeated calls see
        // later screens.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        List<String> values = new ArrayList<>();
        if (intent.getExtras() != null) {
            // Extra values are sorted instead of kept by key, so the string doesn't depend on the
            // bundle's key order. A null value becomes "null".
            for (String key : intent.getExtras().keySet()) values.add(String.valueOf(intent.getExtras().get(key)));
        }
        Collections.sort(values);
        // The class's simple name is made by stripping everything up to the last dot, and it is
        // put first after sorting. An intent with no extras yields just that name.
        values.add(0, intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        return String.join("|", values);
    }

    private static String idNumber(String phone) {
        // Builds an ID number from a fixed prefix and the last four digits of an 11-digit phone,
        // so each test phone gets its own ID number.
        return "33010219800101" + phone.substring(7);
    }

    private static String plate(String phone) {
        // Uses the phone's last three digits, giving each test phone a distinct plate.
        return "浙AT" + phone.substring(8);
    }

    /** The launcher as the host starts it: the real RabbitMQUtil bound, a user in the given state. */
    private static MainActivity start(int loginType, String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the first start as done, so the statement dialog is skipped. The first test builds
        // the activity without this helper in order to see that dialog.
        UserInfoUtil.saveFirst(app, 1);
        if (loginType == 2) {
            logIn(phone, "赵六", idNumber(phone), plate(phone));
        } else if (loginType == 1) {
            logIn(phone, null, null, null);
        }
        // The real service is created and its binder registered for bindService, so the activity's
        // bind connects to it and the broker code runs for real.
        RabbitMQUtil service = Robolectric.buildService(RabbitMQUtil.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RabbitMQUtil.class),
                service.onBind(new Intent(app, RabbitMQUtil.class)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the queued start-up work run, including the upgrade check's permission request that
        // is answered next.
        shadowOf(Looper.getMainLooper()).idle();
        // the upgrade check's permissions: the user refuses them
        answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        return activity;
    }

    /** The system's permission screen answers the pending request (the host's part). */
    private static void answerPermissions(Activity activity, int result) {
        // Robolectric records a permission request as a started intent with this action, and the
        // requested names are read from its extra.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // On a grant, the shadow application also grants the names, so later permission checks
        // agree with the answer given.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.getApplication()).grantPermissions(names);
        // Activity's dispatchRequestPermissionsResult is called by reflection with the last
        // request code and an intent shaped like the system's answer. This makes
        // onRequestPermissionsResult run the way it does on a device.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, shadowOf(activity).getLastRequestedPermission().requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's queue has its consumer. */
    private static void awaitListener(Connection connection, String queue) throws Exception {
        // Polls up to 500 times with a 20 ms sleep each time, about 10 seconds in all, and returns
        // without error if no consumer appears.
        for (int i = 0; i < 500; i++) {
            try (Channel channel = connection.createChannel()) {
                // queueDeclarePassive fails on a queue that doesn't exist, and that failure closes
                // the channel, so each round opens a fresh channel.
                if (channel.queueDeclarePassive(queue).getConsumerCount() > 0) return;
            } catch (Exception notYet) {
                // the queue is not declared yet
            }
            Thread.sleep(20);
            // Idling the main looper between tries lets the app's main-thread work go on setting
            // up the consumer.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A connection to the apps' broker. */
    private static Connection broker() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("mq.example");
        factory.setUsername("YOUR_USERNAME");
        factory.setPassword("YOUR_PASSWORD");
        factory.setVirtualHost("wyc_host");
        return factory.newConnection();
    }

    @Test
    public void theFirstStartShowsTheStatementThenChecksForAnUpgrade() throws Exception {
        // No start helper here: the first-start flag is unset, so the privacy statement appears.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialDialog statement = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("APP隐私政策", statement.getTitleView().getText().toString());
        statement.findViewById(R.id.dialog_statement_action).performClick();
        // Pressing the action while the box is unchecked leaves the dialog open.
        assertTrue(statement.isShowing());
        ((CheckBox) statement.findViewById(R.id.dialog_statement_box)).setChecked(true);
        statement.findViewById(R.id.dialog_statement_action).performClick();
        assertFalse(statement.isShowing());
        assertTrue(UserInfoUtil.getFirst(activity));

        // Accepting the statement leads to the upgrade check's permission request. Granting it
        // lets the check run and show the upgrade dialog.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowDialog.getLatestDialog() != statement);
        assertEquals("升级版本:1.10\n更新内容:修复已知问题", content(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsRefused() throws Exception {
        MainActivity activity = start(0, null);
        // Clearing the toasts ensures the toast read below comes from this call and not from the
        // refusal made inside start.
        ShadowToast.reset();
        // the system ends the request with no answers
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals("拒绝权限将导致系统不能升级!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGateAsksForTheLoginThenForTheDetails() throws Exception {
        MainActivity activity = start(0, null);
        // At level 0 the drawer button opens the login dialog instead of the drawer.
        click(activity, R.id.main_action_drawer);
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录", login.getTitleView().getText().toString());
        login.getActionButton(DialogAction.NEGATIVE).performClick();
        // Module entries are gated too: a different dialog appears, and dismissing it starts
        // nothing.
        click(activity, R.id.module_top_exam);
        assertTrue(ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity = start(1, "13913000021");
        // At level 1 the drawer button reads as a prompt to complete the details, and a module tap
        // asks for them before leading to DetailsActivity.
        assertEquals("完善信息", ((TextView) activity.findViewById(R.id.main_action_drawer)).getText().toString());
        click(activity, R.id.module_top_print);
        MaterialDialog details = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您未完善个人信息,现在去完善?", content(details));
        details.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("DetailsActivity", next(activity));
    }

    @Test
    public void theDrawerSignsInOpensEachRowAndLogsOut() throws Exception {
        MainActivity activity = start(2, "13913000022");
        assertEquals("赵六", ((TextView) activity.findViewById(R.id.main_action_drawer)).getText().toString());
        click(activity, R.id.main_action_drawer);
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer_container);
        // A 1x1 canvas is enough to force draws. The loop gives the drawer's slide up to 20 rounds
        // of 50 ms.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20 && !drawer.isDrawerOpen(Gravity.START); i++) {
            // the drawer slides as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(frame);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        TextView check = activity.findViewById(R.id.drawer_check);
        // Opening the drawer checks today's sign-in, and the toast shows the answer has arrived
        // before the label is read.
        waitForToast("当天未签到");
        assertEquals("今日未签到", check.getText().toString());
        click(activity, R.id.drawer_check);
        // Signing in disables the button once the server answers.
        waitFor(() -> !check.isClickable());
        assertEquals("今日签到成功,积分+10,获得一张每日优惠券，请至“我的优惠券”查看", content(ShadowDialog.getLatestDialog()));

        int[] rows = {R.id.drawer_head, R.id.drawer_discount_coupon, R.id.drawer_integral, R.id.drawer_intention,
                R.id.drawer_service, R.id.drawer_chang_password, R.id.drawer_about};
        Class<?>[] screens = {DetailsActivity.class, QRActivity.class, com.sellatro.compositetaxi.ui.item.IntegralActivity.class,
                IntentionLoadActivity.class, ServiceInfoActivity.class, ChangeAccountActivity.class, AboutActivity.class};
        // rows and screens are paired by index. Because next returns only the bare name, each row
        // must start exactly that screen with no extras.
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i].getSimpleName(), next(activity));
        }

        // Logging out resets the login type to 0 and puts the drawer button back to its login
        // label.
        click(activity, R.id.drawer_logout);
        assertEquals("当前账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserInfoUtil.getLoginType(activity));
        assertEquals("登录", ((TextView) activity.findViewById(R.id.main_action_drawer)).getText().toString());
    }

    @Test
    public void eachModuleEntryOpensItsScreen() throws Exception {
        MainActivity activity = start(2, "13913000023");
        String web = "WebActivity|http://www.servicehub.example:15001/api-web/#/";
        int[] top = {R.id.module_top_exam, R.id.module_top_print, R.id.module_top_report, R.id.module_top_transportation};
        String[] pages = {"mnks/mnlx", "dyxx/zkz", "jsysq/sfxx", "clcx/cllogin"};
        // Each top entry opens WebActivity with the base address, its own page path and a title.
        // After sorting, the address comes before the Chinese title because 'h' sorts below those
        // characters, so startsWith checks the address and leaves the title unchecked.
        for (int i = 0; i < top.length; i++) {
            click(activity, top[i]);
            assertTrue(next(activity).startsWith(web + pages[i] + "|"));
        }
        click(activity, R.id.module_top_aikai);
        // This entry starts its screen asynchronously, so the test waits for the intent before
        // popping it; the banner tap below works the same way.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("AikaiActivity", next(activity));
        // The banner is the container's first child, and tapping its first page opens YQActivity.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.module_top_container)).getChildAt(0);
        banner.getChildAt(0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("YQActivity", next(activity));

        // the centre's news titles, and the industry page's tap
        ViewPager news = activity.findViewById(R.id.module_centre_container);
        // Waits for the first news title from the server before tapping it; the tap opens the
        // industry tab (index 0).
        waitFor(() -> "出租车驾驶员从业资格考试安排".equals(((TextView) news.getChildAt(0).findViewById(R.id.msg_info_start)).getText().toString()));
        news.getChildAt(0).performClick();
        assertEquals("ConsultationActivity|0", next(activity));

        RecyclerView grid = activity.findViewById(R.id.main_module_bottom);
        // The grid is measured and laid out by hand at a tall size so every position has a view
        // holder. Without a layout, findViewHolderForAdapterPosition would return null.
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        // Position 4 is left for the permission step at the end; each remaining position listed
        // maps to the screen at the same index.
        int[] positions = {1, 2, 3, 5, 6, 8, 9, 10, 11};
        String[] screens = {"RecruitmentCruiseActivity", "JobCruiseActivity", "BlogLoadActivity|1", "HingeActivity",
                "WebActivity|http://203.0.113.10/fxxx/#/video|驾驶员继续教育", "RecruitmentOnlineActivity", "JobOnlineActivity",
                "RentalCarActivity", "BlogLoadActivity|0"};
        List<String> opened = new ArrayList<>();
        for (int position : positions) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            opened.add(next(activity));
        }
        // Comparing the whole list at once shows every mismatch in a single failure.
        assertEquals(List.of(screens), opened);

        // the repair shops: after the location permission
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Granting the pending request lets the page of repair shops open.
        answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(next(activity).startsWith("InformationWebActivity|file:///android_asset/main.html|终端维修网点"));
    }

    @Test
    public void aPaymentMessageReachesTheCouponScreenThroughTheBroker() throws Exception {
        MainActivity activity = start(2, "13913000024");
        // The coupon screen is opened before the message is sent, and the payment dialog is
        // awaited while that screen is showing.
        click(activity, R.id.drawer_discount_coupon);
        QRActivity coupons = AppTestSupport.next(activity, QRActivity.class);
        // as the backend sends, once the app listens
        try (Connection connection = broker(); Channel channel = connection.createChannel()) {
            // The app's queue is named from the phone plus "_queue". Publishing only once its
            // consumer exists means the app is listening when the message arrives.
            awaitListener(connection, "13913000024_queue");
            // The routing key is the phone. The body's price, discount and paid fields (20, 3 and
            // 17) come back in the dialog asserted below.
            channel.basicPublish("directExchange", "13913000024", null,
                    "{\"type\":1,\"price\":\"20\",\"yhqje\":\"3\",\"sfje\":\"17\"}".getBytes(StandardCharsets.UTF_8));
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && content(ShadowDialog.getLatestDialog()).startsWith("本次餐费"));
        assertEquals("本次餐费20元\n优惠金额3元\n实际支付17元\n欢迎再次选购", content(ShadowDialog.getLatestDialog()));
        coupons.finish();
    }

    @Test
    public void aLoginElsewhereLogsOutThroughTheBroker() throws Exception {
        // The account exists on the server, but the app starts logged out, so the login goes
        // through the dialog.
        register("13913000025", "赵六", idNumber("13913000025"), plate("13913000025"));
        MainActivity activity = start(0, null);
        click(activity, R.id.main_action_drawer);
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13913000025");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        login.getActionButton(DialogAction.POSITIVE).performClick();
        // Login answers asynchronously, and level 2 means the full details came back.
        waitFor(() -> BaseApplication.getInstance().getLoginType() == 2);
        assertEquals("赵六", ((TextView) activity.findViewById(R.id.main_action_drawer)).getText().toString());

        // the same driver on another device, with his ID number: the backend tells this one
        try (Connection connection = broker()) {
            // This device's queue name includes the device UUID, unlike the payment queue. The
            // connection is closed once the consumer exists.
            awaitListener(connection, "13913000025_" + AppInfoUtil.getUUID() + "_queue");
        }
        // A login under another device id answers with login state 1, and onVerify with the ID
        // number completes it.
        LoginBean elsewhere = call(OnlineClient.getInstance().login("another-device", "13913000025", "abc123"));
        assertEquals(1, elsewhere.getLoginState());
        call(OnlineClient.getInstance().onVerify("another-device", "13913000025", idNumber("13913000025")));
        // The broker's message logs this device out to level 0 and shows the warning dialog.
        waitFor(() -> BaseApplication.getInstance().getLoginType() == 0);
        assertEquals("您的账号已在其他设备,如果不是本人操作,请及时修改密码!", content(ShadowDialog.getLatestDialog()));
        assertEquals("登录", ((TextView) activity.findViewById(R.id.main_action_drawer)).getText().toString());
    }
}
