/*
 * Walks the fuel flow: the station list, a station's pumps, a pump's pending order, then the
 * discount dialog and the two ways to pay. The screens start each other for a result. next() takes
 * the intent the previous screen fired, checks its target class and builds the next activity from
 * it. openOrder skips the first two screens: it registers the driver through OnlineClient, fetches
 * the pumps from OnlineClient_Oil and starts the order screen from a bare activity, with the
 * chosen slice of pumps as the order.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.OilRegisterBean;
import com.sellatro.safelytaxi.entry.home.OilSignBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.http.Online.OnlineClient_Oil;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The fuel screens: stations → a station's pumps → a pump's order, its discount and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PetrolStationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Reads a laid-out child by its index, so it only works for rows already on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next for-result intent of the given activity and fails if it targets another
     * class. It returns the new activity already resumed.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aChosenStationRegistersTheDriverAndOpensItsPumpsAndAPumpItsOrder() throws Exception {
        logIn("13909000031", "周八", "330100199001011234", "浙A12345");
        PetrolStationActivity stations = Robolectric.setupActivity(PetrolStationActivity.class);
        RecyclerView list = stations.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("城东加油站", text(list, 0, R.id.petrol_station_name));
        assertEquals("城西路8号", text(list, 1, R.id.petrol_station_address));

        // Choosing a station registers the driver before the pumps screen starts, so the test
        // waits for the intent.
        click(list.getChildAt(0));
        waitFor(() -> shadowOf(stations).peekNextStartedActivityForResult() != null);
        OilingMachineActivity pumps = next(stations, OilingMachineActivity.class);
        RecyclerView grid = pumps.findViewById(R.id.swipe_target);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("1号油枪", text(grid, 0, R.id.oiling_machine_name));

        // A pump opens its order screen without a wait.
        click(grid.getChildAt(0));
        OilingOrderActivity order = next(pumps, OilingOrderActivity.class);
        RecyclerView orders = order.findViewById(R.id.swipe_target);
        waitFor(() -> orders.getChildCount() == 1);
        assertEquals("1号油枪", text(orders, 0, R.id.oiling_order_name));
        assertEquals("92#汽油", text(orders, 0, R.id.oiling_order_type));
        assertEquals("234.00", text(orders, 0, R.id.oiling_order_price));
    }

    /**
     * The order screen of pump 1 at 城东加油站 (234.00 at 92%), opened as the pumps screen opens it
     * (with no orders at all: none pending at the pump).
     */
    private OilingOrderActivity openOrder(String phone) throws Exception {
        return openOrder(phone, 1);
    }

    /**
     * orders sets how many of the station's pumps go into the sign's order as JSON: 1 gives pump
     * 1, and 0 gives an empty list.
     */
    private OilingOrderActivity openOrder(String phone, int orders) throws Exception {
        logIn(phone, "吴九", "330100199001011234", "浙A12345");
        // Registering at station S1001 supplies the keys and member id that the oil service calls
        // need.
        OilRegisterBean register = call(OnlineClient.getInstance().onRegisterOil("S1001", phone));
        OilSignBean sign = new OilSignBean(register.getAppKey(), register.getAppId(), register.getHqId(),
                register.getSecret(), "S1001", register.getMemberId());
        // subList(0, orders) throws if the station has fewer pumps than asked for.
        sign.setOrder(JsonUtil.getInstance().toJson(call(OnlineClient_Oil.getInstance().getOilGun(sign)).subList(0, orders)));
        // A bare activity serves as the launcher, so start() records its intent for next() to pick
        // up.
        Activity pumps = Robolectric.setupActivity(Activity.class);
        OilingOrderActivity.start(pumps, sign);
        return next(pumps, OilingOrderActivity.class);
    }

    /**
     * The dialog can appear after a request, so this waits until the latest dialog is a
     * MaterialDialog.
     */
    private static MaterialDialog discountDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theDiscountsShowWhatTheDriverPays() throws Exception {
        OilingOrderActivity order = openOrder("13909000032");
        click(order.findViewById(R.id.oiling_order_discounts));
        MaterialDialog dialog = discountDialog();
        // The paid amount is the order less the discount: 234.00 − 18.72 = 215.28, and 215.28 /
        // 234.00 = 0.92.
        assertEquals("订单金额:234.00元", dialogText(dialog, R.id.oiling_discounts_sum));
        assertEquals("优惠金额:18.72元", dialogText(dialog, R.id.oiling_discounts_coupon));
        // Alipay is the payment named when no other radio button has been picked.
        assertEquals("支付方式:支付宝", dialogText(dialog, R.id.oiling_discounts_type));
        assertEquals("实付金额:215.28元", dialogText(dialog, R.id.oiling_discounts_amount));
    }

    @Test
    public void withNoOrderPendingTheScreenOpensAndOffersNothingToPay() throws Exception {
        OilingOrderActivity order = openOrder("13909000035", 0);
        // No pending order means an empty list, and the discount button then opens no dialog.
        assertEquals(0, ((RecyclerView) order.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        click(order.findViewById(R.id.oiling_order_discounts));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidByAlipayTheOrderStaysUnpaidOnItsScreen() throws Exception {
        OilingOrderActivity order = openOrder("13909000033");
        click(order.findViewById(R.id.oiling_order_payment));
        // Confirming starts the Alipay payment behind a progress dialog, which must close once the
        // payment call returns.
        click(discountDialog().getActionButton(DialogAction.POSITIVE));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor(() -> !progress.isShowing());
        // The stand-in's PayTask answers unpaid (6001); the screen does nothing with the answer.
        assertNull(ShadowToast.getTextOfLatestToast());
        // No page is opened and the screen stays open, so the order remains unpaid on it.
        assertNull(shadowOf(order).getNextStartedActivityForResult());
        assertFalse(order.isFinishing());
    }

    @Test
    public void paidOtherwiseTheOrderOpensThePaymentPage() throws Exception {
        OilingOrderActivity order = openOrder("13909000034");
        RadioGroup pay = order.findViewById(R.id.oiling_order_paycontainer);
        // The second radio button picks the other payment method, and the dialog then names it.
        click(pay.getChildAt(1));
        click(order.findViewById(R.id.oiling_order_payment));
        MaterialDialog dialog = discountDialog();
        assertEquals("支付方式:微信", dialogText(dialog, R.id.oiling_discounts_type));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // This choice opens the payment web page for a result instead of paying in the app.
        waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        WebExamActivity page = next(order, WebExamActivity.class);
        assertEquals("油管家支付", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
