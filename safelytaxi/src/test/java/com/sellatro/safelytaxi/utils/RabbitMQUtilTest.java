/*
 * Publishes messages to the RabbitMQ broker the way the backend does and checks how the app reacts
 * through its bound RabbitMQUtil. Each test calls start, which logs a driver in, binds the service
 * and sets up MainActivity. The test then sends to a queue keyed by phone, or by phone and device
 * UUID, and waits for the effect on screen. The @After step tears down the activities and unbinds
 * the service, so every test has to call start first.
 */
package com.sellatro.safelytaxi.utils;

import static com.sellatro.safelytaxi.AppTestSupport.bindRabbitMQ;
import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.safelytaxi.ui.me.PaymentActivity;
import com.sellatro.safelytaxi.ui.me.QRActivity;
import com.sellatro.stub.StubServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The backend's messages, published to the real broker, reach the app through its bound
 * RabbitMQUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class RabbitMQUtilTest {

    /**
     * Set by start and used by stop and isOpen, which reads the service's channels.
     */
    private RabbitMQUtil mRabbitMQ;
    private ActivityController<MainActivity> mMain;
    private ActivityController<QRActivity> mQR;

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @After
    public void stop() {
        // The QR screen is only built by some tests; the main activity and the service exist in
        // every test because start is always called first.
        if (mQR != null) mQR.destroy();
        mMain.destroy();
        mRabbitMQ.onUnbind(null);
    }

    /**
     * A driver with details on this device, the app started with its message service bound.
     */
    private MainActivity start(String phone) throws InterruptedException {
        // The driver's details are saved before the service binds, so it can name its queues after
        // this phone.
        logIn(phone, 2);
        mRabbitMQ = bindRabbitMQ();
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        return mMain.get();
    }

    /**
     * As the backend sends: to the app's exchange, by the queue's key (the queue declared as the app
     * declares it, so that a message sent before the app listens waits there).
     */
    private static void publish(String key, String message) throws Exception {
        // Declares the same durable direct exchange and durable, non-exclusive, non-auto-deleting
        // queue as the app, so a message sent before the app consumes stays queued. Redeclaring
        // with the same arguments changes nothing, but different arguments would make the broker
        // reject the declaration.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        factory.setUsername("YOUR_USERNAME");
        factory.setPassword("YOUR_PASSWORD");
        factory.setVirtualHost("wyc_host");
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            channel.exchangeDeclare("directExchange", "direct", true);
            channel.queueDeclare(key + "_queue", true, false, false, null);
            // The queue is bound by the same key the message is routed with, so the direct
            // exchange delivers it there.
            channel.queueBind(key + "_queue", "directExchange", key);
            channel.basicPublish("directExchange", key, null, message.getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean isOpen(String channel) {
        // Reads the service's private channel field by name, so the names passed in must match
        // RabbitMQUtil's fields; an unset field counts as closed.
        Channel open = ReflectionHelpers.getField(mRabbitMQ, channel);
        return open != null && open.isOpen();
    }

    @Test
    public void aRefreshMessageReloadsTheCouponsAndAPaymentMessageOpensThePayment() throws Exception {
        String phone = "13910000030";
        start(phone);
        mQR = Robolectric.buildActivity(QRActivity.class).setup();
        RecyclerView coupons = mQR.get().findViewById(R.id.swipe_target);
        // the first load (no coupons yet) ends before the refresh, which a running load would swallow
        waitFor(() -> coupons.getVisibility() == View.INVISIBLE);
        // The server step before the refresh is what the reloaded list then shows as its one
        // coupon.
        call(OnlineClient.getInstance().onFenCheck(phone));
        publish(phone, "{\"type\":-1}");
        waitFor(() -> coupons.getAdapter().getItemCount() == 1);

        // Amounts in the dialog come from price, yhqje and sfje: 20, 3 and 17 become the three
        // amount lines checked below.
        publish(phone, "{\"id\":\"7\",\"price\":\"20\",\"yhqje\":\"3\",\"sfje\":\"17\",\"user\":\"" + phone
                + "\",\"type\":1,\"pos_id\":\"1\",\"ddbh\":\"D1\",\"url\":\"http://pay.example/pay?info=\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "本次餐费20元\n优惠金额3元\n实际支付17元\n欢迎再次选购".equals(dialog().getContentView().getText().toString()));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        Intent payment = shadowOf(mQR.get()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
    }

    @Test
    public void theSingleLoginQueueNotifiesAPassengerRecordAndLogsOutADriverLoggedInElsewhere() throws Exception {
        String phone = "13910000031";
        MainActivity activity = start(phone);
        String key = phone + "_" + AppInfoUtil.getUUID();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the payment queue opened and closed again leaves this one listening
        waitFor(() -> isOpen("mOnlyLoginChannel"));
        mRabbitMQ.createPayForQueue();
        waitFor(() -> isOpen("mPayForChannel"));
        mRabbitMQ.closePayForQueue();
        waitFor(() -> !isOpen("mPayForChannel"));

        // The passenger name is masked down to its first character: three characters in become one
        // character followed by two asterisks in the notification text.
        publish(key, "{\"type\":2,\"msg\":\"王小明\"}");
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("乘客\"王**\"信息上传成功", shadowOf(notification).getContentText().toString());

        // the same driver on another device, with his ID number: the backend tells this one
        assertEquals(1, call(OnlineClient.getInstance().login("another-device", phone, "123456")).getLoginState());
        call(OnlineClient.getInstance().onVerify("another-device", phone, "330106199001011248"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "您的账号已在其他设备,如果不是本人操作,请及时修改密码!".equals(dialog().getContentView().getText().toString()));
        // After the logout dialog the login type is 0 and the saved phone is empty, and
        // MainActivity is started again.
        assertEquals(0, UserInfoUtil.getLoginType(activity));
        assertEquals("", UserInfoUtil.getPhone(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
