package com.sellatro.safelytaxi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the screen tests of issue 7 share: opening a screen from the intent its start method
 * sends, waiting for the server's answer on the main looper, and reading rows and dialogs.
 */
public class Screens {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain screen to call the start methods from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (about ten seconds at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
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

    public static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the phone with the server and logs it in as the app does. */
    public static void login(String phone, String name, String idNumber) {
        TestObserver<?> registered = OnlineClient.getInstance().register(phone, "123456").materialize().test();
        waitFor(() -> registered.values().size() > 0);
        UserInfoUtil.savePhone(app(), phone);
        UserInfoUtil.saveUser(app(), JsonUtil.getInstance().fromJson("{\"name\":\"" + name + "\",\"phone\":\"" + phone
                + "\",\"cph\":\"浙A12345\",\"idNumber\":\"" + idNumber + "\"}", UserBean.class));
    }
}
