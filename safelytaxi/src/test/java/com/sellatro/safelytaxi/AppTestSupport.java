package com.sellatro.safelytaxi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the launcher's and the account screens' tests share: the main looper run until answers
 * arrive, taps, a driver logged in as the app logs one in, and the host's binding of RabbitMQUtil.
 */
public final class AppTestSupport {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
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

    public static <T> T call(Observable<T> observable) throws InterruptedException {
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
    public static void logIn(String phone, int loginType) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoUtil.saveFirst(app, 1);
        if (loginType > 0) {
            call(OnlineClient.getInstance().register(phone, "123456"));
            if (loginType == 2) {
                call(OnlineClient.getInstance().postDetail("张三", phone, 1, "1990-01-01", "330106199001011248",
                        "浙A" + phone.substring(6), "浙江省杭州市西湖区 文三路1号", "", 1, 0));
            }
            LoginBean bean = call(OnlineClient.getInstance().login(com.sellatro.commonlib.utils.AppInfoUtil.getUUID(), phone, "123456"));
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
}
