package com.sellatro.safelytaxi.http.Online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * For the home screens' tests: a driver signed up on the stand-in with his details and logged in as
 * LoginDialog leaves him, a wait for answers that arrive on the main looper, and the code printed in
 * a car.
 */
public class TestDriver {

    public static UserBean logIn(Context context, String phone, String name) {
        OnlineApi api = OnlineClient.createApi();
        api.register(phone, "123456", "2024-05-06 10:00:00").blockingFirst();
        api.postDetail(name, phone, 1, "1990-01-01", "330100199001011234", "浙A12345", "杭州", "中国",
                "", "", "", 1, 1).blockingFirst();
        UserBean user = api.login(phone + "_test", phone, "123456").blockingFirst().getData().getUserMsgBackEn();
        UserInfoUtil.savePhone(context, phone);
        UserInfoUtil.saveUser(context, user);
        UserInfoUtil.saveLoginType(context, 2);
        BaseApplication.getInstance().setLoginType(2);
        return user;
    }

    /**
     * A tap, then the main looper run so ButterKnife's debouncing lets the next tap through.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static <T> T read(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        waitFor(() -> observer.values().size() > 0);
        return observer.values().get(0);
    }

    /**
     * The car's code as the scanner reads it: hex of AES/ECB/PKCS5Padding under the invoice key.
     */
    public static String carCode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
