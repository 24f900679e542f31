package com.sellatro.compositetaxi.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.LoginBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * What the screen tests share: waiting on the main looper, a client call's answer, a logged-in
 * driver and the texts of a list row.
 */
public final class ItemTestUtil {

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(BooleanSupplier done) {
        loop(done);
        assertTrue(done.getAsBoolean());
    }

    private static void loop(BooleanSupplier done) {
        // idles at least once, so a click's debouncing ends before the next click
        for (int i = 0; i == 0 || i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The data (or the error) a client call delivers. */
    public static Object await(Observable<?> observable) {
        Object[] result = new Object[1];
        observable.subscribe(data -> result[0] = data, e -> result[0] = e);
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    /** Registers the phone with the driver's details and logs it in as LoginDialog does. */
    public static void logIn(String phone) {
        logIn(phone, "浙A" + phone.substring(6));
    }

    /** The same, for a driver with this plate (none: not an operating driver). */
    public static void logIn(String phone, String cph) {
        OnlineClient client = OnlineClient.getInstance();
        await(client.register(phone, "abc123"));
        await(client.postDetail("张三丰", phone, 1, "1990-01-01", "330100199001011234", cph, "城东路1号", "", 1, 1));
        LoginBean login = (LoginBean) await(client.login(AppInfoUtil.getUUID(), phone, "abc123"));
        BaseApplication app = BaseApplication.getInstance();
        UserInfoUtil.savePhone(app, phone);
        UserInfoUtil.saveUser(app, login.getUserMsgBackEn());
        UserInfoUtil.saveLoginType(app, 2);
        app.setLoginType(2);
    }

    /** A list's row as laid out, once the list holds that row. */
    public static View rowView(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a list's row, once the list holds that row. */
    public static String row(RecyclerView list, int position) {
        return texts(rowView(list, position));
    }

    /** Clicks a button of the dialog on screen, once one shows. */
    public static void clickDialog(DialogAction action) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(String text) {
        loop(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
