package com.sellatro.compositetaxi.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.stub.StubServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The recruitment lists from the server; an intention is sent behind the login gate.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private static RecyclerView list(RecruitmentOnlineActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list;
    }

    @Test
    public void anIntentionIsSentWhenLoggedInAndAsksForTheLoginOtherwise() throws Exception {
        RecruitmentOnlineActivity activity = Robolectric.buildActivity(RecruitmentOnlineActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("招聘网约车专职司机", ((TextView) list.getChildAt(0).findViewById(R.id.recruitment_item_title)).getText().toString());
        assertEquals("22-55岁", ((TextView) list.getChildAt(0).findViewById(R.id.recruitment_item_age)).getText().toString());

        list.getChildAt(0).findViewById(R.id.recruitment_item_intention).performClick();
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录", login.getTitleView().getText().toString());
        login.getActionButton(DialogAction.NEGATIVE).performClick();

        Object[] user = new Object[1];
        OnlineClient.getInstance().register("13913000011", "abc123")
                .flatMap(s -> OnlineClient.getInstance().postDetail("王五", "13913000011", 1, "1980-01-01", "330102198001010035", "", "", "", 2, 1))
                .flatMap(s -> OnlineClient.getInstance().login("t", "13913000011", "abc123"))
                .subscribe(bean -> user[0] = bean.getUserMsgBackEn());
        waitFor(() -> user[0] != null);
        UserInfoUtil.saveUser(activity, (UserBean) user[0]);
        BaseApplication.getInstance().setLoginType(2);
        list.getChildAt(0).findViewById(R.id.recruitment_item_intention).performClick();
        waitFor(() -> "添加意向成功".equals(ShadowToast.getTextOfLatestToast()));

        Object[] intentions = new Object[1];
        OnlineClient.getInstance().getIntentionInfo("13913000011").subscribe(l -> intentions[0] = l);
        waitFor(() -> intentions[0] != null);
        @SuppressWarnings("unchecked") List<IntentionBean> held = (List<IntentionBean>) intentions[0];
        assertEquals("招聘网约车专职司机", held.get(0).getInviteTitle());
        assertEquals(2, held.get(0).getInviteType());
    }
}
