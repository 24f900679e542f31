package com.sellatro.safelytaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts safelytaxi as its users start it, with Robolectric as the host: the backend stand-in, then
 * the launcher activity the manifest names. It does only the host's part (the app's RabbitMQUtil
 * bound for bindService, the main looper run) and saves a picture of the screen as
 * target/start-safelytaxi.png. Not a test (surefire's default includes skip it); run it with
 *
 *     mvn -q -pl safelytaxi -am test -Dtest=StartSafelyTaxi -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSafelyTaxi {

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        RabbitMQUtil service = Robolectric.buildService(RabbitMQUtil.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RabbitMQUtil.class), service.onBind(null));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screenView = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(picture));
        File png = new File("target/start-safelytaxi.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("safelytaxi started (" + screen.getSimpleName() + "); screen saved as " + png.getAbsolutePath());
    }
}
