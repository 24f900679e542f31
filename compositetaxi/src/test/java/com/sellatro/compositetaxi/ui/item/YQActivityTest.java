/*
 * Tests the epidemic page and SubstituteActivity, the form where the driver fills in a passenger.
 * The first test waits for the health-code hint to load, then checks the hint, the plate and the
 * QR image. The second opens the form from the menu, fills in a name and phone, submits, and then
 * selects tab 1 of the page's TabLayout. That hides the code container and shows the records,
 * where the new passenger appears with the name masked. The third test checks the form's
 * validation order.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.row;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The epidemic page: the driver's health code and QR, and the passenger records the driver fills
 * in (SubstituteActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class YQActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void healthCodeAndQrShow() {
        logIn("13911000021");
        YQActivity activity = Robolectric.buildActivity(YQActivity.class).setup().get();
        TextView hint = activity.findViewById(R.id.yq_hint);
        // The hint stays empty until the server replies, so it is polled.
        waitFor(() -> hint.length() > 0);
        assertEquals("绿码", hint.getText().toString());
        // No plate was passed to logIn, so this plate comes from the default login profile for the
        // phone.
        assertEquals("浙A00021", ((TextView) activity.findViewById(R.id.yq_number)).getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.yq_code)).getDrawable() != null);
    }

    @Test
    public void aFilledInPassengerShowsInTheRecords() {
        logIn("13911000022");
        YQActivity activity = Robolectric.buildActivity(YQActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_yq);
        // next returns the form screen that the menu item started.
        SubstituteActivity substitute = next(activity, SubstituteActivity.class);
        ((TextView) substitute.findViewById(R.id.substitute_name)).setText("李小四");
        ((TextView) substitute.findViewById(R.id.substitute_phone)).setText("13800000000");
        substitute.findViewById(R.id.substitute_action).performClick();
        waitForToast("上传数据成功!");
        // The form finishes after a successful upload, returning to the page.
        assertTrue(substitute.isFinishing());

        TabLayout tabs = activity.findViewById(R.id.yq_load_toolbar);
        tabs.getTabAt(1).select();
        // Selecting tab 1 hides the code container, so the records list takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.yq_container).getVisibility());
        // The pattern keeps the first character of the name and masks the rest with two asterisks.
        // The next two fields are matched as any non-space text because their values are not fixed
        // here. The last field shows the record was filled in by the driver.
        assertTrue(row(activity.findViewById(R.id.swipe_target), 0).matches("李\\*\\* \\S+ \\S+ 司机代填 "));
    }

    @Test
    public void passengerNameAndPhoneAreAskedFor() {
        logIn("13911000023");
        SubstituteActivity activity = Robolectric.buildActivity(SubstituteActivity.class).setup().get();
        activity.findViewById(R.id.substitute_action).performClick();
        // The name is checked before the phone, so the second click reports only the missing
        // phone.
        waitForToast("请输入乘客姓名");
        ((TextView) activity.findViewById(R.id.substitute_name)).setText("李小四");
        activity.findViewById(R.id.substitute_action).performClick();
        waitForToast("请输入乘客联系电话");
        assertFalse(activity.isFinishing());
    }
}
