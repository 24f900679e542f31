/*
 * Checks the online-driver recruitment list served by the stub, and the intention button on each
 * row, which requires a login. The list helper measures and lays out the RecyclerView on every
 * poll, because views are only attached to it during layout. The test taps while logged out,
 * expects the login dialog and dismisses it. It then logs in, taps again and reads the stored
 * intention back through the client.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recruitment lists from the server; an intention is sent behind the login gate.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static RecyclerView list(RecruitmentOnlineActivity activity) {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> {
            // Laying out again on each poll attaches rows for any items that have arrived since
            // the last try, until at least one child exists.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list;
    }

    @Test
    public void anIntentionIsSentWhenLoggedInAndAsksForTheLoginOtherwise() throws Exception {
        RecruitmentOnlineActivity activity = Robolectric.buildActivity(RecruitmentOnlineActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The stub serves exactly one recruitment, so child 0 is that one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("招聘网约车专职司机", ((TextView) list.getChildAt(0).findViewById(R.id.recruitment_item_title)).getText().toString());
        assertEquals("22-55岁", ((TextView) list.getChildAt(0).findViewById(R.id.recruitment_item_age)).getText().toString());

        list.getChildAt(0).findViewById(R.id.recruitment_item_intention).performClick();
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录", login.getTitleView().getText().toString());
        // NEGATIVE closes the login dialog without logging in, which leaves the tap with no
        // effect.
        login.getActionButton(DialogAction.NEGATIVE).performClick();

        // The driver logs in without a plate, which is still enough to send an intention.
        logIn("13913000011", "王五", "330102198001010035", "");
        list.getChildAt(0).findViewById(R.id.recruitment_item_intention).performClick();
        waitForToast("添加意向成功");

        List<IntentionBean> held = call(OnlineClient.getInstance().getIntentionInfo("13913000011"));
        assertEquals("招聘网约车专职司机", held.get(0).getInviteTitle());
        // The stored intention names the recruitment that was tapped, and 2 is the invite type the
        // server recorded for it.
        assertEquals(2, held.get(0).getInviteType());
    }
}
