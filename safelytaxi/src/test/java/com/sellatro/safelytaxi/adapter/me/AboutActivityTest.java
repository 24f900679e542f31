/*
 * Opens AboutActivity from a plain host activity, using the intent its start method sends, with
 * StubServer running, and checks its three actions. The upgrade check shows the server's newer
 * version. The service line asks for the call permission, then confirms before dialling. The
 * privacy entry shows the statement text. Dialogs are read through AppTestSupport.dialog, which
 * returns the latest one shown.
 */
package com.sellatro.safelytaxi.adapter.me;

import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.safelytaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The intent that start sent from the host is taken from the host's shadow and used to build
     * the screen, so whatever extras it carries reach AboutActivity.
     */
    private static AboutActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(host);
        return Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theScreenShowsTheVersionAndTheUpgradeCheckOffersTheServersNewerOne() throws Exception {
        AboutActivity activity = open();
        assertEquals("当前版本:V1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());

        // These permissions are granted up front so the upgrade check goes ahead without asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.about_update).performClick();
        // waitFor runs the main looper until the server's answer puts a dialog on screen.
        waitFor(() -> dialog() != null);
        assertEquals("升级提示", dialog().getTitleView().getText().toString());
        assertEquals("升级版本:1.10\n更新内容:修复已知问题", dialog().getContentView().getText().toString());
    }

    @Test
    public void theServiceLineIsDialledOnceThePermissionIsGrantedAndTheCallConfirmed() {
        AboutActivity activity = open();
        activity.findViewById(R.id.about_service).performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // the user allows it
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is fed back with the request code the screen itself used, paired with a grant
        // for CALL_PHONE.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("确定拨打0571-55500123?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming starts an ACTION_CALL intent whose tel URI is the dialog's number without its
        // hyphen.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057155500123", call.getDataString());
    }

    @Test
    public void thePrivacyStatementIsShown() {
        AboutActivity activity = open();
        activity.findViewById(R.id.about_strategy).performClick();
        // Idling the main looper lets the click's work run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("APP隐私政策", dialog().getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.statement), dialog().getContentView().getText().toString());
    }
}
