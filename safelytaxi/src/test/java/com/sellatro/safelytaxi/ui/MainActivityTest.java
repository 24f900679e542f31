/*
 * Starts MainActivity with StubServer running, after AppTestSupport has stored a visitor (type 0)
 * or a driver with details (type 2). It checks the first-start dialogs, the gate on home tiles for
 * each login type, all four tabs, sign-in, login and logout. Tabs are switched by clicking
 * children of the HomeTabLayout and read back from the ViewPager's current item. Tests that need
 * the message service bind the app's RabbitMQUtil before start. After each test, stop destroys the
 * activity and unbinds the service, so nothing carries into the next test.
 */
package com.sellatro.safelytaxi.ui;

import static com.sellatro.safelytaxi.AppTestSupport.bindRabbitMQ;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.clickItem;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.register;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.ui.account.ChangeAccountActivity;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.safelytaxi.ui.home.HingeActivity;
import com.sellatro.safelytaxi.ui.home.WebExamActivity;
import com.sellatro.safelytaxi.ui.life.LifeInfoActivity;
import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.safelytaxi.view.HomeTabLayout;
import com.sellatro.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so stop can destroy the activity after each test. It stays null when a test never calls
     * start.
     */
    private ActivityController<MainActivity> mController;
    /**
     * Set only by tests that bind RabbitMQUtil. stop calls onUnbind on it only when it is
     * non-null.
     */
    private RabbitMQUtil mRabbitMQ;

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private MainActivity start() {
        // setup runs the activity through resume, so its first dialogs and requests have already
        // been made when start returns.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mController.get();
    }

    @After
    public void stop() {
        if (mController != null) mController.destroy();
        if (mRabbitMQ != null) mRabbitMQ.onUnbind(null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity takes the next queued intent off the queue, so consecutive calls
        // check consecutive launches in order.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tab(Activity activity, int index) {
        // The tab bar's child at the given index is that tab. click idles the main looper, so the
        // page switch has happened by the time it returns.
        click(((HomeTabLayout) activity.findViewById(R.id.main_actionbar)).getChildAt(index));
    }

    private static int currentTab(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.main_container)).getCurrentItem();
    }

    @Test
    public void theFirstStartShowsTheStatementThenTheUpgradeOnceThePermissionsAreGranted() throws Exception {
        MainActivity activity = start();
        MaterialDialog statement = dialog();
        assertEquals("APP隐私政策", statement.getTitleView().getText().toString());
        // Pressing the action with the box unchecked leaves the statement open. Only after the box
        // is checked does the action close the dialog and record the first start.
        click(statement.findViewById(R.id.dialog_statement_action));
        assertTrue(statement.isShowing());
        ((CheckBox) statement.findViewById(R.id.dialog_statement_box)).setChecked(true);
        click(statement.findViewById(R.id.dialog_statement_action));
        assertFalse(statement.isShowing());
        assertTrue(UserInfoUtil.getFirst(activity));

        // The user grants the permissions the upgrade asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Closing the statement leads to a permission request. The test grants every requested
        // permission and answers with three zeros, which equal PERMISSION_GRANTED, so the upgrade
        // check can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        // waitFor runs the main looper until the latest dialog is no longer the statement; here it
        // becomes the upgrade prompt.
        waitFor(() -> ShadowDialog.getLatestDialog() != statement);
        assertEquals("升级提示", dialog().getTitleView().getText().toString());

        // Behind the dialogs, the home tab: its headlines and a visitor's score panel.
        waitFor(() -> !text(activity, R.id.home_message).isEmpty());
        // The headlines arrive from the server, so the test first waits for the message text to be
        // non-empty. A visitor's score panel shows the not-logged-in label.
        assertEquals("出租车驾驶员从业资格考试安排", text(activity, R.id.home_message));
        assertEquals("服务区司机之家开放时间", text(activity, R.id.home_service));
        assertEquals("未登录", text(activity, R.id.home_quan_name));
        assertEquals(0, currentTab(activity));
    }

    @Test
    public void aTileBehindTheGateAsksAVisitorToLogInADriverWithoutDetailsToCompleteThemAndOpensForTheRest() throws Exception {
        // Type 0 leaves a visitor who has only accepted the statement. The same screen is later
        // retried with the application's login type raised to 1 and then 2, without restarting.
        logIn("13910000010", 0);
        MainActivity activity = start();
        // Row 0 of the action list is tapped through its own container id.
        clickItem(activity.findViewById(R.id.home_action_container), 0, R.id.home_action_container);
        MaterialDialog login = dialog();
        assertEquals("登录", login.getTitleView().getText().toString());
        click(login.getActionButton(DialogAction.NEGATIVE));
        assertFalse(login.isShowing());

        // Only the application's login type changes, with nothing stored, and the next tap already
        // follows the new type.
        BaseApplication.getInstance().setLoginType(1);
        clickItem(activity.findViewById(R.id.home_action_container), 0, R.id.home_action_container);
        assertEquals("您未完善个人信息,现在去完善?", dialog().getContentView().getText().toString());
        click(dialog().getActionButton(DialogAction.POSITIVE));
        assertStarted(activity, DetailsActivity.class);

        BaseApplication.getInstance().setLoginType(2);
        clickItem(activity.findViewById(R.id.home_action_container), 0, R.id.home_action_container);
        assertStarted(activity, WebExamActivity.class);
    }

    @Test
    public void eachTabOpensWithItsEntries() throws Exception {
        // A driver with details and a bound message service can open the entries on the service,
        // life and me tabs.
        logIn("13910000011", 2);
        mRabbitMQ = bindRabbitMQ();
        MainActivity activity = start();

        tab(activity, 1);
        assertEquals(1, currentTab(activity));
        // Positions 12 and 1 of the service list lead to HingeActivity and WebExamActivity
        // respectively.
        clickItem(activity.findViewById(R.id.service_container), 12, R.id.item_container);
        assertStarted(activity, HingeActivity.class);
        clickItem(activity.findViewById(R.id.service_container), 1, R.id.item_container);
        assertStarted(activity, WebExamActivity.class);

        tab(activity, 2);
        // The life tab's weather text comes from the server, so the test waits for it before
        // tapping.
        waitFor(() -> text(activity, R.id.weather_describe).equals("24℃  多云"));
        // The location, storage and phone-state permissions are granted before the life entry is
        // tapped, so the entry opens LifeInfoActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        clickItem(activity.findViewById(R.id.life_container), 0, R.id.life_info_item);
        assertStarted(activity, LifeInfoActivity.class);

        tab(activity, 3);
        assertEquals(3, currentTab(activity));
        assertEquals("张三", text(activity, R.id.me_name));
        assertEquals("13910000011", text(activity, R.id.me_phone));
        // Row 3 of the me list opens ChangeAccountActivity.
        clickItem(activity.findViewById(R.id.me_container), 3, R.id.me_container);
        assertStarted(activity, ChangeAccountActivity.class);
    }

    @Test
    public void aVisitorStaysOffTheMeTab() throws Exception {
        logIn("13910000014", 0);
        MainActivity activity = start();
        // When a visitor taps the me tab, the pager stays on tab 0 and the login dialog appears;
        // its negative button dismisses it.
        tab(activity, 3);
        assertEquals(0, currentTab(activity));
        assertEquals("登录", dialog().getTitleView().getText().toString());
        click(dialog().getActionButton(DialogAction.NEGATIVE));
    }

    @Test
    public void aVisitorWhoLogsInHasTheMessageServiceBound() throws Exception {
        // The account exists on the server while the device holds a visitor, so the login goes
        // through the dialog the me tab opens.
        register("13910000015");
        logIn("13910000015", 0);
        mRabbitMQ = bindRabbitMQ();
        MainActivity activity = start();
        tab(activity, 3);
        ((EditText) dialog().findViewById(R.id.login_phone)).setText("13910000015");
        ((EditText) dialog().findViewById(R.id.login_pwd)).setText("123456");
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the login toast appears, exactly one service connection is bound on the
        // application.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void aDriverSignsInOnTheMeTab() throws Exception {
        logIn("13910000012", 2);
        mRabbitMQ = bindRabbitMQ();
        MainActivity activity = start();
        tab(activity, 3);
        // The sign-in hint loads from the server. One tap changes the hint, hides the button and
        // shows a dialog announcing 10 points.
        waitFor(() -> "领取今日积分".equals(text(activity, R.id.me_pop_hint)));
        click(activity.findViewById(R.id.me_pop));
        waitFor(() -> "今日已签到".equals(text(activity, R.id.me_pop_hint)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.me_pop).getVisibility());
        assertTrue(dialog().getContentView().getText().toString().startsWith("今日签到成功,积分+10"));
        // The home tab reloads the score and the day's coupon, and passes the score on to the me tab.
        waitFor(() -> "10".equals(text(activity, R.id.me_fen)));
        assertEquals("10", text(activity, R.id.home_quan_fen));
        assertEquals("当前共1张优惠券可用", text(activity, R.id.home_quan_sum));
    }

    @Test
    public void logoutLeavesAVisitorOnTheHomeTab() throws Exception {
        logIn("13910000013", 2);
        mRabbitMQ = bindRabbitMQ();
        MainActivity activity = start();
        // Waiting for the driver's name on the home tab ensures the user data has loaded before
        // logout.
        waitFor(() -> "张三".equals(text(activity, R.id.home_quan_name)));
        tab(activity, 3);
        // Logout sets the stored login type to 0 and the phone to an empty string and returns to
        // tab 0. The home score panel then goes back to the not-logged-in label.
        click(activity.findViewById(R.id.me_logout));
        assertEquals("当前账号已注销", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserInfoUtil.getLoginType(activity));
        assertEquals("", UserInfoUtil.getPhone(activity));
        assertEquals(0, currentTab(activity));
        waitFor(() -> "未登录".equals(text(activity, R.id.home_quan_name)));
    }
}
