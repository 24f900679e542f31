package com.sellatro.compositetaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sellatro.compositetaxi.ui.main.RabbitMQUtil;
import com.sellatro.stub.StubServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts compositetaxi as its users do: the server stand-in, then the launcher from the manifest.
 * Only the host's part is done here: the real RabbitMQUtil is bound, and the main looper runs. A
 * picture of the screen is saved as target/compositetaxi-start.png.
 * Run: mvn -q -pl compositetaxi -am test -Dtest=StartCompositeTaxi -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartCompositeTaxi {

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        RabbitMQUtil service = Robolectric.buildService(RabbitMQUtil.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RabbitMQUtil.class),
                service.onBind(new Intent(app, RabbitMQUtil.class)));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked") Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/compositetaxi-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("compositetaxi started: " + launcher.getName() + ", screen saved as target/compositetaxi-start.png");
    }
}
