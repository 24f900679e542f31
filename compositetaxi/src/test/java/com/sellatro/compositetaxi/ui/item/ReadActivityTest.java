/*
 * Covers the picture viewer and the dialog that offers the camera or the album. The first test
 * writes a 20 by 20 PNG into the host's cache, posts it in a message through the client and reads
 * the post back to get the picture's address. It then starts ReadActivity with that address.
 * NATIVE graphics mode lets real bitmap encoding and decoding run. The second test sets a listener
 * on PictureDialog and clicks the album action on the most recently shown dialog.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture viewer and the photo-or-album dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {

    @Test
    public void aPostedPictureShowsAndATapCloses() throws Exception {
        // The server is started inside this test, not once for the class, because the dialog test
        // makes no server calls.
        StubServer.ensureStarted();
        Activity host = host();
        File picture = new File(host.getCacheDir(), "read.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Any valid PNG is enough for the upload, so a blank bitmap is used.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        call(OnlineClient.getInstance().sendMessage("13911000031", "车辆转让", 1, Collections.singletonList(picture)));
        // This phone posts nothing else, so the first post and its first picture are the upload
        // just made.
        List<BlogInfoBean> posts = call(OnlineClient.getInstance().getMessage("1", "13911000031"));

        ReadActivity.start(host, posts.get(0).getTp().get(0));
        ReadActivity activity = next(host, ReadActivity.class);
        ImageView image = activity.findViewById(R.id.read_container);
        // The drawable is set only after the picture has loaded, so it is polled.
        waitFor(() -> image.getDrawable() != null);

        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureDialogReportsTheChoiceAndCloses() {
        Activity host = host();
        StringBuilder chosen = new StringBuilder();
        PictureDialog.getInstance(host).setDialogListener(new PictureDialog.DialogListener() {
            @Override
            public void onPhoto() {
                chosen.append("photo");
            }

            @Override
            public void onAlbum() {
                chosen.append("album");
            }
        });
        // getInstance shows the dialog at once, so the latest dialog is the one just built.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_action_album).performClick();
        assertEquals("album", chosen.toString());
        // One click both reports the album choice and dismisses the dialog. onPhoto is never
        // called, so only "album" is recorded.
        assertFalse(dialog.isShowing());
    }
}
