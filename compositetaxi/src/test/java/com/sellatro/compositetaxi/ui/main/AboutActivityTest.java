/*
 * Tests the about screen, opened from the host activity through next. The tests check the version
 * label, the privacy dialog, the upgrade check against the stub server's version, and the service
 * line call. dialog() returns the dialog currently shown, and it is read again after each action.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.dialog;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void versionAndPrivacyStatementShow() {
        AboutActivity activity = next(host(), AboutActivity.class);
        // The version is read through the activity's mVersion field directly.
        assertEquals("当前版本:V1.0", activity.mVersion.getText().toString());
        click(activity, R.id.about_strategy);
        assertEquals("APP隐私政策", dialog().getTitleView().getText().toString());
        // The dialog body is the whole statement string resource, unchanged.
        assertEquals(activity.getString(R.string.statement), dialog().getContentView().getText().toString());
    }

    @Test
    public void upgradeCheckOffersTheServersNewerVersion() throws Exception {
        // All three permissions are granted before the click, so the check runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AboutActivity activity = next(host(), AboutActivity.class);
        click(activity, R.id.about_update);
        // The dialog appears only after the server's reply, so it is polled.
        waitFor(() -> dialog() != null);
        assertEquals("升级提示", dialog().getTitleView().getText().toString());
        // The stub offers version 1.10, which is newer than the V1.0 shown, so the upgrade dialog
        // appears with the server's notes.
        assertEquals("升级版本:1.10\n更新内容:修复已知问题", dialog().getContentView().getText().toString());
    }

    @Test
    public void serviceLineDialsOnceConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutActivity activity = next(host(), AboutActivity.class);
        click(activity, R.id.about_service);
        // The prompt shows the number with its dash, but the dialed URI has the dash removed.
        assertEquals("确定拨打0571-55500123?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057155500123", call.getDataString());
    }
}
