/*
 * Covers the payment code screens: BindCodeActivity leads to DriverCodeActivity, which starts the
 * CaptureActivity scanner for a result and binds whatever it reads to the driver on StubServer.
 * The helper scan stands in for the scanner's answer by taking the pending request and returning
 * SCAN_RESULT to the activity. Every test checks the outcome twice, once in the QR view's
 * visibility or drawable and once through OnlineClient.isBindingCode.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.acker.simplezxing.activity.CaptureActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.BindCodeBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DriverCodeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void grantCamera() {
        // Camera permission is granted before each test, so opening the scanner meets no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void aCodeScannedFromBindCodeIsBoundAndShownAsAQr() throws Exception {
        logIn("13909000001", "张三", "330100199001011234", "浙A12345");
        BindCodeActivity bind = Robolectric.setupActivity(BindCodeActivity.class);
        click(bind.findViewById(R.id.bind_code_action));
        // The bind action finishes BindCodeActivity and starts DriverCodeActivity for a result,
        // which the next line builds.
        assertTrue(bind.isFinishing());
        DriverCodeActivity code = Robolectric.buildActivity(DriverCodeActivity.class,
                shadowOf(bind).getNextStartedActivityForResult().intent).setup().get();
        ImageView qr = code.findViewById(R.id.packet_code_content);
        // No code is bound yet, so the QR view starts hidden.
        assertEquals(View.GONE, qr.getVisibility());

        click(code.findViewById(R.id.packet_code_container));
        scan(code, "https://qr.alipay.com/sy-13909000001");
        // The QR view and the rebind action appear only after the server has stored the scanned
        // text.
        waitFor(() -> qr.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, code.findViewById(R.id.packet_code_action).getVisibility());
        assertEquals("https://qr.alipay.com/sy-13909000001",
                call(OnlineClient.getInstance().isBindingCode("13909000001")).getSqm());
    }

    @Test
    public void rebindingABoundCodeReplacesItOnTheServer() throws Exception {
        logIn("13909000002", "李四", "330100199001011234", "浙A12345");
        // The code is bound on the server before the screen opens; the returned bean is handed to
        // the screen through start().
        BindCodeBean bound = call(OnlineClient.getInstance().bindingCode("13909000002", "https://qr.alipay.com/old", 0));
        Activity home = Robolectric.setupActivity(Activity.class);
        DriverCodeActivity.start(home, bound);
        DriverCodeActivity code = Robolectric.buildActivity(DriverCodeActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ImageView qr = code.findViewById(R.id.packet_code_content);
        Drawable before = qr.getDrawable();

        // A tap on a bound code scans nothing; the rebind action does.
        click(code.findViewById(R.id.packet_code_container));
        // With a code already bound, a tap on the container starts no activity for a result.
        assertNull(shadowOf(code).getNextStartedActivityForResult());
        click(code.findViewById(R.id.packet_code_action));
        scan(code, "https://qr.alipay.com/new");
        waitFor(() -> qr.getDrawable() != before);
        assertEquals("https://qr.alipay.com/new", call(OnlineClient.getInstance().isBindingCode("13909000002")).getSqm());
    }

    /**
     * The scanner was started for a result (taken off both of Robolectric's lists of started
     * activities); the host hands back what it read.
     */
    static void scan(Activity activity, String text) {
        // Also dropped from the plain list of started activities, so that a later
        // getNextStartedActivity call doesn't return the scanner.
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The scanned text goes back under the SCAN_RESULT extra with RESULT_OK, and the activity
        // receives it as it would from the real scanner.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }
}
