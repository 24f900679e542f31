/*
 * Runs the upgrade flow end to end. UpgradeUtil offers a newer version from the server and, once
 * accepted, enqueues a DownloadManager request. The test then plays the system's part: it writes
 * the file, marks the request successful, answers the app's download lookup through
 * DownloadsProvider and sends the completion broadcast. Last, it checks that the app hands the apk
 * to the installer through a content URI.
 */
package com.sellatro.safelytaxi.utils;

import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.stub.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradeUtilTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * The system's downloads provider (the host's part): where a finished download's file lies.
     */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Must be set before the provider is queried; the test assigns it just before registering
         * the provider.
         */
        static String sPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // installed 1.9, offered 1.10: newer, part by part
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9";
        // The check answers asynchronously, so the dialog is awaited below instead of read at
        // once.
        UpgradeUtil.getInstance().checkUpgrade(activity, true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级版本:1.10\n更新内容:修复已知问题", dialog.getContentView().getText().toString());
        // Accepting the dialog is what enqueues the download.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The download the app asked for; the host's download service finishes it.
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id UpgradeUtil stored when it enqueued the request, used both to find the request
        // and in the broadcast.
        long id = UpgradeUtil.getInstance().readUpgradeIndex(app);
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        ShadowDownloadManager.ShadowRequest download = shadowOf(request);
        assertEquals("https://download.example:15002/upgrade/CompositeTaxi/CompositeTaxi.apk", download.getUri().toString());
        // It lies in the downloads folder of the external storage, as the request names it.
        File apk = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + download.getDestination().getLastPathSegment());
        // The downloads folder may not exist in the test's external storage, so it is created
        // first.
        apk.getParentFile().mkdirs();
        // One byte is enough, because only the file's existence matters to the app.
        Files.write(apk.toPath(), new byte[]{1});
        // The app treats the download as finished only when its status is successful.
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        DownloadsProvider.sPath = apk.getPath();
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to the app's receiver before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the file, with the downloads folder and the file
        // name under the app's provider, not a raw file path.
        assertEquals("content://com.sellatro.safelytaxi.provider/download/Download/" + apk.getName(), install.getData().toString());
    }
}
