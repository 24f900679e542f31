/*
 * Drives the points screen under Robolectric against a stub server started once for the class.
 * Each test logs in its own phone number, so sign-ins and coupons stored on the server never carry
 * over between tests. open builds the activity and blocks until the balance field has text, which
 * shows the server's first reply has been drawn. coupons reads that phone's coupon list straight
 * through the client, so a test can check what a button press changed on the server. Tests press
 * buttons, wait for the toast that follows, then compare the balance, row counters and coupon
 * names.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.row;
import static com.sellatro.compositetaxi.AppTestSupport.rowView;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The points page (balance, sign-in coupon, shop, exchange) and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private IntegralActivity open(String phone) {
        logIn(phone);
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // Waiting for a non-empty balance, and not only for setup, keeps later assertions from
        // racing the asynchronous load of the points data.
        waitFor(() -> ((TextView) activity.findViewById(R.id.integral_fen)).length() > 0);
        return activity;
    }

    private static List<DiscountCouponBean> coupons(String phone) {
        return call(OnlineClient.getInstance().getDiscountCoupon(phone));
    }

    @Test
    public void signInGivesTheDaysCoupon() {
        IntegralActivity activity = open("13911000001");
        activity.findViewById(R.id.integral_check).performClick();
        waitForToast("领取成功,请到我的优惠券里查看!");
        // This phone has no coupons before the button is pressed, so the sign-in coupon is the
        // first entry.
        assertEquals("三墩餐厅每日早餐券", coupons("13911000001").get(0).getYhqmc());
    }

    @Test
    public void exchangeSpendsThePointsOnCoupons() {
        logIn("13911000002");
        // Signing in through the client before the screen opens gives the balance of 10 read
        // below, and also the sign-in coupon at index 0, so the exchanged coupon is expected at
        // index 1.
        call(OnlineClient.getInstance().onChecked("13911000002"));
        IntegralActivity activity = open("13911000002");
        TextView balance = activity.findViewById(R.id.integral_fen);
        assertEquals("10", balance.getText().toString());
        // Row 0 is the meal voucher. One click on plus sets its counter to 1, and submitting it
        // takes the balance from 10 to 0.
        View meal = rowView(activity.findViewById(R.id.swipe_target), 0);
        meal.findViewById(R.id.integral_shop_plus).performClick();
        assertEquals("1", ((TextView) meal.findViewById(R.id.integral_shop_index)).getText().toString());

        activity.findViewById(R.id.integral_shop_submit).performClick();
        waitForToast("兑换成功!");
        // The balance is polled because the refreshed value arrives asynchronously, after the
        // success toast.
        waitFor(() -> "0".equals(balance.getText().toString()));
        assertEquals("三墩餐厅5元餐券", coupons("13911000002").get(1).getYhqmc());
    }

    @Test
    public void nothingChosenOrTooFewPointsSendsNothing() {
        // No sign-in happens for this phone, so it holds no points and both the empty submit and
        // the plus click are refused on the client.
        IntegralActivity activity = open("13911000003");
        View meal = rowView(activity.findViewById(R.id.swipe_target), 0);
        activity.findViewById(R.id.integral_shop_submit).performClick();
        waitForToast("请选择兑换商品!");

        meal.findViewById(R.id.integral_shop_plus).performClick();
        waitForToast("您当前可兑换的积分不足!");
        // The refused plus click leaves the counter at 0 instead of raising it.
        assertEquals("0", ((TextView) meal.findViewById(R.id.integral_shop_index)).getText().toString());
        // An empty coupon list shows that neither refusal reached the server as an exchange.
        assertTrue(coupons("13911000003").isEmpty());
    }

    @Test
    public void detailsListThePointsHistory() {
        logIn("13911000004");
        call(OnlineClient.getInstance().onChecked("13911000004"));
        IntegralActivity activity = open("13911000004");
        activity.findViewById(R.id.integral_details).performClick();
        // next returns the details screen that the click started.
        IntegralDetailsActivity details = next(activity, IntegralDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.swipe_target);
        // The expected text is the row's fields, each followed by a space: the sign-in entry and
        // its 10 points.
        assertEquals("每日签到 10 ", row(list, 0));
    }
}
