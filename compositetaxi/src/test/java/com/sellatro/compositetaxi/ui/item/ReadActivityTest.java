package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.ui.item.ItemTestUtil.await;
import static com.sellatro.compositetaxi.ui.item.ItemTestUtil.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.Robolectric;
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
    @SuppressWarnings("unchecked")
    public void aPostedPictureShowsAndATapCloses() throws Exception {
        StubServer.ensureStarted();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(host.getCacheDir(), "read.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        await(OnlineClient.getInstance().sendMessage("13911000031", "车辆转让", 1, Collections.singletonList(picture)));
        List<BlogInfoBean> posts = (List<BlogInfoBean>) await(OnlineClient.getInstance().getMessage("1", "13911000031"));

        ReadActivity.start(host, posts.get(0).getTp().get(0));
        Intent next = shadowOf(host).getNextStartedActivity();
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, next).setup().get();
        ImageView image = activity.findViewById(R.id.read_container);
        waitUntil(() -> image.getDrawable() != null);

        image.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureDialogReportsTheChoiceAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_action_album).performClick();
        assertEquals("album", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
