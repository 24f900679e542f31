package com.sellatro.compositetaxi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * What compositetaxi's tests share: waiting on the main looper for the stand-in's answers, a call
 * through the app's client, a driver logged in as LoginDialog leaves him, taps, the screen an
 * activity started and the texts of a list's rows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds (at most about ten seconds); it runs at least
     * once, so that a click's debouncing ends before the next click. A failure tells the latest toast.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i == 0 || i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first answer of a call through the app's client, or the error it ends with. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Observable<T> observable) {
        Object[] answer = new Object[1];
        observable.subscribe(data -> answer[0] = data, e -> answer[0] = e);
        waitFor(() -> answer[0] != null);
        return (T) answer[0];
    }

    /** A driver 张三丰 registered with his details, operating the plate 浙A and the phone's last five digits; logged in. */
    public static void logIn(String phone) {
        logIn(phone, "张三丰", "330100199001011234", "浙A" + phone.substring(6));
    }

    /**
     * Registers the phone (password abc123) with the driver's details, then logs it in and keeps
     * what LoginDialog keeps: a driver (login type 2), or without a name one who has not given his
     * details yet (login type 1). An empty plate is a driver who is not operating.
     */
    public static void logIn(String phone, String name, String idNumber, String plate) {
        if (name == null) {
            register(phone);
        } else {
            register(phone, name, idNumber, plate);
        }
        LoginBean login = call(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), phone, "abc123"));
        BaseApplication app = BaseApplication.getInstance();
        UserInfoUtil.savePhone(app, phone);
        UserInfoUtil.savePassword(app, "abc123");
        int type = login.getUserMsgBackEn() == null ? 1 : 2;
        if (type == 2) UserInfoUtil.saveUser(app, login.getUserMsgBackEn());
        UserInfoUtil.saveLoginType(app, type);
        app.setLoginType(type);
    }

    /** An account on the stand-in with the password abc123, without the driver's details. */
    public static void register(String phone) {
        call(OnlineClient.getInstance().register(phone, "abc123", call(OnlineClient.getInstance().getSmsCode(phone))));
    }

    /** The same, with the driver's details: a cruise driver, his birthday from the ID number. */
    public static void register(String phone, String name, String idNumber, String plate) {
        register(phone);
        String birthday = idNumber.substring(6, 10) + "-" + idNumber.substring(10, 12) + "-" + idNumber.substring(12, 14);
        call(OnlineClient.getInstance().postDetail(name, phone, 1, birthday, idNumber, plate, "", "", 1, 1));
    }

    /** A tap as the user makes one: ButterKnife's click listeners take the next tap only after the looper runs. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The latest dialog, when it is a MaterialDialog. */
    public static MaterialDialog dialog() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Clicks a button of the dialog on screen, once one shows. */
    public static void clickDialog(DialogAction action) {
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity that {@code from} started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The text of the view {@code id} in each row on screen. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A list's row as laid out, once the list holds that row. */
    public static View rowView(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a list's row, once the list holds that row. */
    public static String row(RecyclerView list, int position) {
        return texts(rowView(list, position));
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
