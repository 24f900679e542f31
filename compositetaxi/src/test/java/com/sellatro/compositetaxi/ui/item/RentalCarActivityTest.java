/*
 * Tests the car lease list and a lease's detail page, neither of which needs a login. The first
 * test reads the newest lease at row 0, then types into the model filter, which narrows the list
 * to one lease. The second opens row 0's page and checks its fields. It then grants CALL_PHONE to
 * the application, confirms the call dialog and inspects the dial intent.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.clickDialog;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.row;
import static com.sellatro.compositetaxi.AppTestSupport.rowView;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The car leases: the list, its filters and a lease's page with its call.
 */
@RunWith(RobolectricTestRunner.class)
public class RentalCarActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void leasesAreListedNewestFirstAndFiltered() {
        RentalCarActivity activity = Robolectric.buildActivity(RentalCarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The newest lease comes first in the list.
        assertEquals("纯电动出租车 城东汽车租赁有限公司 4500 ", row(list, 0));

        ((TextView) activity.findViewById(R.id.rentalcar_model)).setText("混动");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("混动网约车 城西出行服务公司 5200 ", row(list, 0));
    }

    @Test
    public void aLeaseOpensItsPageWhichCallsThePerson() {
        RentalCarActivity list = Robolectric.buildActivity(RentalCarActivity.class).setup().get();
        rowView(list.findViewById(R.id.swipe_target), 0).performClick();
        CarInfoActivity activity = next(list, CarInfoActivity.class);
        assertEquals("城东汽车租赁有限公司", ((TextView) activity.findViewById(R.id.car_info_company)).getText().toString());
        assertEquals("王经理", ((TextView) activity.findViewById(R.id.car_info_name)).getText().toString());
        String other = ((TextView) activity.findViewById(R.id.car_info_other)).getText().toString();
        // The surrounding line breaks require the mileage to be a line of its own in the middle of
        // the text. The first argument prints the whole text if the check fails.
        assertTrue(other, other.contains("\n【车辆行驶里程】3万公里\n"));

        // The permission is granted before the click, so the call is placed directly after the
        // dialog is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.car_info_call).performClick();
        clickDialog(DialogAction.POSITIVE);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL with a tel: URI dials the lease's phone number directly.
        assertEquals("tel:0571-00000001", call.getDataString());
    }
}
