/*
 * Tests the web screen that hosts the exam page: the address it loads, the JavaScript object
 * registered as "js", how link loading hands app links on, and the file chooser that answers the
 * page's file input. Before each test, openThePage saves a driver, starts the screen and idles the
 * main looper. js() finds a method on the registered object by name through reflection, then idles
 * again so any UI work it posted has run. The file tests feed the chooser's result back through
 * receiveResult and catch the page's callback in a one-element array.
 */
package com.sellatro.safelytaxi.ui.home;

import static com.sellatro.safelytaxi.AppTestSupport.app;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.host;
import static com.sellatro.safelytaxi.AppTestSupport.open;
import static com.sellatro.safelytaxi.AppTestSupport.started;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The exam web page: its address, the page's JavaScript object "js", payment links handed to
 * their apps and the photo chooser that answers the page's file input.
 */
@RunWith(RobolectricTestRunner.class)
public class WebExamActivityTest {

    private static final String URL = "http://portal.example:15001/api-web/#/jsysq/sfxx";

    private WebExamActivity mScreen;
    private WebView mWebView;

    @Before
    public void openThePage() {
        // Saved first so getUserInfo has a driver to return.
        UserInfoUtil.saveUser(app(), JsonUtil.getInstance().fromJson("{\"name\":\"张三\",\"phone\":\"13907000031\"}", UserBean.class));
        WebExamActivity.start(host(), new UrlBean("驾驶员证申请", URL));
        mScreen = open(WebExamActivity.class);
        mWebView = mScreen.findViewById(R.id.exam_container);
        // Lets the work the screen posts while opening run before the tests read the WebView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by name only, so with overloads the first match is called, and args must fit that
     * method.
     */
    private Object js(String method, Object... args) throws Exception {
        Object js = shadowOf(mWebView).getJavascriptInterface("js");
        for (Method m : js.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // Needed to invoke a public method declared on a class that is not itself public.
                m.setAccessible(true);
                Object result = m.invoke(js, args);
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        // Fails the test when the object has no method of that name.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void thePageLoadsWithItsJavaScriptObjectAndHandsPaymentLinksOn() throws Exception {
        // The address from the UrlBean is loaded unchanged.
        assertEquals(URL, shadowOf(mWebView).getLastLoadedUrl());
        // the WebView reports each page it starts; only the exam's own host reads the driver
        shadowOf(mWebView).getWebViewClient().onPageStarted(mWebView, URL, null);
        assertTrue(((String) js("getUserInfo")).contains("\"name\":\"张三\""));
        shadowOf(mWebView).getWebViewClient().onPageStarted(mWebView, "http://news.example/", null);
        // After a page on another host starts, getUserInfo returns null.
        assertNull(js("getUserInfo"));
        // Passing false hides the toolbar.
        js("showAction", false);
        assertEquals(View.GONE, mScreen.findViewById(R.id.toolbar).getVisibility());

        assertTrue(shadowOf(mWebView).getWebViewClient().shouldOverrideUrlLoading(mWebView, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", started().getDataString());
        // without the app to open it, the driver is told
        shadowOf(mScreen.getApplication()).checkActivities(true);
        assertTrue(shadowOf(mWebView).getWebViewClient().shouldOverrideUrlLoading(mWebView, "weixin://wap/pay?prepayid=1"));
        assertEquals("未检测到微信客户端，请安装后重试。", ShadowToast.getTextOfLatestToast());

        // jumpHome finishes the screen.
        js("jumpHome");
        assertTrue(mScreen.isFinishing());
    }

    @Test
    public void theFileInputGetsThePhotoPickedInTheChooser() throws Exception {
        // Both permissions are granted, so the chooser starts at once without a permission
        // request.
        shadowOf(mScreen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri[][] answer = new Uri[1][];
        shadowOf(mWebView).getWebChromeClient().onShowFileChooser(mWebView, uris -> answer[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps a pick intent for any image type.
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        File photo = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×40 PNG so the screen has an image it can read.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(mScreen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> answer[0] != null);
        assertEquals("file", answer[0][0].getScheme());
        // The answer is a file URI that points at a non-empty file.
        assertTrue(new File(answer[0][0].getPath()).length() > 0);
    }

    @Test
    public void aPhotoTakenWithTheCameraAnswersTheFileInput() throws Exception {
        shadowOf(mScreen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a camera app puts a capture intent first among the chooser's initial
        // intents.
        shadowOf(mScreen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Uri[][] answer = new Uri[1][];
        shadowOf(mWebView).getWebChromeClient().onShowFileChooser(mWebView, uris -> answer[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(mScreen).getNextStartedActivityForResult();
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];

        // the camera app saves its photo where it was asked to, and answers without data
        try (FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the screen must take the photo from the output path it
        // gave the camera.
        shadowOf(mScreen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> answer[0] != null);
        assertTrue(new File(answer[0][0].getPath()).length() > 0);
    }

    @Test
    public void refusedPermissionsAnswerTheFileInputWithNothing() {
        boolean[] answered = new boolean[1];
        // The callback records only whether the page was answered with null.
        shadowOf(mWebView).getWebChromeClient().onShowFileChooser(mWebView, uris -> answered[0] = uris == null, null);
        ShadowActivity.PermissionsRequest request = shadowOf(mScreen).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, given here for each requested permission.
        mScreen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertTrue(answered[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoPictureAnswersNothingAndSaysSo() throws Exception {
        shadowOf(mScreen.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean[] answered = new boolean[1];
        shadowOf(mWebView).getWebChromeClient().onShowFileChooser(mWebView, uris -> answered[0] = uris == null, null);
        ShadowActivity.IntentForResult chooser = shadowOf(mScreen).getNextStartedActivityForResult();
        File note = new File(app().getCacheDir(), "note.txt");
        Files.write(note.toPath(), "note".getBytes());
        shadowOf(mScreen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        waitFor(() -> answered[0]);
        // A file that is not a picture is answered with null, and this error dialog is shown.
        assertEquals("图片太大或处理中发生异常，请重新拍摄？", dialog().getContentView().getText().toString());
    }
}
