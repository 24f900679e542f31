/*
 * Tests the training-appointment screen against the stub server. Each test logs in with its own
 * phone number, so bookings left on the shared server do not affect the other test. One test books
 * an appointment through OnlineClient, then checks that PlanRecordActivity shows its site and
 * session. It then cancels through the confirm dialog and checks that the server afterwards
 * reports no record. The other test shows that without a booking the "no record" message is
 * toasted and the empty view stays visible.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.clickDialog;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver's training appointment, shown and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRecordActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests, so that every OnlineClient call has a server to
        // reach.
        StubServer.ensureStarted();
    }

    @Test
    public void theAppointmentShowsAndIsCancelled() {
        logIn("13911000041");
        // Books directly on the server so the activity has a record to load. The site "第一练车场" and
        // session "下午场" are the values the assertions below expect.
        call(OnlineClient.getInstance().subscribePlan("1", "13911000041", "张三丰", "P002", "330100199001011234",
                "第一练车场", "下午场", 1, "2024-05-11"));
        PlanRecordActivity activity = Robolectric.buildActivity(PlanRecordActivity.class).setup().get();
        View empty = activity.findViewById(R.id.swipe_empty_view);
        // The empty view is hidden only once the loaded record is shown, so waiting here keeps the
        // field reads from racing the request.
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals("第一练车场", ((TextView) activity.findViewById(R.id.plan_record_title)).getText().toString());
        assertEquals("下午场", ((TextView) activity.findViewById(R.id.plan_record_session)).getText().toString());

        activity.findViewById(R.id.plan_record_action).performClick();
        clickDialog(DialogAction.POSITIVE);
        waitForToast("取消预约成功");
        assertTrue(activity.isFinishing());
        // The lookup failure comes back from call as an Exception value rather than being thrown,
        // so its message can be compared.
        Object record = call(OnlineClient.getInstance().postPlanRecord("13911000041"));
        assertEquals("暂无预约记录", ((Exception) record).getMessage());
    }

    @Test
    public void withoutAnAppointmentTheEmptyViewStays() {
        logIn("13911000042");
        PlanRecordActivity activity = Robolectric.buildActivity(PlanRecordActivity.class).setup().get();
        waitForToast("暂无预约记录");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipe_empty_view).getVisibility());
    }
}
