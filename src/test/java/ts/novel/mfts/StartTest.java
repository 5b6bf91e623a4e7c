/*
 * A single Robolectric test follows startup. The splash waits, starts MainActivity and finishes.
 * The mine tab then shows the version and the size of a cache file and clears the cache directory,
 * and its disclaimer button starts DisclaimerActivity.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.novel.reader.App;
import ts.novel.mfts.ui.activity.DisclaimerActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainAndMineTabClearsCache() throws Exception {
        TestSupport.setUp();
        // No server answers: no ad is configured, and the home tab loads no covers into the cache.
        TestSupport.serverDown();
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull("the Sophix stand-in created App", App.getAppContext());
        // Both permissions are granted before the splash is built, so it finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling with a duration advances the looper clock. Nothing is started at 2700 ms but
        // MainActivity is by 2800 ms, so the splash delay falls in that last 100 ms.
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A 2048-byte file in the otherwise empty cache directory reads as 2048 / 1024 = 2.00KB on
        // the mine tab.
        File cached = new File(app.getCacheDir(), "chapter.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // MainActivity is built from the splash's own intent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_tab_rg).getVisibility());
        main.findViewById(R.id.main_tab_mine).performClick();
        // Idling lets the mine tab finish filling its views before they are read.
        ShadowLooper.idleMainLooper();
        TextView version = main.findViewById(R.id.mine_app_version);
        TextView size = main.findViewById(R.id.mine_cache_size);
        assertEquals("当前版本：V1.0", version.getText().toString());
        assertEquals("2.00KB", size.getText().toString());

        main.findViewById(R.id.mine_clear_caching).performClick();
        // After clearing, the cache directory holds no files and the size text reads 0B.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0B", size.getText().toString());

        main.findViewById(R.id.mine_disclaimer_btn).performClick();
        assertEquals(DisclaimerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
