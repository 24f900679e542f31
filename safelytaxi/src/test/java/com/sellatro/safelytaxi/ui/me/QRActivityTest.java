/*
 * Tests the coupon screen against the stub server. The open helper logs in a driver, signs in
 * through onFenCheck to earn the day's 3元 coupon, optionally buys a 5元 coupon, starts QRActivity,
 * and waits until the list reaches the expected count. The tests then tap rows and compare the
 * checkboxes, the total line and the coupons decoded from the QR image, which qrCoupons reads
 * pixel by pixel with ZXing. Payment orders are posted on the default EventBus, and refreshes are
 * sent as "刷新列表" events.
 */
package com.sellatro.safelytaxi.ui.me;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static com.sellatro.stub.StubServer.whileDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.AppTestSupport;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.PayForEntity;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.stub.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes the QR ImageView's bitmap hold real drawn pixels, which qrCoupons needs in
 * order to decode anything.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * A driver (operating with a plate, or not) who signed in today, which gives the day's 3元
     * coupon, and may have bought another; the screen opened and its list loaded.
     */
    private static QRActivity open(String phone, String cph, boolean buy) throws Exception {
        // The ID is derived from the phone as in the other screens' tests: for "13908000001" it
        // becomes "330100199008000001".
        logIn(phone, "张三", "3301001990" + phone.substring(3), cph);
        call(OnlineClient.getInstance().onFenCheck(phone));
        if (buy) buyCoupon(phone);
        QRActivity activity = Robolectric.buildActivity(QRActivity.class).setup().get();
        // The expected count is one row for the sign-in coupon, or two when a coupon was also
        // bought.
        waitFor(() -> list(activity).getAdapter().getItemCount() == (buy ? 2 : 1));
        return activity;
    }

    /**
     * Spends the sign-in's 10 points on a 5元 coupon of the same kind, as IntegralActivity does.
     */
    private static void buyCoupon(String phone) throws Exception {
        // The body names the owner and one unit of commodity 1, built by string concatenation so
        // the phone lands inside the quotes.
        call(OnlineClient.getInstance().payForIntegral("{\"owner_id\":\"" + phone + "\",\"volumeEn\":[{\"commodity_id\":1,\"number\":1}]}"));
    }

    private static RecyclerView list(QRActivity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    private static View row(QRActivity activity, int position) throws InterruptedException {
        // The holder at a position exists only after layout, so the wait comes before the fetch.
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(position) != null);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String total(QRActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.activity_qr_all);
    }

    /**
     * The amounts of the coupons the QR code carries, read off the image.
     */
    private static List<String> qrCoupons(QRActivity activity, String phone) throws Exception {
        // The cast chain requires the QR view to hold a BitmapDrawable; any other drawable would
        // throw here.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.discount_coupon_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells ZXing the image holds only the code, unrotated and with no
        // surrounding content, so it skips locating the code.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text is a JSON object. Its user must equal the phone, and the amount of each
        // couponBeans element is collected as a string, so an empty array gives an empty list.
        JsonObject payload = JsonParser.parseString(text).getAsJsonObject();
        assertEquals(phone, payload.get("user").getAsString());
        List<String> amounts = new ArrayList<>();
        for (JsonElement coupon : payload.getAsJsonArray("couponBeans")) {
            amounts.add(coupon.getAsJsonObject().get("amount").getAsString());
        }
        return amounts;
    }

    @Test
    public void theCouponsAreListedWithOneOfEachKindChosenAndTheQrCarriesTheChoice() throws Exception {
        String phone = "13908000001";
        // This driver has a plate and buys a coupon, so open waits for two rows: the 3元 sign-in
        // coupon and the 5元 one.
        QRActivity activity = open(phone, "浙A08001", true);

        // the sign-in coupon is the first of its kind: chosen, and sorted to the top
        assertEquals("三墩餐厅每日早餐券", text(row(activity, 0), R.id.discount_coupon_title));
        assertTrue(((ToggleButton) row(activity, 0).findViewById(R.id.discount_coupon_box)).isChecked());
        assertEquals("三墩餐厅5元餐券", text(row(activity, 1), R.id.discount_coupon_title));
        assertFalse(((ToggleButton) row(activity, 1).findViewById(R.id.discount_coupon_box)).isChecked());
        assertEquals("总优惠金额:3元", total(activity));
        assertEquals(Collections.singletonList("3"), qrCoupons(activity, phone));

        // choosing the other coupon of the same kind puts it in the first one's place
        row(activity, 1).performClick();
        assertFalse(((ToggleButton) row(activity, 0).findViewById(R.id.discount_coupon_box)).isChecked());
        assertEquals("总优惠金额:5元", total(activity));
        assertEquals(Collections.singletonList("5"), qrCoupons(activity, phone));

        // tapping it again leaves no coupon chosen
        row(activity, 1).performClick();
        assertEquals("总优惠金额:0元", total(activity));
        assertTrue(qrCoupons(activity, phone).isEmpty());
    }

    @Test
    public void aDriverWhoIsNotOperatingSeesHisCouponsButCanChooseNone() throws Exception {
        String phone = "13908000002";
        // An empty plate marks the driver as not operating. Without a purchase there is one row,
        // and nothing starts out chosen, so the total is 0.
        QRActivity activity = open(phone, "", false);
        assertEquals("总优惠金额:0元", total(activity));

        row(activity, 0).performClick();
        assertEquals("该券无法使用,详情请查看优惠券使用规则!", ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleButton) row(activity, 0).findViewById(R.id.discount_coupon_box)).isChecked());
        assertEquals("总优惠金额:0元", total(activity));
        assertTrue(qrCoupons(activity, phone).isEmpty());
    }

    @Test
    public void aMealPaymentFromTheQueueOpensThePaymentPageAndARefreshReloadsTheCoupons() throws Exception {
        String phone = "13908000003";
        // The listener covers only the opening of the screen, to catch the "创建支付队列" event posted
        // while it starts.
        AppTestSupport.Events listener = new AppTestSupport.Events();
        EventBus.getDefault().register(listener);
        QRActivity activity = open(phone, "浙A08003", false);
        EventBus.getDefault().unregister(listener);
        assertTrue(listener.events.contains("创建支付队列"));

        // a meal order as the broker's message arrives through RabbitMQUtil
        PayForEntity order = JsonUtil.getInstance().fromJson("{\"id\":\"7\",\"price\":\"20\",\"yhqje\":\"3\",\"sfje\":\"17\",\"user\":\"" + phone
                + "\",\"type\":1,\"pos_id\":\"1\",\"ddbh\":\"D1\",\"url\":\"http://pay.example/pay?info=\",\"couponBeans\":[{\"id\":\"5\",\"amount\":\"3\"}]}", PayForEntity.class);
        EventBus.getDefault().post(new EventBean("开启支付功能", order));
        assertEquals("本次餐费20元\n优惠金额3元\n实际支付17元\n欢迎再次选购", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // The URL is the order's url followed by id 7, the user, type and pos_id (both 1), ddbh
        // D1, and the id 5 of the single coupon, each ending in "|". It then ends with "&amount="
        // and sfje 17.
        assertEquals("http://pay.example/pay?info=7|" + phone + "|1|1|D1|5|&amount=17", next.getStringExtra("PaymentActivity"));

        // A second coupon bought before the refresh makes the reload observable as a change from
        // one row to two.
        buyCoupon(phone);
        EventBus.getDefault().post(new EventBean("刷新列表"));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);

        // a reload whose coupons can't be had shows none, as the QR code then carries none
        whileDown("getOnlyCoupon", () -> {
            EventBus.getDefault().post(new EventBean("刷新列表"));
            waitFor(() -> list(activity).getVisibility() == View.INVISIBLE);
        });
        assertTrue(qrCoupons(activity, phone).isEmpty());
    }

    @Test
    public void anotherPaymentIsShownAndItsConfirmationReloadsTheCoupons() throws Exception {
        String phone = "13908000004";
        QRActivity activity = open(phone, "浙A08004", false);
        buyCoupon(phone);

        // Type 3 is not the meal type 1, so the dialog says "本次支付金额" instead of "本次餐费", and
        // confirming opens no page.
        PayForEntity order = JsonUtil.getInstance().fromJson("{\"price\":\"30\",\"yhqje\":\"5\",\"sfje\":\"25\",\"type\":3}", PayForEntity.class);
        EventBus.getDefault().post(new EventBean("开启支付功能", order));
        assertEquals("本次支付金额30元\n优惠金额5元\n实际支付25元\n欢迎再次选购", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming starts no activity but reloads the list, which then shows the coupon bought
        // after the screen opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
    }
}
