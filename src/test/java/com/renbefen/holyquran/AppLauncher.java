/*
 * Drives a launch under native graphics. It builds the splash, lets its queued work run, then
 * builds every activity the splash started, in order. Finally it lays out and renders the last
 * screen's window into a PNG.
 */
package com.renbefen.holyquran;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity, as Android would, and writes a picture of the screen
 * it reaches after the splash to target/screen.png. Not part of the test suite: the README runs it
 * with `mvn -q test-compile exec:exec`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws IOException {
        Activity screen = Robolectric.buildActivity(QuranSplashView.class).setup().get();
        // Advances the main looper by 1200 ms so the splash's delayed start of the next screen has
        // run.
        waitMillis(1200);
        // The splash starts Home, then the intro over it on a fresh install.
        Intent next;
        java.util.List<Intent> intents = new java.util.ArrayList<>();
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // Intents come back newest first, so inserting at the front replays them oldest first.
            // The last one built, the intro on a fresh install, is the screen captured.
            intents.add(0, next);
        }
        for (Intent intent : intents) {
            screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            System.out.println("Started " + intent.getComponent().getShortClassName());
        }
        // A further 200 ms lets the final screen's posted work settle before drawing.
        waitMillis(200);
        View root = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out by hand at exactly the display size, so the
        // bitmap matches the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png of " + screen.getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component class is loaded by name and cast unchecked. A class that cannot be
            // found becomes an IllegalStateException that fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
