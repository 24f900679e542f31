/*
 * Tests the sign-up dialog for the partner ride-hailing app from start to end, against the stub
 * server. A logged-in driver taps the action, sees their phone number prefilled, and sends for an
 * SMS code. The test gets the same code from the stub through OnlineClient and types it in.
 * Confirming leads to a success dialog, whose confirm opens AikaiWebActivity because the app is
 * not installed. A second tap on the action then finds the phone already registered.
 */
package com.sellatro.safelytaxi.ui.service;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.nextDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.stub.StubServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AikaiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aDriverSignsUpWithTheSmsCodeAndIsSentToTheAppsDownloadPage() throws Exception {
        String phone = "13910000050";
        logIn(phone, 2);
        AikaiActivity activity = Robolectric.setupActivity(AikaiActivity.class);
        click(activity.findViewById(R.id.aikai_action));
        MaterialDialog signUp = nextDialog(null);
        assertEquals(phone, ((TextView) signUp.findViewById(R.id.aikai_phone)).getText().toString());
        // The app's send reaches the stand-in before the driver reads his SMS.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        click(signUp.findViewById(R.id.aikai_send));
        RxJavaPlugins.setIoSchedulerHandler(null);
        // After a successful send, the send button shows a countdown that starts at 60秒.
        assertEquals("60秒", ((TextView) signUp.findViewById(R.id.aikai_send)).getText().toString());
        // The code in the SMS: the stand-in answers the latest one it sent.
        String code = call(OnlineClient.getInstance().sendAikaiCode("330106199001011248", phone));
        ((EditText) signUp.findViewById(R.id.aikai_code)).setText(code);
        click(signUp.getActionButton(DialogAction.POSITIVE));
        MaterialDialog done = nextDialog(signUp);
        assertEquals("注册成功,是否打开“爱开网约车”应用?", done.getContentView().getText().toString());
        // The app is not installed: its download page opens.
        click(done.getActionButton(DialogAction.POSITIVE));
        assertEquals(AikaiWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The stub now knows this phone, so the same action opens the already-registered dialog
        // instead of the sign-up form.
        click(activity.findViewById(R.id.aikai_action));
        assertEquals("手机号已注册,是否打开“爱开网约车”应用?", nextDialog(done).getContentView().getText().toString());
    }
}
