/*
 * Supplies test helpers for running the app under Robolectric. launch() starts whichever activity
 * the package's launch intent names. await() is the polling helper that PhotoViewerTest uses to
 * wait for asynchronous results. The start test launches the app, lets background work settle and
 * draws the decor view into a PNG file.
 */
package com.mivorio.dev333687.app371919;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does, under Robolectric, and draws its first screen to the PNG
 * named by -Dscreen (target/screen.png). Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component; asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while worker threads do their part. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so the method returns at once if it already
        // holds. Otherwise it polls at most 200 times 10 ms, about 2 s, and returns without
        // failing, leaving the failure to the caller's assertions.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs work posted to the main thread, including results handed back by worker
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View screen = activity.getWindow().getDecorView();
        // Background work gets half a second before the looper is drained and the screen is drawn.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // createBitmap needs a positive size, so the decor view must already be laid out by
        // setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + System.getProperty("screen", "target/screen.png"));
    }
}
