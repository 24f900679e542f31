/*
 * Robolectric tests of BlogLoadActivity, the list of posts of one type ("0" or "1") fetched from
 * StubServer. Posts are created directly with OnlineClient.sendMessage. The open helper then
 * starts the list and waits for a known text at the top, so the row indexes used afterwards are
 * stable. The tests cover the delete button, which appears only on the logged-in user's own post;
 * the call intent that follows a confirm dialog; and the menu's handoff to BlogRedactActivity,
 * whose OK result makes the list load again.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.dialog;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.rows;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.stub.StubServer;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The owner posts of a type: listed newest first, the user's own deletable, a poster dialled,
 * and a new post written in BlogRedactActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogLoadActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Starts the screen for a type and blocks until firstText is row 0. The list is newest first,
     * so passing the most recent post's text makes the wait also prove the ordering.
     */
    private static BlogLoadActivity open(String type, String firstText) {
        Activity host = host();
        BlogLoadActivity.start(host, type);
        BlogLoadActivity activity = next(host, BlogLoadActivity.class);
        waitFor(() -> rows(activity.mRecyclerView, R.id.blog_info_content).indexOf(firstText) == 0);
        return activity;
    }

    @Test
    public void ownPostIsDeletedAndOthersPostsAreNot() throws Exception {
        // Posted by another phone before anyone logs in, so this post belongs to someone else and
        // must show no delete button.
        call(OnlineClient.getInstance().sendMessage("13912000801", "出租巡游车一辆", 1, Collections.emptyList()));
        logIn("13912000802", "冯二", "330100199001010802", "");
        // Posted last, so it sits at row 0. Its type matches the "1" passed to open below.
        call(OnlineClient.getInstance().sendMessage("13912000802", "求租巡游车", 1, Collections.emptyList()));
        BlogLoadActivity activity = open("1", "求租巡游车");
        // Both row views are captured before the delete, because after it row 0 holds the other
        // user's post.
        View own = activity.mRecyclerView.getChildAt(0), other = activity.mRecyclerView.getChildAt(1);
        assertEquals("出租巡游车一辆", rows(activity.mRecyclerView, R.id.blog_info_content).get(1));
        assertEquals(View.GONE, other.findViewById(R.id.blog_info_delete).getVisibility());
        assertEquals("已发布", rows(activity.mRecyclerView, R.id.blog_info_state).get(0));

        own.findViewById(R.id.blog_info_delete).performClick();
        // Deleting takes the confirm dialog's positive button, and the toast marks the server's
        // answer.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("删除成功");
        assertEquals("出租巡游车一辆", rows(activity.mRecyclerView, R.id.blog_info_content).get(0));
        // The server side is checked too: this phone has no type-1 posts left.
        List<BlogInfoBean> mine = call(OnlineClient.getInstance().getMessage("1", "13912000802"));
        assertEquals(0, mine.size());
    }

    @Test
    public void posterIsDialledOnceConfirmed() throws Exception {
        // CALL_PHONE is granted up front, so the confirmed tap is expected to produce ACTION_CALL
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(OnlineClient.getInstance().sendMessage("13912000803", "网约车转让", 0, Collections.emptyList()));
        BlogLoadActivity activity = open("0", "网约车转让");
        activity.mRecyclerView.getChildAt(0).findViewById(R.id.blog_info_phone).performClick();
        // The dialog's text carries the poster's phone number, taken from the row.
        assertEquals("确定拨打13912000803", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912000803", call.getDataString());
    }

    @Test
    public void newPostIsListedOnceSent() throws Exception {
        logIn("13912000804", "陈三", "330100199001010804", "");
        call(OnlineClient.getInstance().sendMessage("13912000804", "旧的发布", 0, Collections.emptyList()));
        BlogLoadActivity activity = open("0", "旧的发布");
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        // The editor is started for a result, which lets the list reload when the editor returns
        // OK.
        Intent redact = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BlogRedactActivity.class.getName(), redact.getComponent().getClassName());
        // The post type reaches the editor as the extra keyed by the editor's own name.
        assertEquals("0", redact.getStringExtra("BlogRedactActivity"));

        // The new post is made directly on the server instead of through the editor. Handing
        // RESULT_OK back then makes the list fetch again and show that post at the top.
        call(OnlineClient.getInstance().sendMessage("13912000804", "新的发布", 0, Collections.emptyList()));
        shadowOf(activity).receiveResult(redact, Activity.RESULT_OK, null);
        waitFor(() -> rows(activity.mRecyclerView, R.id.blog_info_content).indexOf("新的发布") == 0);
    }
}
