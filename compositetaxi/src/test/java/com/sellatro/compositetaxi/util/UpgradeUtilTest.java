/*
 * Exercises the upgrade flow against the stub server. checkUpgrade reads the offered version and
 * shows a dialog when it is newer than the installed versionName. Confirming the dialog enqueues a
 * DownloadManager request, whose id UpgradeUtil can read back. The test then plays the system's
 * part: it marks the request successful and registers a downloads provider that reports the file's
 * path. It then broadcasts ACTION_DOWNLOAD_COMPLETE for that id. The app is expected to answer by
 * starting an ACTION_VIEW install intent whose content URI carries the app's FileProvider
 * authority.
 */
package com.sellatro.compositetaxi.util;

import static com.sellatro.compositetaxi.AppTestSupport.dialog;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.stub.StubServer;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadow.api.Shadow;

/**
 * The upgrade check reads the server's version file; the download ends in the package installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeUtilTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The device's downloads provider: where a finished download lies. */
    public static class Downloads extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering the provider and broadcasting.
         */
        static String sPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The upgrade flow here only queries, so the remaining operations return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledThroughTheFileProvider() throws Exception {
        Activity activity = host();
        // installed 1.9, offered 1.10: newer, part by part
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9";
        // As plain strings "1.10" sorts below "1.9". The dialog appears only if the parts between
        // dots are compared as numbers, 10 against 9.
        UpgradeUtil.getInstance().checkUpgrade(activity, true);
        waitFor(() -> dialog() != null);
        MaterialDialog dialog = dialog();
        assertEquals("升级版本:1.10\n更新内容:修复已知问题", dialog.getContentView().getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = Shadow.extract(manager);
        // This is the id stored when the positive button enqueued the download. It is used to
        // fetch that exact request from the shadow.
        long id = UpgradeUtil.getInstance().readUpgradeIndex(activity);
        DownloadManager.Request request = shadow.getRequest(id);
        assertEquals("https://downloads.example:15002/upgrade/CompositeTaxi/CompositeTaxi.apk",
                shadowOf(request).getUri().toString());

        // the host's part: the download finishes into the Download folder of the external storage
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Built under the external storage root, so the FileProvider path checked at the end must
        // end in "/Download/CompositeTaxi.apk".
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/CompositeTaxi.apk");
        Downloads.sPath = apk.getPath();
        // Registered under the "downloads" authority, so a download lookup made through a content
        // resolver reaches this provider.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast and runs whatever the receiver posts, so
        // the install intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the authority and the path suffix are checked, since the middle of the content path
        // depends on the provider's path mapping.
        assertEquals("com.sellatro.compositetaxi.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/Download/CompositeTaxi.apk"));
    }
}
