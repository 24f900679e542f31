/*
 * Robolectric tests of IntentionLoadActivity, which lists a driver's job intentions under tabs.
 * The first test creates two intentions of different kinds for one phone with jobIntention. It
 * then checks that each tab shows only its own kind and that tapping a row unfolds its detail
 * part. The second test checks that a driver with no intentions gets the empty view.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.rowView;
import static com.sellatro.compositetaxi.AppTestSupport.rows;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentionLoadActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void eachTabListsTheIntentionsOfItsKind() throws Exception {
        logIn("13912000201", "赵六", "330100199001010201", "");
        // Two intentions of different kinds for the same driver, one for each tab.
        call(OnlineClient.getInstance().jobIntention(1, "13912000201", 1, "赵六"));
        call(OnlineClient.getInstance().jobIntention(3, "13912000201", 2, "赵六"));
        IntentionLoadActivity activity = next(host(), IntentionLoadActivity.class);
        waitFor(() -> activity.mRecyclerView.getChildCount() > 0);
        assertEquals(Collections.singletonList("招聘巡游车白班驾驶员"), rows(activity.mRecyclerView, R.id.intention_item_title));
        // a tap unfolds the row; the other tab's intention comes folded in it
        rowView(activity.mRecyclerView, 0).performClick();
        // intention_item_arr is the part that unfolds, and it is visible after the tap.
        assertEquals(View.VISIBLE, rowView(activity.mRecyclerView, 0).findViewById(R.id.intention_item_arr).getVisibility());

        // Selecting tab 1 reloads the list. The wait checks content rather than row count, because
        // the old row stays in place until the new data arrives.
        activity.mTabLayout.getTabAt(1).select();
        waitFor(() -> rows(activity.mRecyclerView, R.id.intention_item_title).contains("招聘网约车专职司机"));
        assertEquals(1, activity.mRecyclerView.getChildCount());
        // A freshly loaded row starts folded.
        assertEquals(View.GONE, rowView(activity.mRecyclerView, 0).findViewById(R.id.intention_item_arr).getVisibility());
    }

    @Test
    public void aDriverWithoutIntentionsSeesTheEmptyView() {
        // A fresh phone with no intentions posted.
        logIn("13912000202", "赵六", "330100199001010202", "");
        IntentionLoadActivity activity = next(host(), IntentionLoadActivity.class);
        waitFor(() -> activity.findViewById(R.id.swipe_empty_view).getVisibility() == View.VISIBLE);
    }
}
