/*
 * Exercises audio playback through MediaService, created for real by TestSupport.bindable, with
 * Robolectric's ShadowMediaPlayer recording what the service's player is given. setUp opens book
 * 1002's detail, presses play-all, builds PlayDetailActivity from the intent that click started
 * and waits until the player is playing. Each test therefore starts during playback of chapter
 * index 0. Tests compare the shadow's data source with chapter URLs and check the player's state
 * along with PlaySettings and ReadHistoryManager. Timers and track ends are reached by advancing
 * the main looper in simulated time.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;
import ts.novel.mfts.model.local.PlaySettings;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.service.MediaService;
import android.content.Intent;

import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.activity.PlayDetailActivity;
import ts.novel.mfts.ui.activity.PlayTimingActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private StandInServer server;
    /**
     * Returned by bindable, so tests read and drive service.player directly.
     */
    private MediaService service;
    private PlayDetailActivity player;
    private ActivityController<PlayDetailActivity> playerScreen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.setUp();
        service = TestSupport.bindable(MediaService.class);
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), "1002", false);
        BookDetailActivity detail = TestSupport.follow(null, BookDetailActivity.class);
        TestSupport.waitFor(() -> detail.findViewById(R.id.bookdetail_play_all_btn).isShown());
        detail.findViewById(R.id.bookdetail_play_all_btn).performClick();
        // Built from the intent play-all started, so the player receives that click's extras.
        playerScreen = Robolectric.buildActivity(PlayDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        player = playerScreen.get();
        TestSupport.waitFor(() -> service.player.isPlaying());
    }

    /**
     * The index is zero-based: index 0 is "第1集".
     */
    private String chapterUrl(int index) {
        return server.url() + "/audio/file/1002/" + index + ".wav";
    }

    /**
     * The shadow of the service's own player, which reports the data source it was last set to.
     */
    private ShadowMediaPlayer device() {
        return Shadow.extract(service.player);
    }

    @Test
    public void playAllPlaysAndTheControlsActOnThePlayer() throws Exception {
        TextView title = player.findViewById(R.id.play_title_tv);
        assertEquals("斗罗大陆 第1集", title.getText().toString());
        assertEquals(TestSupport.source(chapterUrl(0)), device().getDataSource());
        // Lets five simulated seconds of playback pass before skipping.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        player.findViewById(R.id.iv_right_play).performClick();
        TestSupport.waitFor(() -> service.player.isPlaying());
        assertEquals(TestSupport.source(chapterUrl(1)), device().getDataSource());
        assertEquals("斗罗大陆 第2集", title.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The main screen is built only now, so its history page reflects the episode just played.
        // The entry is expected to name episode 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_download).performClick();
        ((ViewPager) main.findViewById(R.id.download_vp)).setCurrentItem(1);
        assertTrue(TestSupport.findText(main.getWindow().getDecorView(), "听到：第2集") != null);
        player.findViewById(R.id.iv_left_play).performClick();
        TestSupport.waitFor(() -> service.player.isPlaying());
        assertEquals(TestSupport.source(chapterUrl(0)), device().getDataSource());

        // The forward jump must carry the position to at least 15,000 ms.
        player.findViewById(R.id.iv_forward_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(service.player.getCurrentPosition() >= 15_000);

        // The player screen pauses playback. The main screen's play button then starts an intent
        // with start=true.
        player.findViewById(R.id.iv_start_play).performClick();
        assertFalse(service.player.isPlaying());
        main.findViewById(R.id.iv_start).performClick();
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertTrue(resume.getBooleanExtra("start", false));
        // That intent is handed to the existing player screen as a new intent, and resuming the
        // screen restarts playback.
        playerScreen.pause().newIntent(resume).resume();
        assertTrue(service.player.isPlaying());

        // Choosing 1.5 sets the player's speed, stores it in PlaySettings and labels the button
        // "1.5X".
        player.findViewById(R.id.play_speed_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.play_speed_15).performClick();
        assertEquals(1.5f, service.player.getPlaybackParams().getSpeed(), 0f);
        assertEquals(1.5f, PlaySettings.getInstance().getSpeed(), 0f);
        assertEquals("1.5X", ((TextView) player.findViewById(R.id.play_speed_tv)).getText().toString());

        player.findViewById(R.id.play_list_btn).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // Item 5 of the list plays index 5, and Next from there plays index 6.
        TestSupport.clickItem((RecyclerView) list.findViewById(R.id.list_scroll_rv), 5);
        TestSupport.waitFor(() -> service.player.isPlaying());
        assertEquals(TestSupport.source(chapterUrl(5)), device().getDataSource());
        // The picked chapter is the current one, so Next goes on from it
        player.findViewById(R.id.iv_right_play).performClick();
        assertEquals(TestSupport.source(chapterUrl(6)), device().getDataSource());

        // The reversed list starts with the last chapter
        player.findViewById(R.id.play_list_btn).performClick();
        // The dialog from the first open is used again, so the player is expected to reuse one
        // list dialog. Index 45 coming first when reversed means indices 0 to 45.
        list.findViewById(R.id.list_order_btn).performClick();
        TestSupport.clickItem((RecyclerView) list.findViewById(R.id.list_scroll_rv), 0);
        assertEquals(TestSupport.source(chapterUrl(45)), device().getDataSource());

        // A chapter played to its end goes on to the next, though no tick falls in its last 500 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_500, 0));
        player.findViewById(R.id.iv_left_play).performClick();
        assertEquals(TestSupport.source(chapterUrl(44)), device().getDataSource());
        // Prev from 45 plays 44, now 60.5 s long. Sixty-three simulated seconds take it past its
        // end and on to 45.
        ShadowLooper.idleMainLooper(63, TimeUnit.SECONDS);
        assertEquals(TestSupport.source(chapterUrl(45)), device().getDataSource());

        // Audio that can't be opened leaves the player stopped
        ShadowMediaPlayer.addException(TestSupport.source(chapterUrl(44)), new java.io.IOException("unreachable"));
        player.findViewById(R.id.iv_left_play).performClick();
        assertFalse(service.player.isPlaying());

        // Another book played after a collected one starts uncollected, so collect adds it
        player.findViewById(R.id.play_collect_btn).performClick();
        assertTrue(ReadHistoryManager.getInstance().isCollected("1002"));
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), "1003", false);
        BookDetailActivity other = TestSupport.follow(null, BookDetailActivity.class);
        TestSupport.waitFor(() -> other.findViewById(R.id.bookdetail_play_all_btn).isShown());
        other.findViewById(R.id.bookdetail_play_all_btn).performClick();
        // Book 1003 reaches the same player screen as a new intent. Pressing collect then adds
        // 1003 to the collected books rather than switching collection off.
        playerScreen.pause().newIntent(shadowOf(other).getNextStartedActivity()).resume();
        TestSupport.waitFor(() -> TestSupport.source(server.url() + "/audio/file/1003/0.wav").equals(device().getDataSource()));
        player.findViewById(R.id.play_collect_btn).performClick();
        assertTrue(ReadHistoryManager.getInstance().isCollected("1003"));
    }

    @Test
    public void sleepTimerPausesAndTheMenuReturnsToTheBook() throws Exception {
        player.findViewById(R.id.play_timing_btn).performClick();
        PlayTimingActivity timing = TestSupport.follow(player, PlayTimingActivity.class);
        timing.findViewById(R.id.timing_rb_10).performClick();
        assertTrue(PlaySettings.getInstance().isTimingEnabled());
        // With a 10-minute timer, playback continues at 9 minutes. Another 61 s, reaching 10:01,
        // pauses it and switches the timer setting off.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        assertTrue(service.player.isPlaying());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(service.player.isPlaying());
        assertFalse(PlaySettings.getInstance().isTimingEnabled());

        // The menu's book-detail item opens the detail of the book being played.
        player.findViewById(R.id.play_menu_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_bookdetail).performClick();
        BookDetailActivity back = TestSupport.follow(player, BookDetailActivity.class);
        TextView name = back.findViewById(R.id.bookdetail_name);
        TestSupport.waitFor(() -> "斗罗大陆".equals(name.getText().toString()));
    }
}
