package com.sellatro.safelytaxi.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.core.Observable;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;

/**
 * What the me-tab tests share: waiting for answers on the main looper, and a driver logged in as
 * the app logs one in.
 */
public final class MeTestSupport {

    /**
     * Runs the main looper, where the client's answers arrive, until the condition holds.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T> T call(Observable<T> observable) throws InterruptedException {
        List<T> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        observable.subscribe(values::add, errors::add);
        waitFor(() -> values.size() > 0 || errors.size() > 0);
        assertTrue(errors.toString(), errors.isEmpty());
        return values.get(0);
    }

    /**
     * Records the contents of the events posted while it is registered.
     */
    public static class Events {
        public final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBean bean) {
            events.add(bean.getContent());
        }
    }

    /**
     * Registers the phone, sends the driver's details as DetailsActivity does (an empty plate makes
     * a driver who is not operating) and keeps the login as LoginDialog does.
     */
    public static void logIn(Context context, String phone, String cph) throws Exception {
        call(OnlineClient.getInstance().register(phone, "123456"));
        HttpURLConnection connection = (HttpURLConnection) new URL("http://portal.example:15001/api-registered/registered").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("name=" + URLEncoder.encode("张三", "UTF-8") + "&phone=" + phone + "&sex=1&idNumber=3301001990" + phone.substring(3)
                    + "&cph=" + URLEncoder.encode(cph, "UTF-8") + "&sjlx=1&type=1").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(connection.getResponseCode() == 200);
        LoginBean bean = call(OnlineClient.getInstance().login("uuid-" + phone, phone, "123456"));
        UserInfoUtil.savePhone(context, phone);
        UserInfoUtil.saveUser(context, bean.getUserMsgBackEn());
        UserInfoUtil.saveLoginType(context, 2);
        BaseApplication.getInstance().setLoginType(2);
    }
}
