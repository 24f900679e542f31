/*
 * Tests the search on MainActivity's home page and what its results do for a driver who is logged
 * out. search() types into the search field and then runs the main looper, so the result list is
 * up to date before it is read. open() finds an entry's position in the adapter's data list and
 * clicks its title. nextScreen() reads the next activity started from the screen. One result opens
 * its screen directly, another opens the login dialog instead, a tap elsewhere on the page clears
 * the results, and the industry entry opens its screen.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.clickItem;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.HomeSearchAdapter;
import com.sellatro.safelytaxi.ui.HomeSearchEnum;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.stub.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<MainActivity> mController;

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @After
    public void stop() {
        // Every test builds the controller, and each one is destroyed after its test.
        mController.destroy();
    }

    private static void search(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.home_search_container)).setText(text);
        // Runs the work that the text change queued on the main looper, which updates the result
        // list before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void open(RecyclerView results, HomeSearchEnum entry) {
        // The position comes from the adapter's own data, so the test clicks the right row
        // whatever order the results are listed in.
        clickItem(results, ((HomeSearchAdapter) results.getAdapter()).getDataList().indexOf(entry), R.id.home_search_title);
    }

    private static String nextScreen(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSearchFindsEntriesByTitleAndOpensThemBehindTheGateWhereTheyAskIt() throws Exception {
        // Type 0 means logged out, which is the state the gate checks.
        logIn("13910000060", 0);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mController.get();
        RecyclerView results = activity.findViewById(R.id.home_search_window);

        search(activity, "招聘");
        // The first search returns two entries.
        assertEquals(2, results.getAdapter().getItemCount());
        open(results, HomeSearchEnum.JSZPPXY);
        // While logged out, this entry still opens its screen directly.
        assertEquals(RecruitmentCruiseActivity.class.getName(), nextScreen(activity));

        search(activity, "租赁");
        open(results, HomeSearchEnum.QZZL);
        // This entry sits behind the gate, so a logged-out driver gets the login dialog instead of
        // a new screen.
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录", login.getTitleView().getText().toString());
        // The negative button closes the dialog without logging in.
        click(login.getActionButton(DialogAction.NEGATIVE));

        click(activity.findViewById(R.id.home_container));
        // A tap on the page outside the search clears the results.
        assertEquals(0, results.getAdapter().getItemCount());

        click(activity.findViewById(R.id.home_industry_container));
        assertEquals(ConsultationActivity.class.getName(), nextScreen(activity));
    }
}
