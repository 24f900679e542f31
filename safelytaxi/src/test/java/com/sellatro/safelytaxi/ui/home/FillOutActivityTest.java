/*
 * Fills in FillOutActivity, the invoice request form, and submits it to StubServer; in both tests
 * the form finishes once the server accepts. A company invoice goes through a tax code check on
 * the form before anything is sent. Choosing the second tab switches to a personal invoice, which
 * hides the extra fields and needs no tax code. No login is set up for either test.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillOutActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test reaches the server.
        StubServer.ensureStarted();
    }

    private static void type(FillOutActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aCompanyInvoiceNeedsAFullTaxCodeAndIsSent() throws Exception {
        FillOutActivity form = Robolectric.setupActivity(FillOutActivity.class);
        type(form, R.id.fill_out_company, "杭州某某科技有限公司");
        type(form, R.id.fill_out_code, "9133010012345");
        type(form, R.id.fill_out_phone, "13909000021");
        type(form, R.id.fill_out_email, "driver@mail.example");
        type(form, R.id.fill_out_sum, "56.5");
        click(form.findViewById(R.id.fill_out_action));
        // Asserted without waiting: the 13-character tax code is rejected on the form itself, and
        // the form stays open.
        assertEquals("识别码格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // An 18-character code passes the check, so the form is sent and finishes.
        type(form, R.id.fill_out_code, "91330100MA2ABCDE1X");
        click(form.findViewById(R.id.fill_out_action));
        waitFor(form::isFinishing);
    }

    @Test
    public void aPersonalInvoiceIsSentWithoutATaxCode() throws Exception {
        FillOutActivity form = Robolectric.setupActivity(FillOutActivity.class);
        TabLayout tabs = form.findViewById(R.id.fill_out_actionbar);
        // Tab index 1 is the personal invoice.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, form.findViewById(R.id.fill_out_other).getVisibility());
        // A personal invoice hides the extra company fields and fills the company name with a
        // fixed value, so no tax code is typed.
        assertEquals("个人", ((EditText) form.findViewById(R.id.fill_out_company)).getText().toString());
        type(form, R.id.fill_out_phone, "13909000022");
        type(form, R.id.fill_out_email, "driver@mail.example");
        type(form, R.id.fill_out_sum, "30");
        click(form.findViewById(R.id.fill_out_action));
        waitFor(form::isFinishing);
    }
}
