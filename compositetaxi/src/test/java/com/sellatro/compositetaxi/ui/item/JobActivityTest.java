/*
 * Tests the two job-wanted forms, cruise (type 1) and online (type 2), against the stub server,
 * using one phone number per test. withRecord posts a record through the client before the screen
 * is built, so the screen's first load finds it and asks what to do. clickDialog answers that
 * question: negative loads the record into the form for editing, and neutral followed by positive
 * withdraws it. submit presses a submit button, waits for the expected toast and requires the
 * screen to be finishing. job reads the stored record back, or the failure when none exists, so
 * the tests can check what reached the server.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.clickDialog;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.type;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job-wanted forms of cruise (type 1) and online (type 2) drivers: post, edit, withdraw.
 */
@RunWith(RobolectricTestRunner.class)
public class JobActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The return type is Object because call hands back either a JobInfoBean or, when no record
     * exists, an Exception. Callers cast to whichever they expect.
     */
    private static Object job(String phone, int type) {
        return call(OnlineClient.getInstance().getJobInfo(phone, type));
    }

    private static void submit(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        waitForToast(toast);
        // A finishing screen marks a successful submit. A failed validation leaves the screen
        // open, as emptyNumbersAreAskedForAndNothingIsSent shows.
        assertTrue(activity.isFinishing());
    }

    /** The screen of a driver who posted a record: it will ask what to do with it. */
    private static <T extends Activity> T withRecord(Class<T> screen, String phone, int type) {
        logIn(phone);
        // These values are what the edit tests expect to see in the form. For the cruise record
        // that means a wage of 8000 and the night shift checked.
        call(type == 1 ? OnlineClient.getInstance().postCruiseJob(phone, "张三丰", 1, 35, 10, 1, 8000, 2, "")
                : OnlineClient.getInstance().postOnlineJob("", phone, "张三丰", 1, 35, 0, "", 1, 8000, 1, ""));
        // The record already exists when setup runs, so the screen's first load finds it and shows
        // its dialog.
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void cruiseRecordIsPosted() {
        logIn("13911000011");
        JobCruiseActivity activity = Robolectric.buildActivity(JobCruiseActivity.class).setup().get();
        type(activity, R.id.job_cruise_age, "35");
        type(activity, R.id.job_cruise_years, "10");
        type(activity, R.id.job_cruise_wage, "8000");
        submit(activity, R.id.job_cruise_submit, "发布求职信息成功");
        // The name is never typed on this form, so the stored name comes from the profile that
        // logIn set up.
        JobInfoBean job = (JobInfoBean) job("13911000011", 1);
        assertEquals("张三丰", job.getDriverName());
        assertEquals(10, job.getDriverold());
        assertEquals(8000, job.getExpect());
    }

    @Test
    public void cruiseRecordIsEdited() {
        JobCruiseActivity activity = withRecord(JobCruiseActivity.class, "13911000012", 1);
        // NEGATIVE picks editing, which fills the form from the stored record. The asserts below
        // check the wage and shift fields.
        clickDialog(DialogAction.NEGATIVE);
        assertEquals("8000", ((TextView) activity.findViewById(R.id.job_cruise_wage)).getText().toString());
        assertEquals(R.id.job_shift_night, ((RadioGroup) activity.findViewById(R.id.job_cruise_shift)).getCheckedRadioButtonId());
        type(activity, R.id.job_cruise_wage, "9000");
        // Editing posts an update, which gives a different toast from the first posting.
        submit(activity, R.id.job_cruise_submit, "更新信息成功!");
        assertEquals(9000, ((JobInfoBean) job("13911000012", 1)).getExpect());
    }

    @Test
    public void cruiseRecordIsWithdrawn() {
        withRecord(JobCruiseActivity.class, "13911000013", 1);
        // NEUTRAL picks withdrawing, and the POSITIVE click that follows confirms it in a second
        // dialog.
        clickDialog(DialogAction.NEUTRAL);
        clickDialog(DialogAction.POSITIVE);
        waitForToast("撤消记录成功!");
        // Once the record is withdrawn, the lookup fails and its exception carries the server's
        // no-record message.
        assertEquals("暂无求职信息", ((Exception) job("13911000013", 1)).getMessage());
    }

    @Test
    public void emptyNumbersAreAskedForAndNothingIsSent() {
        logIn("13911000014");
        JobCruiseActivity activity = Robolectric.buildActivity(JobCruiseActivity.class).setup().get();
        // Validation checks age, then driving years, then wage, and stops at the first empty
        // field. Each click therefore reports only the next missing number.
        activity.findViewById(R.id.job_cruise_submit).performClick();
        waitForToast("请输入您的年龄");
        type(activity, R.id.job_cruise_age, "35");
        activity.findViewById(R.id.job_cruise_submit).performClick();
        waitForToast("请输入您的驾龄");
        type(activity, R.id.job_cruise_years, "10");
        activity.findViewById(R.id.job_cruise_submit).performClick();
        waitForToast("请输入期望薪资");
        assertFalse(activity.isFinishing());
        // The lookup still fails, so none of the three attempts posted a record.
        assertTrue(job("13911000014", 1) instanceof Exception);
    }

    @Test
    public void onlineRecordWithoutACarIsPosted() {
        logIn("13911000015");
        JobOnlineActivity activity = Robolectric.buildActivity(JobOnlineActivity.class).setup().get();
        // A model is typed before the no-car option is chosen. This shows that hiding the model
        // container also clears the model: the saved record has isCar 0 and an empty model.
        type(activity, R.id.job_online_model, "轿车");
        activity.findViewById(R.id.job_has_no).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.job_online_modelcontainer).getVisibility());
        type(activity, R.id.job_online_age, "30");
        // The online form uses the cruise form's wage id for its own wage field.
        type(activity, R.id.job_cruise_wage, "7000");
        submit(activity, R.id.job_online_submit, "发布求职信息成功");
        JobInfoBean job = (JobInfoBean) job("13911000015", 2);
        assertEquals(0, job.getIsCar());
        assertEquals("", job.getCarModel());
        assertEquals(7000, job.getExpect());
    }

    @Test
    public void onlineRecordIsEditedWithItsType() {
        JobOnlineActivity activity = withRecord(JobOnlineActivity.class, "13911000016", 2);
        clickDialog(DialogAction.NEGATIVE);
        // The stored work type 1, checked again after saving, shows as job_type_type0 checked, so
        // the form maps between the two.
        assertEquals(R.id.job_type_type0, ((RadioGroup) activity.findViewById(R.id.job_online_type)).getCheckedRadioButtonId());
        type(activity, R.id.job_cruise_wage, "9500");
        submit(activity, R.id.job_online_submit, "更新信息成功!");
        JobInfoBean job = (JobInfoBean) job("13911000016", 2);
        assertEquals(9500, job.getExpect());
        assertEquals(1, job.getWork_type());
    }

    @Test
    public void onlineRecordIsWithdrawn() {
        withRecord(JobOnlineActivity.class, "13911000017", 2);
        clickDialog(DialogAction.NEUTRAL);
        clickDialog(DialogAction.POSITIVE);
        waitForToast("撤消记录成功!");
        assertTrue(job("13911000017", 2) instanceof Exception);
    }
}
