/*
 * Tests the feedback list and the form that sends feedback, against the stub server. Each test
 * logs in its own phone number. Rows come either from feedback inserted through OnlineClient, from
 * a list handed straight to ServiceInfoAdapter.putList, or from the form opened through the menu,
 * whose RESULT_OK makes the list reload. Taps toggle a row's reply area, or show a toast when
 * there is no reply. The last test checks that the form refuses to send empty content.
 */
package com.sellatro.safelytaxi.ui.me;

import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.me.ServiceInfoAdapter;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The holder at position 0 appears only after the asynchronous load and layout, so the helper
     * waits for it before returning its view.
     */
    private static View row(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theDriversFeedbackIsListedAndOneWithoutAReplySaysSo() throws Exception {
        String phone = "13908000021";
        logIn(phone, "张三", "3301001990" + phone.substring(3), "浙A08021");
        // The feedback is stored before the screen opens, so the screen's first load already
        // contains it.
        call(OnlineClient.getInstance().insertFeedback(phone, "张三", "车站排队太久"));

        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        View row = row(list);
        assertEquals("车站排队太久", text(row, R.id.service_info_content));
        // A row without a reply hides its icon.
        assertEquals(View.GONE, row.findViewById(R.id.service_info_icon).getVisibility());

        row.findViewById(R.id.service_info_container).performClick();
        // Tapping an unanswered row shows a toast and leaves the reply area folded.
        assertEquals("暂无回复!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.service_other_container).getVisibility());
    }

    @Test
    public void aReplyUnfoldsOnATapAndARowBoundAgainComesFolded() throws Exception {
        logIn("13908000024", "张三", "330100199008000024", "浙A08024");
        ServiceInfoActivity activity = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        // This phone has no stored feedback, so the empty view proves the load finished before
        // rows are put into the adapter by hand.
        waitFor(() -> activity.findViewById(R.id.swipe_empty_view).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        ServiceInfoAdapter adapter = (ServiceInfoAdapter) list.getAdapter();
        // the backend's operators reply to feedback: the list as it then comes
        adapter.putList(Collections.singletonList(JsonUtil.getInstance().fromJson("{\"fknr\":\"车站排队太久\",\"hfzt\":1,\"kfhf\":\"已加派人员\"}", ServiceInfoBean.class)));
        View row = row(list);
        row.findViewById(R.id.service_info_container).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.service_other_container).getVisibility());

        // The new list rebinds position 0 with an unanswered item. Its reply area must come out
        // folded even though the previous binding was unfolded.
        adapter.putList(Collections.singletonList(JsonUtil.getInstance().fromJson("{\"fknr\":\"希望增加夜间服务\",\"hfzt\":0}", ServiceInfoBean.class)));
        View again = row(list);
        assertEquals("希望增加夜间服务", text(again, R.id.service_info_content));
        assertEquals(View.GONE, again.findViewById(R.id.service_other_container).getVisibility());
    }

    @Test
    public void feedbackSentFromTheMenusFormShowsInTheListOnReturn() throws Exception {
        String phone = "13908000022";
        logIn(phone, "张三", "3301001990" + phone.substring(3), "浙A08022");
        ServiceInfoActivity list = Robolectric.buildActivity(ServiceInfoActivity.class).setup().get();
        View empty = list.findViewById(R.id.swipe_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // The menu item opens ServiceActivity for a result, which is why the intent is taken from
        // the started-for-result queue.
        shadowOf(list).clickMenuItem(R.id.menu_more);
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ServiceActivity.class.getName(), form.intent.getComponent().getClassName());
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, form.intent).setup().get();
        ((EditText) service.findViewById(R.id.service_content)).setText("希望增加夜间服务");
        service.findViewById(R.id.service_action).performClick();
        // Sending is asynchronous: the form finishes only after the send succeeds, and then
        // reports RESULT_OK.
        waitFor(service::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(service).getResultCode());

        // Handing the result back to the list makes it reload, so the new feedback replaces the
        // empty view.
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        assertEquals("希望增加夜间服务", text(row(rows), R.id.service_info_content));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        String phone = "13908000023";
        logIn(phone, "张三", "3301001990" + phone.substring(3), "浙A08023");
        // The form is started on its own with no intent, since nothing it needs is passed in.
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        service.findViewById(R.id.service_action).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isFinishing());
        // Asking the backend for this phone's feedback confirms that nothing was stored, not
        // merely that the screen stayed open.
        assertTrue(call(OnlineClient.getInstance().getResponse(phone)).isEmpty());
    }
}
