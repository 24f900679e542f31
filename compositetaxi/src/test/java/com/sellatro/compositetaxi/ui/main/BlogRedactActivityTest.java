/*
 * Robolectric tests of BlogRedactActivity, the post editor, run against StubServer. The open
 * helper logs a user in, calls the editor's start method from the host and builds the real
 * activity from the intent that start queued. pickPhoto, edit and fromAlbum then work the add
 * tile, the long-press dialog and the album picker, answering the picker with a file written to
 * the cache directory. Each test checks the outcome either by reading the user's type-1 posts back
 * with posts, or by waiting for the dialog that asks for a new shot.
 */
package com.sellatro.compositetaxi.ui.main;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.dialog;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.stub.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a post: its text and up to two photos from the picker, sent as multipart.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogRedactActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Every editor test uses the same name and ID number, so each test's own phone is what keeps
     * its posts apart on the server.
     */
    private static BlogRedactActivity open(String phone) {
        logIn(phone, "褚四", "330100199001010901", "");
        Activity host = host();
        BlogRedactActivity.start(host, "1", 66);
        // The intent the start method queued on the host is reused here, so the editor receives
        // exactly the extras that start sets. setup() takes the activity through create, start and
        // resume.
        return Robolectric.buildActivity(BlogRedactActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private static List<BlogInfoBean> posts(String phone) {
        return call(OnlineClient.getInstance().getMessage("1", phone));
    }

    /**
     * The editor closes itself on success, so finishing is the signal to check for. The RESULT_OK
     * it sets is what BlogLoadActivity reloads on.
     */
    private static void awaitSent(BlogRedactActivity activity) {
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Adds a gallery photo through the add tile and the picture dialog, as the user picks one. */
    private static void pickPhoto(BlogRedactActivity activity, String name) throws Exception {
        // The add tile is the last child, after any photos already picked.
        activity.mRecyclerView.getChildAt(activity.mRecyclerView.getChildCount() - 1).performClick();
        fromAlbum(activity, name);
    }

    /** Long-presses a photo's tile and picks 更换图片 (0) or 删除图片 (1). */
    private static void edit(BlogRedactActivity activity, int tile, int choice) {
        activity.mRecyclerView.getChildAt(tile).findViewById(R.id.danger_upload_image).performLongClick();
        // Idling lets the long-press dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = dialog();
        // choice indexes the dialog's list items, and the positive button confirms the one picked.
        dialog.getRecyclerView().getChildAt(choice).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling again lets the removal, or the opening of the picture dialog, finish before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture dialog's album, where the user picks a photo. */
    private static void fromAlbum(BlogRedactActivity activity, String name) throws Exception {
        dialog().getCustomView().findViewById(R.id.dialog_action_album).performClick();
        // The album button starts an ACTION_PICK for a result, and the test answers that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Each file holds its own name as its bytes, so an uploaded photo can later be identified
        // by its content.
        Files.write(photo.toPath(), name.getBytes());
        // The picker's answer is a file Uri pointing at that photo.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        BlogRedactActivity activity = open("13912000901");
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        assertEquals("请输入发布内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, posts("13912000901").size());
    }

    @Test
    public void textWithoutPhotoIsPublished() throws Exception {
        BlogRedactActivity activity = open("13912000902");
        assertEquals("13912000902", activity.mPhone.getText().toString());
        activity.mContent.setText("夜班司机求搭档");
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        awaitSent(activity);
        BlogInfoBean post = posts("13912000902").get(0);
        assertEquals("夜班司机求搭档", post.getWb());
        assertEquals(0, post.getTp().size());
    }

    @Test
    public void twoPickedPhotosHideTheAddTileAndTheGridsPhotosArePublished() throws Exception {
        // CAMERA is granted before the editor opens, so the picture dialog's flow runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BlogRedactActivity activity = open("13912000903");
        pickPhoto(activity, "a.jpg");
        pickPhoto(activity, "b.jpg");
        // With two photos picked, child 2 is the add tile, now hidden: no more photos can be
        // added.
        assertEquals(View.GONE, activity.mRecyclerView.getChildAt(2).getVisibility());
        // new photos come first: b is deleted, then a is changed for c
        edit(activity, 0, 1);
        // Choice 0 opens the picture dialog, which fromAlbum answers with c.
        edit(activity, 0, 0);
        fromAlbum(activity, "c.jpg");
        activity.mContent.setText("车辆外观");
        shadowOf(activity).clickMenuItem(R.id.menu_more);
        awaitSent(activity);
        // Of the three photos picked, only one is left after the delete and the change.
        List<String> photos = posts("13912000903").get(0).getTp();
        assertEquals(1, photos.size());
        // The photo address returned by the server is fetched, and its body is compared with the
        // name written into c.jpg. This proves that the replacement was uploaded and a was not.
        try (InputStream photo = new URL(photos.get(0)).openStream()) {
            assertEquals("c.jpg", new String(photo.readAllBytes()));
        }
    }

    /**
     * Runs under Robolectric's native graphics mode for the image handling that follows the camera
     * result.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShotThatCantBeReadAsksForAnother() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BlogRedactActivity activity = open("13912000904");
        activity.mRecyclerView.getChildAt(activity.mRecyclerView.getChildCount() - 1).performClick();
        // The photo button starts the camera for a result.
        dialog().getCustomView().findViewById(R.id.dialog_action_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the camera app answers without having saved a picture
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The failure surfaces as a dialog asking the user to shoot again. The test polls until a
        // dialog with exactly that text is shown.
        waitFor(() -> dialog() != null && "图片太大或处理中发生异常，请重新拍摄？".equals(dialog().getContentView().getText().toString()));
    }
}
