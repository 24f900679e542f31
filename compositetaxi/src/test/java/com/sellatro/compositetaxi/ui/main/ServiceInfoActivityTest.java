/*
 * Tests the feedback screen against the stub server. A newly logged-in user starts with an empty
 * list and sends one text through the input dialog opened from the menu. The test then checks that
 * the text is listed and that tapping it reports that no reply exists yet.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.rows;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void sentFeedbackIsListedAwaitingItsReply() throws Exception {
        logIn("13912000501", "钱七", "330100199001010501", "");
        ServiceInfoActivity activity = next(host(), ServiceInfoActivity.class);
        View empty = activity.findViewById(R.id.swipe_empty_view);
        // Waiting for the empty view to become visible means the first load has finished with
        // nothing listed. The single row counted later is therefore the one sent here.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        shadowOf(activity).clickMenuItem(R.id.menu_more);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The send button starts disabled while the input is empty.
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("东站候车区路面坑洼");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The row appears only after the send succeeds and the list reloads, so the toast and row
        // checks below run after that point.
        waitFor(() -> activity.mRecyclerView.getChildCount() == 1);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("东站候车区路面坑洼"), rows(activity.mRecyclerView, R.id.service_info_content));

        activity.mRecyclerView.getChildAt(0).findViewById(R.id.service_info_container).performClick();
        // An item without a reply answers the tap with a toast.
        assertEquals("暂无回复!", ShadowToast.getTextOfLatestToast());
    }
}
