/*
 * Robolectric tests of JobInfoActivity, the detail screen for one job-wanted record. The open
 * helper posts a record with postCruiseJob, reads it back with getJobInfo and hands that bean to
 * the start method. redact opens the menu's edit dialog and picks an entry by index: the tests use
 * 0 to refresh, 1 to edit and 2 to delete. awaitOk waits for the screen to finish with RESULT_OK
 * and a given toast, after which each test reads the record from the server to confirm the change.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One job-wanted record, opened from its start method: refreshed, edited, or deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static JobInfoActivity open(String phone) {
        // Each test passes its own phone, so the records don't collide on the server.
        call(OnlineClient.getInstance().postCruiseJob(phone, "孙八", 1, 30, 5, 1, 6000, 1, "白班"));
        JobInfoBean bean = call(OnlineClient.getInstance().getJobInfo(phone, 1));
        Activity host = host();
        // The bean read back from the server, not the values posted, is what the screen is given.
        JobInfoActivity.start(host, bean, 555);
        return next(host, JobInfoActivity.class);
    }

    /** Picks a choice of the menu's edit dialog. */
    private static void redact(JobInfoActivity activity, int choice) {
        shadowOf(activity).clickMenuItem(R.id.menu_redact);
        // Idling lets the edit dialog show before the latest dialog is taken.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(choice).performClick();
    }

    private static void awaitOk(JobInfoActivity activity, String toast) {
        // Finishing is the sign that the server accepted the change.
        waitFor(activity::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void editedRecordReachesTheServer() throws Exception {
        JobInfoActivity activity = open("13912000301");
        assertEquals("孙八", activity.mName.getText().toString());
        assertEquals("白班", activity.mDayTime.getText().toString());
        redact(activity, 1);
        // Choice 1 switches the form to editing, which shows as the submit button appearing.
        assertEquals(View.VISIBLE, activity.mSubmit.getVisibility());
        activity.mWage.setText("8000");
        activity.mRemark.setText("夜班也可");
        click(activity, R.id.job_info_submit);
        awaitOk(activity, "更新数据成功");
        JobInfoBean saved = call(OnlineClient.getInstance().getJobInfo("13912000301", 1));
        // The wage typed as text comes back as the number getExpect returns, and the remark comes
        // back as getRests.
        assertEquals(8000, saved.getExpect());
        assertEquals("夜班也可", saved.getRests());
    }

    @Test
    public void emptyNameIsNotSent() throws Exception {
        JobInfoActivity activity = open("13912000302");
        redact(activity, 1);
        activity.mName.setText("");
        click(activity, R.id.job_info_submit);
        // An empty name stops at a toast, and the server record keeps its old name.
        assertEquals("请输入您的名字", ShadowToast.getTextOfLatestToast());
        assertEquals("孙八", call(OnlineClient.getInstance().getJobInfo("13912000302", 1)).getDriverName());
    }

    @Test
    public void refreshedRecordIsDated() throws Exception {
        JobInfoActivity activity = open("13912000303");
        // Choice 0 refreshes without any edits; afterwards the server record carries an update
        // time.
        redact(activity, 0);
        awaitOk(activity, "更新数据成功");
        assertTrue(call(OnlineClient.getInstance().getJobInfo("13912000303", 1)).getUpdatetime() != null);
    }

    @Test
    public void deletedRecordIsGone() throws Exception {
        JobInfoActivity activity = open("13912000304");
        redact(activity, 2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        awaitOk(activity, "删除数据成功");
        Object answer = call(OnlineClient.getInstance().getJobInfo("13912000304", 1));
        // With no record left, call yields an Exception instead of a bean, and its message is the
        // server's answer for a missing record.
        assertEquals("暂无求职信息", ((Exception) answer).getMessage());
    }
}
