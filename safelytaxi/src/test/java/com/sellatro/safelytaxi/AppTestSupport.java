package com.sellatro.safelytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.core.Observable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What safelytaxi's tests share: the main looper run until answers arrive, taps, a driver logged in
 * as the app logs one in, screens opened from the intents their start methods send, rows and
 * dialogs read, and the host's binding of RabbitMQUtil.
 */
public final class AppTestSupport {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (about ten seconds at most). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A tap, then the main looper runs (ButterKnife takes the next tap only after that).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the clickable view (by id) of a list's row, scrolled into sight.
     */
    public static void clickItem(RecyclerView list, int position, int containerId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(containerId));
    }

    public static <T> T call(Observable<T> observable) {
        List<T> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        observable.subscribe(values::add, errors::add);
        waitFor(() -> values.size() > 0 || errors.size() > 0);
        assertTrue(errors.toString(), errors.isEmpty());
        return values.get(0);
    }

    /**
     * A driver past the privacy statement: none (type 0), or registered and logged in on this device
     * as LoginDialog leaves him, without details (type 1) or with the details DetailsActivity sends
     * (type 2).
     */
    public static void logIn(String phone, int loginType) {
        logIn(phone, loginType, "张三", "330106199001011248", "浙A" + phone.substring(6));
    }

    /**
     * An account with the password 123456, registered with the code the server sent.
     */
    public static void register(String phone) {
        call(OnlineClient.getInstance().register(phone, "123456", call(OnlineClient.getInstance().getSmsCode(phone))));
    }

    /**
     * A driver with these details, logged in (an empty plate: a driver who is not operating).
     */
    public static void logIn(String phone, String name, String idNumber, String cph) {
        logIn(phone, 2, name, idNumber, cph);
    }

    private static void logIn(String phone, int loginType, String name, String idNumber, String cph) {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoUtil.saveFirst(app, 1);
        if (loginType > 0) {
            register(phone);
            if (loginType == 2) {
                call(OnlineClient.getInstance().postDetail(name, phone, 1, "1990-01-01", idNumber, cph,
                        "浙江省杭州市西湖区 文三路1号", "", 1, 0));
            }
            LoginBean bean = call(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), phone, "123456"));
            UserInfoUtil.savePhone(app, phone);
            UserInfoUtil.savePassword(app, "123456");
            if (bean.getUserMsgBackEn() != null) UserInfoUtil.saveUser(app, bean.getUserMsgBackEn());
        }
        UserInfoUtil.saveLoginType(app, loginType);
        BaseApplication.getInstance().setLoginType(loginType);
    }

    /**
     * The host's part: Robolectric binds no service by itself, so bindService gets the app's real
     * RabbitMQUtil.
     */
    public static RabbitMQUtil bindRabbitMQ() {
        Application app = RuntimeEnvironment.getApplication();
        RabbitMQUtil service = Robolectric.buildService(RabbitMQUtil.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RabbitMQUtil.class), service.onBind(null));
        return service;
    }

    /** A plain screen to call the start methods from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the last start method sent. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last start method asked for. */
    public static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at a position, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog shown after this one, once it shows. */
    public static MaterialDialog nextDialog(Object previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != previous);
        return dialog();
    }

    public static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
