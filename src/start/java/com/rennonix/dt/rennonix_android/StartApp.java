package com.rennonix.dt.rennonix_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.rennonix.dt.tutorserver.TutorServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -Pstart test): runs the app under Robolectric as a phone would, from the
 * launcher activity of the manifest, with the replacement server of stubs/server running. It starts
 * each activity the app asks for, lets the app's delays and replies run, saves a PNG of each screen
 * under target/screens/ and prints the screens it went through. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Only a guard against a hang: the run ends when the app has nothing left to do. */
    private static final long CAP_MILLIS = 120000;
    /** Tasks the app handed to RxJava (requests to the server on the io thread) and not yet run. */
    private static final AtomicInteger PENDING = new AtomicInteger();

    @Test
    public void start() throws Exception {
        TutorServer.ensureStarted();
        // Every task RxJava schedules is counted from scheduling until it has run, even if it
        // throws; busy() relies on this count.
        RxJavaPlugins.setScheduleHandler(task -> {
            PENDING.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    PENDING.decrementAndGet();
                }
            };
        });
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher activity of the app's own package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        Activity current = null;
        long begun = System.currentTimeMillis();
        // Ends only when no activity was asked for and nothing is due or awaited.
        while (intent != null || busy()) {
            if (System.currentTimeMillis() - begun > CAP_MILLIS) {
                System.out.println("still busy after " + CAP_MILLIS + " ms: stopped");
                break;
            }
            if (intent != null) {
                // An intent without a component goes to another app; it is printed and no activity
                // is built.
                if (intent.getComponent() == null) {
                    System.out.println("asks another app for " + intent.getAction() + " " + intent.getData());
                } else {
                    // The screen being left is saved first, numbered by its own position, because
                    // screens.size() does not yet count the next one.
                    if (current != null) save(current, screens.size());
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                    current = controller.get();
                    screens.add(type.getSimpleName());
                    System.out.println("screen " + screens.size() + ": " + type.getSimpleName());
                }
            }
            // Moves the looper clock 100 ms per round so posted delays fall due; a 2 s delay takes
            // about 20 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time for the io threads, which the looper clock does not advance.
            Thread.sleep(50);
            // One started intent is taken per round; null ends the loop once busy() is false.
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (current != null) save(current, screens.size());
        System.out.println("screens: " + String.join(" -> ", screens));
    }

    /** A delay the app posted is still due, or a reply from the server is still awaited. */
    private static boolean busy() {
        // getNextScheduledTaskTime is zero when nothing is queued on the main looper.
        return PENDING.get() > 0 || !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }

    private static void save(Activity activity, int number) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + number + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first save.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }
}
