/*
 * Tests the invoice screen, which shows a QR code for the car the driver checked into and fetches
 * it again on a timer. Each test opens the screen through its own ActivityController, so close()
 * can destroy it and end the polling. close() also resets RxJava's scheduler hooks, which the
 * timer test replaces with a TestScheduler. Check-ins are made either by scanning a car code on
 * the screen or directly through OnlineClient before the screen opens.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.carCode;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static com.sellatro.safelytaxi.ui.home.DriverCodeActivityTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.stub.StubServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the screen opened by the test, so close() can destroy it. It stays null for a test
     * that never calls open().
     */
    private ActivityController<InvoiceActivity> mController;

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @After
    public void close() {
        // Ends the screen's polling.
        if (mController != null) mController.destroy();
        // Undoes the computation-scheduler handler set in the timer test, so later tests run on
        // real schedulers.
        RxJavaPlugins.reset();
    }

    private InvoiceActivity open() {
        // setup() runs create, start and resume, so the first fetch begins at once.
        mController = Robolectric.buildActivity(InvoiceActivity.class).setup();
        return mController.get();
    }

    @Test
    public void aScannedCarCodeChecksInAndTheInvoiceCodeShowsAsAQrThatOpensTheForm() throws Exception {
        logIn("13909000011", "王五", "330100199001011234", "浙A12345");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        InvoiceActivity invoice = open();
        View empty = invoice.findViewById(R.id.swipe_empty_view);
        // Without a check-in today, the screen shows its empty view and a toast asking the driver
        // to check in.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("今日未签到,请先签到", ShadowToast.getTextOfLatestToast());
        // With no code loaded, the invoice button only warns.
        click(invoice.findViewById(R.id.action_invoice));
        assertEquals("未获取到开票码信息,请重试!", ShadowToast.getTextOfLatestToast());

        click(invoice.findViewById(R.id.action_scan));
        // A code whose first part is 1234 is refused as invalid. The same code with 12345678 is
        // accepted, and its part after '|' (B5678) becomes the shown number.
        scan(invoice, carCode("1234|B5678"));
        assertEquals("无效的物料码", ShadowToast.getTextOfLatestToast());
        click(invoice.findViewById(R.id.action_scan));
        scan(invoice, carCode("12345678|B5678"));
        waitFor(() -> invoice.findViewById(R.id.invoice_code_container).getVisibility() == View.VISIBLE);
        assertEquals("王五", ((TextView) invoice.findViewById(R.id.invoice_name)).getText().toString());
        assertEquals("B5678", ((TextView) invoice.findViewById(R.id.invoice_number)).getText().toString());
        assertNotNull(((ImageView) invoice.findViewById(R.id.invoice_code_src)).getDrawable());

        click(invoice.findViewById(R.id.action_invoice));
        // The form starts asynchronously, so the test waits for the intent before consuming it.
        waitFor(() -> shadowOf(invoice).peekNextStartedActivity() != null);
        assertEquals(FillOutActivity.class.getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCodeIsFetchedAgainEveryFifteenSeconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on this clock, so the 15-second interval
        // passes only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        logIn("13909000012", "孙七", "330100199001011234", "浙A12345");
        // Checking in before the screen opens means the first fetch already finds C0001.
        call(OnlineClient.getInstance().checkInInvoice(carCode("12345678|C0001"), "13909000012"));
        InvoiceActivity invoice = open();
        TextView number = invoice.findViewById(R.id.invoice_number);
        waitFor(() -> "C0001".equals(number.getText().toString()));

        // The second check-in changes what the next fetch returns, so only a timer tick can bring
        // C0002 onto the screen.
        call(OnlineClient.getInstance().checkInInvoice(carCode("12345678|C0002"), "13909000012"));
        // The ticks come on the timer's own thread.
        Thread timer = new Thread(() -> clock.advanceTimeBy(15, TimeUnit.SECONDS));
        timer.start();
        // join makes sure the tick has fired before the test waits for the screen to change.
        timer.join();
        waitFor(() -> "C0002".equals(number.getText().toString()));
    }

    @Test
    public void aDriverTheInvoiceServiceDoesNotKnowIsSentToAlipayToSignUp() throws Exception {
        // This saved user has no car number, and the test expects the invoice service to treat the
        // driver as unknown and offer sign-up.
        UserInfoUtil.saveUser(app, JsonUtil.getInstance().fromJson(
                "{\"phone\":\"13909000019\",\"name\":\"赵六\",\"idNumber\":\"330100199001011234\"}", UserBean.class));
        InvoiceActivity invoice = open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Intent alipay = shadowOf(invoice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        assertTrue(invoice.isFinishing());
    }
}
