/*
 * Checks the recruitment lists of cruise and online-car postings. Typing into a filter field
 * narrows the list as the text changes. The intention button depends on who is signed in, set
 * through logIn's type number and setLoginType. A visitor is asked to log in, a driver at login
 * type 1 is sent to complete his details, and at type 2 the intention is sent and read back
 * through OnlineClient.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.clickItem;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The postings of each kind, filtered on the screen, and an intention sent after the login checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Both recruitment screens keep their list under swipe_target.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    @Test
    public void cruisePostingsAreFilteredAndAVisitorIsAskedToLogInBeforeTheIntention() throws Exception {
        logIn("13910000040", 0);
        RecruitmentCruiseActivity activity = Robolectric.setupActivity(RecruitmentCruiseActivity.class);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.cruise_recruitment_company)).setText("城西");
        // The company filter leaves one of the two postings.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        clickItem(list(activity), 0, R.id.recruitment_item_intention);
        // A visitor tapping the intention button gets the login dialog.
        assertEquals("登录", dialog().getTitleView().getText().toString());
        assertEquals("25-45岁", text(list(activity).findViewHolderForAdapterPosition(0).itemView, R.id.recruitment_item_age));
        // Dismisses the login dialog so the filter fields can be typed into again.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();

        // a wage no posting pays leaves none
        ((EditText) activity.findViewById(R.id.cruise_recruitment_wage)).setText("99999999999");
        // When nothing matches, the list becomes INVISIBLE instead of showing no rows.
        waitFor(() -> list(activity).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aDriverMustCompleteHisDetailsThenHisIntentionIsSent() throws Exception {
        logIn("13910000041", 2);
        // At login type 1 the intention is refused with a prompt to complete the personal details.
        BaseApplication.getInstance().setLoginType(1);
        RecruitmentOnlineActivity activity = Robolectric.setupActivity(RecruitmentOnlineActivity.class);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        clickItem(list(activity), 0, R.id.recruitment_item_intention);
        assertEquals("您未完善个人信息,现在去完善?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // At login type 2 the same click sends the intention.
        BaseApplication.getInstance().setLoginType(2);
        clickItem(list(activity), 0, R.id.recruitment_item_intention);
        waitFor(() -> "添加意向成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the intention back from the server: one entry, of posting kind 2, naming the
        // posting's company.
        List<IntentionBean> intentions = call(OnlineClient.getInstance().getIntentionInfo("13910000041"));
        assertEquals(1, intentions.size());
        assertEquals(2, intentions.get(0).getInviteType());
        assertEquals("城北出行科技公司", intentions.get(0).getCompany());

        ((EditText) activity.findViewById(R.id.online_recruitment_wage)).setText("99999999999");
        // The same wage filter empties the online screen's list too.
        waitFor(() -> list(activity).getVisibility() == View.INVISIBLE);
    }
}
