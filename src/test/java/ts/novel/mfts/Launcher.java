/*
 * Keeps a stack of activity controllers that follows the screens the app opens. open pauses and
 * stops the screen on top and pushes the new one. settle advances the main looper in 100 ms steps,
 * pushes any activity the top screen started and pops the top once it is finishing. The tap loop
 * and the final text and image dump both act on the top of that stack. settle therefore runs after
 * the first launch and after each tap, so that a newly started screen is the one tapped or printed
 * next.
 */
package ts.novel.mfts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the program under Robolectric, as the README says: the stand-in server, then the activity
 * named by -Dstart (the launcher by default); it follows the activities each screen starts, taps
 * the views named by -Dtap (id names, comma separated), then prints the activity on screen with its
 * visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * The head of the deque is the screen on view, and push, peek and pop all work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start();
        // The server address is set as the mfts.server property before any activity is built.
        System.setProperty("mfts.server", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The device's services and media player: the app's own services, created for real.
        TestSupport.bindable(ts.novel.mfts.service.MediaService.class);
        TestSupport.bindable(ts.novel.mfts.service.DownloadService.class);
        // Every media source reports a duration of 60,000 ms and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        // -Dstart takes a fully qualified class name, and Class.forName throws if it does not
        // resolve.
        Class<?> start = Class.forName(System.getProperty("start", "ts.novel.mfts.ui.activity.SplashActivity"));
        open(new Intent(RuntimeEnvironment.getApplication(), start));
        settle();
        String taps = System.getProperty("tap", "");
        // With no -Dtap, "".split(",") yields one empty string, which the check below skips.
        for (String name : taps.split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            Activity top = stack.peek().get();
            // A name with no id gives 0 from getIdentifier. A null view is then reported as not on
            // screen and left untapped.
            int id = top.getResources().getIdentifier(name.trim(), "id", top.getPackageName());
            View view = top.findViewById(id);
            System.out.println("tap " + name + (view == null ? " (not on screen)" : ""));
            if (view != null) {
                view.performClick();
            }
            settle();
        }
        Activity top = stack.peek().get();
        System.out.println("activity on screen: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn twice, a second apart, so that images that fade in are drawn at the end of the fade.
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target/ does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * The activity class comes from the intent's component, so intents without one would fail
     * here. settle checks for a component before calling.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen below is paused and stopped but not destroyed, so settle can restart and
        // resume it when the top one finishes.
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets time pass (-Dwait ms, 4000 by default), following started and finished activities. */
    private void settle() throws Exception {
        // Long.getLong reads the wait system property. The default of 4000 gives 40 steps of 100
        // ms of looper time.
        long wait = Long.getLong("wait", 4000);
        for (long t = 0; t < wait; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A short real sleep between looper steps gives work on other threads time to run.
            Thread.sleep(20);
            Activity top = stack.peek().get();
            // getNextStartedActivity consumes the intent, so each start is seen once.
            Intent next = shadowOf(top).getNextStartedActivity();
            // A finishing top screen is destroyed. The one below is resumed only when no new
            // screen was started in the same step; otherwise the new screen is pushed instead.
            if (top.isFinishing() && stack.size() > 0) {
                stack.pop().pause().stop().destroy();
                if (next == null && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
            // Intents with no component are not followed.
            if (next != null && next.getComponent() != null) {
                open(next);
            }
        }
    }

    private static void printTexts(View view) {
        // Walks depth first. A view that is not shown, or has no visible part on screen, is
        // skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
