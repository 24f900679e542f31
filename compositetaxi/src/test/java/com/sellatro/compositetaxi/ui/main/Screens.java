package com.sellatro.compositetaxi.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.account.UserBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * What the ui/main tests share: waiting for the stand-in's answer on the main looper, a logged-in
 * user as the app saves one, the screen an activity started, and the texts of a list's rows.
 */
@SuppressWarnings("unchecked")
final class Screens {

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first answer of a call through the app's client (made to set up what a test needs). */
    static <T> T call(Observable<T> observable) throws InterruptedException {
        Object[] answer = new Object[1];
        observable.subscribe(data -> answer[0] = data, e -> answer[0] = e);
        await(() -> answer[0] != null);
        return (T) answer[0];
    }

    static void logIn(String phone, String name, String idNumber) {
        BaseApplication app = BaseApplication.getInstance();
        UserInfoUtil.savePhone(app, phone);
        UserInfoUtil.saveUser(app, new Gson().fromJson("{\"name\":\"" + name + "\",\"phone\":\"" + phone
                + "\",\"idNumber\":\"" + idNumber + "\"}", UserBean.class));
        UserInfoUtil.saveLoginType(app, 2);
        app.setLoginType(2);
    }

    /** A tap as the user makes one: ButterKnife's click listeners take the next tap only after the looper runs. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity that {@code from} started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The text of the view {@code id} in each row on screen. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
