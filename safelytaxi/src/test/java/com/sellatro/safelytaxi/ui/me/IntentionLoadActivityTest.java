/*
 * Checks that the intention screen lists a logged-in driver's job intentions under the tab of
 * their kind, with the details of each row folded or unfolded by taps. The backend is a stub
 * server started once for the class. Each test logs in its own phone number, so data posted by one
 * test never appears in another. The first test posts two intentions of kinds 1 and 2 through
 * OnlineClient before opening IntentionLoadActivity. The second test posts nothing and waits for
 * the empty view.
 */
package com.sellatro.safelytaxi.ui.me;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentionLoadActivityTest {

    /**
     * The stub starts before any test runs, because every test here reaches the backend through
     * it.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void theDriversIntentionsAreListedByTheTabOfTheirKind() throws Exception {
        // This phone number is used only in this test, so the stub holds exactly the two
        // intentions posted below for it.
        String phone = "13908000011";
        // The ID number is a fixed prefix plus the phone number minus its first three digits:
        // "13908000011" gives "08000011", so the ID is "330100199008000011".
        logIn(phone, "张三", "3301001990" + phone.substring(3), "浙A08011");
        // one intention for a cruise posting (1) and one for an online-car posting (2), as the recruitment screens send them
        call(OnlineClient.getInstance().jobIntention(2, phone, 1, "张三"));
        call(OnlineClient.getInstance().jobIntention(3, phone, 2, "张三"));

        IntentionLoadActivity activity = Robolectric.buildActivity(IntentionLoadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The count alone is not enough: the row view exists only after layout, so the wait also
        // needs a bound holder at position 0. The count of 1 shows that the first tab holds only
        // the kind-1 intention.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("招聘巡游车夜班驾驶员", text(row, R.id.intention_item_title));
        assertEquals("城西出租汽车公司", text(row, R.id.intention_item_detail));
        assertEquals("0571-00000012", text(row, R.id.intention_item_phone));

        // a tap unfolds the details, the next one folds them again
        row.findViewById(R.id.intention_item_container).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.intention_item_arr).getVisibility());
        row.findViewById(R.id.intention_item_container).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.intention_item_arr).getVisibility());
        // This third tap leaves the row unfolded before the tab switch, so the later check proves
        // the other tab's row is bound folded rather than inheriting this state.
        row.findViewById(R.id.intention_item_container).performClick();

        // the other tab's intention comes folded, in whichever row it is bound to
        TabLayout tabs = activity.findViewById(R.id.intention_load_tab);
        tabs.getTabAt(1).select();
        // The holder at position 0 can still show the first tab's row until the reload finishes,
        // so the wait is on the expected title rather than on the holder alone.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "招聘网约车专职司机".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.intention_item_title)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intention_item_arr).getVisibility());
    }

    @Test
    public void aDriverWithoutIntentionsSeesTheEmptyView() throws Exception {
        logIn("13908000012", "张三", "330100199008000012", "浙A08012");
        IntentionLoadActivity activity = Robolectric.buildActivity(IntentionLoadActivity.class).setup().get();
        // The driver has no intentions posted, so the load ends with the empty view shown instead
        // of rows.
        waitFor(() -> activity.findViewById(R.id.swipe_empty_view).getVisibility() == View.VISIBLE);
    }
}
