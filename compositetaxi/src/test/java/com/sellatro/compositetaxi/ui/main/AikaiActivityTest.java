/*
 * Tests the sign-up screen, which sends the driver's phone and id number to the server and then
 * shows one of two dialogs. An unregistered driver gets a registration dialog with the phone, a
 * code field and a send button. A registered driver is asked whether to open the app. checked logs
 * in with a name and id, opens the screen, taps the action and waits for a dialog. Each test uses
 * its own phone and id pair so registrations do not interfere. The third test registers through
 * the client beforehand and adds a launchable activity for the app's package, so the screen finds
 * the app installed.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.dialog;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Aikai sign-up: the check, the registration dialog (code, register), and opening the app or its
 * download page.
 */
@RunWith(RobolectricTestRunner.class)
public class AikaiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static AikaiActivity checked(String phone, String name, String idNumber) {
        logIn(phone, name, idNumber, "");
        AikaiActivity activity = next(host(), AikaiActivity.class);
        click(activity, R.id.aikai_action);
        waitFor(() -> dialog() != null);
        return activity;
    }

    @Test
    public void newDriverRegistersThenGetsTheDownloadPage() throws Exception {
        AikaiActivity activity = checked("13912000701", "周九", "330100199001010701");
        MaterialDialog register = dialog();
        // The phone field is prefilled from the login.
        assertEquals("13912000701", ((TextView) register.findViewById(R.id.aikai_phone)).getText().toString());
        TextView send = (TextView) register.findViewById(R.id.aikai_send);
        send.performClick();
        // After sending, the button shows a 60 second countdown and cannot be clicked, so no
        // second code can be requested during it.
        assertEquals("60秒", send.getText().toString());
        assertFalse(send.isClickable());

        // the code the driver reads in the text message (a resent code stays the same until used)
        String code = call(OnlineClient.getInstance().sendAikaiCode("330100199001010701", "13912000701"));
        ((TextView) register.findViewById(R.id.aikai_code)).setText(code);
        // POSITIVE submits the code and registers.
        register.getActionButton(DialogAction.POSITIVE).performClick();
        // The identity check skips the registration dialog, which may still be current, and waits
        // for the next dialog to appear.
        waitFor(() -> dialog() != null && dialog() != register);
        assertEquals("注册成功,是否打开“爱开网约车”应用?", dialog().getContentView().getText().toString());
        // No app is installed in this test, so confirming opens the download page in
        // AikaiWebActivity.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AikaiWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.download.example/safeTaxiDownload.html", page.getStringExtra("AikaiWebActivity"));
    }

    @Test
    public void emptyCodeIsNotSent() throws Exception {
        checked("13912000702", "吴十", "330100199001010702");
        // Submitting with an empty code is refused on the client with a toast.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The server's verification result for this pair is still 0 after the refused submit.
        assertEquals(0, call(OnlineClient.getInstance().verifyAikai("330100199001010702", "13912000702")).getBody());
    }

    @Test
    public void registeredPhoneOpensTheInstalledApp() throws Exception {
        // The code from the send call is used directly to register, before the screen is opened.
        String code = call(OnlineClient.getInstance().sendAikaiCode("330100199001010703", "13912000703"));
        call(OnlineClient.getInstance().registerAikai("郑一", code, "330100199001010703", "13912000703"));
        // A main activity with a MAIN/LAUNCHER filter makes the package resolvable as a launch
        // intent, so the screen treats the app as installed.
        ComponentName app = new ComponentName("com.yoogonet.netcar", "com.yoogonet.netcar.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, launcher);

        AikaiActivity activity = checked("13912000703", "郑一", "330100199001010703");
        assertEquals("手机号已注册,是否打开“爱开网约车”应用?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yoogonet.netcar", opened.getComponent().getPackageName());
        // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, so adding any other flag would fail
        // the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }
}
