/*
 * Drives the training-plan screens against StubServer. DrillRefreshActivity lists plans in tabs, a
 * row opens DrillDetailActivity, and the detail page subscribes to a plan or cancels it. Most
 * tests log in their own phone through AppTestSupport, switch to the second tab and open its first
 * plan. They then check the status text, the toast, the server's plan record, and the row's
 * background colour, which marks a subscribed plan in the list. The last test stays logged out,
 * then sets login type 1, and expects both submits to be refused.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.clickDialog;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.row;
import static com.sellatro.compositetaxi.AppTestSupport.rowView;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.main.PlanRecordActivity;
import com.sellatro.safelytaxi.entry.PlanRecordBean;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The training plans (no route leads there: DrillRefreshActivity.start), a plan's page where it is
 * subscribed and cancelled, and the menu to the appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class DrillActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Shows the plans of the second tab, once the first tab's came. */
    private static void secondTab(DrillRefreshActivity plans) {
        // row(list, 0) waits until the first tab's plans are shown, so their answer cannot arrive
        // after the tab switch and overwrite the second tab's list.
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        row(list, 0);
        ((TabLayout) plans.findViewById(R.id.drillrefresh_tab)).getTabAt(1).select();
        // The wait ends only when the first row belongs to the second tab's venue.
        waitFor(() -> row(list, 0).startsWith("第二练车场"));
    }

    /** The page of the first plan listed. */
    private static DrillDetailActivity openPlan(DrillRefreshActivity plans) {
        // rowView lays the list out so the row can be clicked; the click records the
        // DrillDetailActivity intent that next builds from.
        rowView(plans.findViewById(R.id.swipe_target), 0).performClick();
        return next(plans, DrillDetailActivity.class);
    }

    private static int background(DrillRefreshActivity plans) {
        // The row's background is read as a ColorDrawable's colour, so the cast needs a plain
        // colour background.
        return ((ColorDrawable) rowView(plans.findViewById(R.id.swipe_target), 0).getBackground()).getColor();
    }

    @Test
    public void aPlanIsSubscribedAndTheListMarksIt() {
        logIn("13911000061");
        DrillRefreshActivity plans = Robolectric.buildActivity(DrillRefreshActivity.class).setup().get();
        secondTab(plans);
        DrillDetailActivity detail = openPlan(plans);
        assertEquals("复训", ((TextView) detail.findViewById(R.id.drill_detail_type)).getText().toString());
        assertEquals("未预约", ((TextView) detail.findViewById(R.id.drill_detail_status)).getText().toString());

        // A logged-in driver with details can submit; the page then shows the subscribed status
        // and the cancel button.
        detail.findViewById(R.id.drill_action_submit).performClick();
        waitForToast("预约成功");
        assertEquals("已预约", ((TextView) detail.findViewById(R.id.drill_detail_status)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.drill_action_cancel).getVisibility());
        // The server's plan record for this phone carries the plate id of the plan just
        // subscribed.
        PlanRecordBean record = call(OnlineClient.getInstance().postPlanRecord("13911000061"));
        assertEquals("P003", record.getPlateId());
        // The list page behind the detail page recolours the row later, so the colour is waited
        // for rather than read once.
        waitFor(() -> background(plans) == 0xFFFDDCB9);

        // The menu item starts PlanRecordActivity.
        shadowOf(plans).clickMenuItem(R.id.menu_plan);
        assertEquals(PlanRecordActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubscribedPlanIsCancelled() {
        logIn("13911000062");
        // The plan is subscribed on the server first, so both the list and the detail page show it
        // as subscribed from the start.
        call(OnlineClient.getInstance().subscribePlan("1", "13911000062", "张三丰", "P003", "330100199001011234",
                "第二练车场", "上午场", 2, "2024-05-12"));
        DrillRefreshActivity plans = Robolectric.buildActivity(DrillRefreshActivity.class).setup().get();
        secondTab(plans);
        waitFor(() -> background(plans) == 0xFFFDDCB9);
        DrillDetailActivity detail = openPlan(plans);
        assertEquals("已预约", ((TextView) detail.findViewById(R.id.drill_detail_status)).getText().toString());

        detail.findViewById(R.id.drill_action_cancel).performClick();
        // Cancelling asks for confirmation in a MaterialDialog; clickDialog waits for it to show
        // and taps its positive button.
        clickDialog(DialogAction.POSITIVE);
        waitForToast("取消成功");
        assertEquals("未预约", ((TextView) detail.findViewById(R.id.drill_detail_status)).getText().toString());
        Object record = call(OnlineClient.getInstance().postPlanRecord("13911000062"));
        // Once the subscription is gone, the plan-record call ends in an error, which call returns
        // as its result.
        assertTrue(record instanceof Exception);
    }

    @Test
    public void logInAndDetailsComeFirst() {
        // No logIn here, so the first submit comes from a logged-out user.
        DrillRefreshActivity plans = Robolectric.buildActivity(DrillRefreshActivity.class).setup().get();
        secondTab(plans);
        DrillDetailActivity detail = openPlan(plans);
        detail.findViewById(R.id.drill_action_submit).performClick();
        waitForToast("请先登录");
        // Besides the toast, the refused submit leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Login type 1 is set straight on the application, with no server login: a user without
        // details.
        BaseApplication.getInstance().setLoginType(1);
        detail.findViewById(R.id.drill_action_submit).performClick();
        waitForToast("该账号未完善个人信息");
        // Neither refusal subscribed the plan.
        assertEquals("未预约", ((TextView) detail.findViewById(R.id.drill_detail_status)).getText().toString());
    }
}
