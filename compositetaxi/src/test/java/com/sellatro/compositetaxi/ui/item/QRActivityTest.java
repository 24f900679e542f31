/*
 * Tests the coupons screen, which lists the driver's coupons, adds up the chosen ones and shows a
 * payment entity carrying them as a QR image. open logs in a driver with a name, id number and
 * plate, signs in through the client so one coupon exists, then waits for the first row. qr reads
 * the image back from the ImageView, decodes it with ZXing and parses the text as JSON into
 * PayForEntity, so each test checks what a scanner would read. Events posted on the default
 * EventBus start a reload (code 6) and a payment (code 7).
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.clickDialog;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.row;
import static com.sellatro.compositetaxi.AppTestSupport.rowView;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static com.sellatro.stub.StubServer.whileDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.main.PaymentActivity;
import com.sellatro.safelytaxi.entry.PayForEntity;
import com.sellatro.stub.StubServer;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The coupons page: the coupons, the QR of the payment entity with the chosen ones, and the
 * payment a pay event starts.
 */
@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** A driver with the day's coupon, on the coupons page once its list came. */
    private static QRActivity open(String phone, String cph) {
        logIn(phone, "张三丰", "330100199001011234", cph);
        call(OnlineClient.getInstance().onChecked(phone));
        QRActivity activity = Robolectric.buildActivity(QRActivity.class).setup().get();
        // row is called only to wait: it returns once row 0 exists, and its text is not needed
        // here.
        row(activity.findViewById(R.id.swipe_target), 0);
        return activity;
    }

    private static PayForEntity qr(QRActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.discount_coupon_qr)).getDrawable()).getBitmap();
        // The buffer assumes a 100 by 100 QR bitmap. getPixels copies it row by row with a stride
        // of 100.
        int[] pixels = new int[100 * 100];
        bitmap.getPixels(pixels, 0, 100, 0, 0, 100, 100);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(100, 100, pixels)));
        // PURE_BARCODE tells the reader the image holds nothing but the code, so it does not
        // search for the code inside a larger picture.
        String json = new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        return new Gson().fromJson(json, PayForEntity.class);
    }

    @Test
    public void theChosenCouponIsInTheQr() throws Exception {
        QRActivity activity = open("13911000051", "浙A51051");
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The coupon starts chosen (ON) and is worth 3, so the total reads 3 and the QR carries
        // its id.
        assertEquals("三墩餐厅每日早餐券 ON 3 0 三墩餐厅 可用时间:00:00:00-23:59:59 签到赠送,限当日使用 ", row(list, 0));
        TextView total = activity.findViewById(R.id.activity_qr_all);
        assertEquals("总优惠金额:3元", total.getText().toString());
        // The id is an int here, but the entity stores coupon ids as strings, hence String.valueOf
        // below.
        int id = call(OnlineClient.getInstance().getDiscountCoupon("13911000051")).get(0).getId();
        PayForEntity entity = qr(activity);
        assertEquals("13911000051", entity.getUser());
        assertEquals(String.valueOf(id), entity.getCouponBeans().get(0).getId());

        // Tapping the row turns the choice off. The total drops to 0 and the QR is rebuilt with an
        // empty coupon list.
        rowView(list, 0).performClick();
        assertEquals("总优惠金额:0元", total.getText().toString());
        assertTrue(qr(activity).getCouponBeans().isEmpty());

        // a reload whose coupons can't be had shows none, as the QR then carries none
        whileDown("getOnlyCoupon", () -> {
            EventBus.getDefault().post(new EventBean(6, "刷新列表"));
            // The screen hides an empty list with INVISIBLE, not GONE, so that is the state to
            // wait for.
            waitFor(() -> list.getVisibility() == View.INVISIBLE);
        });
    }

    @Test
    public void aDriverWithoutAPlateCannotUseCoupons() throws Exception {
        // With an empty plate the coupon starts unchosen. Tapping it is refused with a toast, so
        // the total stays 0 and the QR carries no coupons.
        QRActivity activity = open("13911000052", "");
        rowView(activity.findViewById(R.id.swipe_target), 0).performClick();
        waitForToast("该券无法使用,详情请查看优惠券使用规则!");
        assertEquals("总优惠金额:0元", ((TextView) activity.findViewById(R.id.activity_qr_all)).getText().toString());
        assertTrue(qr(activity).getCouponBeans().isEmpty());
    }

    @Test
    public void aPayEventOpensThePaymentWithTheAmountDue() {
        QRActivity activity = open("13911000053", "浙A53053");
        // Price 12 minus coupon amount 3 leaves 9 due (sfje), which is the amount the payment is
        // expected to carry.
        PayForEntity order = new Gson().fromJson("{\"id\":\"7\",\"user\":\"13911000053\",\"type\":1,\"price\":\"12\","
                + "\"yhqje\":\"3\",\"sfje\":\"9\",\"url\":\"http://pay.example/pay?info=\"}", PayForEntity.class);
        EventBus.getDefault().post(new EventBean(7, order, "开启支付功能"));
        // POSITIVE confirms the payment dialog, which starts PaymentActivity.
        clickDialog(DialogAction.POSITIVE);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The extra is the order's url, then id, user and type joined by "|", then two values that
        // print as null because the JSON leaves them out. Last comes "&amount=" with the due
        // amount 9, not the price of 12.
        assertEquals("http://pay.example/pay?info=7|13911000053|1|null|null|&amount=9", pay.getStringExtra("PaymentActivity"));
    }
}
