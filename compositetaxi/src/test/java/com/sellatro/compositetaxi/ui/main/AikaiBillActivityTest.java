/*
 * Robolectric tests of AikaiBillActivity, run against StubServer. The first test logs a driver in,
 * gets an Aikai code and registers with it, then opens the bill list and checks the row order, the
 * first amount, the hint's close button and the intent started from the menu. The second test
 * opens the list for a driver who never registered and waits for the empty view. Both open the
 * screen as the host's next activity, so the login has to be in place before the activity starts.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.rows;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.stub.StubServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Aikai earnings list: its rows, the hint that closes, the menu's download page, and the
 * empty view when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AikaiBillActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests, because every test below sends requests that need the server
        // to be answering.
        StubServer.ensureStarted();
    }

    @Test
    public void billsOfAnAikaiDriverAreListed() throws Exception {
        logIn("13912000101", "李四", "330100199001010101", "");
        // The code returned by sendAikaiCode goes straight into registerAikai. Registering is what
        // gives this driver bills; the second test skips it and gets the empty view.
        String code = call(OnlineClient.getInstance().sendAikaiCode("330100199001010101", "13912000101"));
        call(OnlineClient.getInstance().registerAikai("李四", code, "330100199001010101", "13912000101"));
        AikaiBillActivity activity = next(host(), AikaiBillActivity.class);
        // Rows are filled asynchronously, so the test polls until all three rows are laid out
        // before reading them.
        waitFor(() -> activity.mRecyclerView.getChildCount() == 3);
        // Bills are listed newest date first.
        assertEquals(Arrays.asList("2024-05-05", "2024-05-04", "2024-05-03"), rows(activity.mRecyclerView, R.id.aikai_bill_date));
        assertEquals("386.5", rows(activity.mRecyclerView, R.id.aikai_bill_amount).get(0));

        // Closing the hint hides its view outright (GONE) rather than leaving it invisible.
        click(activity, R.id.aikai_bill_close);
        assertEquals(View.GONE, activity.mHintView.getVisibility());
        // The menu opens a web page, and its address travels as the extra keyed by
        // "AikaiWebActivity".
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        assertEquals("https://app.download.example/safeTaxiDownload.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("AikaiWebActivity"));
    }

    @Test
    public void refusedRequestShowsTheEmptyView() throws Exception {
        logIn("13912000102", "王五", "330100199001010102", "");
        AikaiBillActivity activity = next(host(), AikaiBillActivity.class);
        View empty = activity.findViewById(R.id.swipe_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
