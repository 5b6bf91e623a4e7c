/*
 * Drives MainActivity and BookDetailActivity under Robolectric and checks four things: the home
 * tabs' paging, pull-to-refresh and item clicks; a batch download whose progress shows on the home
 * screen; a tab's error-and-retry path. setUp runs TestSupport.setUp first and then builds a fresh
 * MainActivity for each test. The download test reads its progress views from that main screen,
 * not from the detail screen. Conditions that depend on loading are polled through
 * TestSupport.waitFor rather than asserted at once.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.activity.SearchActivity;
import ts.novel.mfts.ui.adapter.UpdateAdapter;
import ts.novel.mfts.utils.FileUtils;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so the download test can take the main screen through pause, stop and
     * destroy at its end.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    /**
     * All four tabs share the home_update_rv id, so they are collected by searching the whole
     * decor view. findViewById would return only the first match.
     */
    private List<ScrollRefreshRecyclerView> tabs() {
        return TestSupport.findAll(main.getWindow().getDecorView(), R.id.home_update_rv);
    }

    /**
     * The cast assumes each tab's list is backed by an UpdateAdapter.
     */
    private static UpdateAdapter updates(ScrollRefreshRecyclerView tab) {
        return (UpdateAdapter) tab.getRecyclerView().getAdapter();
    }

    @Test
    public void fourTabsPageRefreshAndOpenBooks() throws Exception {
        // Waits until all four tabs exist and every one has a first page loaded.
        TestSupport.waitFor(() -> tabs().size() == 4 && tabs().stream().allMatch(t -> updates(t).getItemSize() > 0));
        ScrollRefreshRecyclerView latest = tabs().get(0);
        UpdateAdapter adapter = updates(latest);
        assertEquals(10, adapter.getItemSize());
        String firstBook = adapter.getItem(0).getBookId();
        // Each scroll to the last item asks for one more page of 10, and the list stops at 72. For
        // page 8 the expected size is min(72, 80) = 72.
        for (int page = 2; page <= 8; page++) {
            int expected = Math.min(72, page * 10);
            latest.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
            TestSupport.waitFor(() -> adapter.getItemSize() == expected);
        }
        // Scrolling back up and down again once everything is loaded, then pausing, checks that
        // hitting the end a second time adds nothing past 72.
        latest.getRecyclerView().scrollToPosition(0);
        latest.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
        Thread.sleep(200);
        TestSupport.waitFor(() -> adapter.getItemSize() == 72);

        // Pull-to-refresh brings the list back to its first page of 10, led by the same book as
        // before.
        TestSupport.pullToRefresh(latest);
        TestSupport.waitFor(() -> adapter.getItemSize() == 10);
        assertEquals(firstBook, adapter.getItem(0).getBookId());

        // Adapter position 1 is expected to open the book taken from item 0. Positions and items
        // are counted differently here, as getItemCount and getItemSize also show.
        TestSupport.clickItem(latest.getRecyclerView(), 1);
        assertEquals(firstBook, TestSupport.follow(null, BookDetailActivity.class).getIntent().getStringExtra("extra_book_id"));
        main.findViewById(R.id.home_search_btn).performClick();
        TestSupport.follow(main, SearchActivity.class);
    }

    @Test
    public void batchDownloadRunsInTheServiceAndShowsItsProgress() throws Exception {
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), "1005", false);
        BookDetailActivity detail = TestSupport.follow(null, BookDetailActivity.class);
        TestSupport.waitFor(() -> detail.findViewById(R.id.bookdetail_play_all_btn).isShown());
        detail.findViewById(R.id.bookdetail_download_btn).performClick();
        // The download button opens a popup, and the application shadow hands back the most recent
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.pop_star_chapter_et)).setText("2");
        ((EditText) popup.getContentView().findViewById(R.id.pop_end_chapter_et)).setText("4");
        // Chapters 2 to 4 inclusive make three chapters to fetch.
        popup.getContentView().findViewById(R.id.pop_download_btn).performClick();

        // Progress is read on the main screen built in setUp, not on the detail screen that
        // started the download.
        ProgressBar progress = main.findViewById(R.id.home_download_pb);
        // Range 2..4 gives a maximum of 3, and all three must finish.
        TestSupport.waitFor(() -> progress.getMax() == 3 && progress.getProgress() == 3);
        TestSupport.waitFor(() -> main.findViewById(R.id.home_download_rl).getVisibility() == View.GONE);
        File dir = new File(FileUtils.getDownloadPath("1005"));
        // Files are named by zero-based index, as in PlayerTest where index 0 is episode 1.
        // Chapters 2 to 4 therefore land in 1.wav, 2.wav and 3.wav.
        for (int index = 1; index <= 3; index++) {
            assertTrue(new File(dir, index + ".wav").length() > 0);
        }
        assertTrue(((TextView) main.findViewById(R.id.home_download_tv)).getText().toString().contains("(3/3)"));
        // Chapter 1 (mark 0) was outside the range, so its downloaded mark stays hidden. Chapter 2
        // (mark 1) shows its mark.
        List<View> marks = TestSupport.findAll(detail.getWindow().getDecorView(), R.id.item_chapter_downloaded);
        assertEquals(View.GONE, marks.get(0).getVisibility());
        assertEquals(View.VISIBLE, marks.get(1).getVisibility());

        // Destroying the main screen must release its service binding, leaving exactly one unbound
        // connection on record.
        mainScreen.pause().stop().destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void aTabShowsItsErrorAndReloadsOnceTheServerIsBack() throws Exception {
        // The server is taken down before the activity is built, so the tabs' first loads fail.
        TestSupport.serverDown();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = offline.getWindow().getDecorView();
        TestSupport.waitFor(() -> TestSupport.findText(root, "加载失败，点击重新加载") != null);
        // The server comes back before the tap, so the reload the error text starts can succeed
        // and the first tab gets its 10 items.
        TestSupport.serverUp();
        TestSupport.findText(root, "加载失败，点击重新加载").performClick();
        // The tab list is looked up once and reused inside the polled condition.
        List<ScrollRefreshRecyclerView> tabs = TestSupport.findAll(offline.getWindow().getDecorView(), R.id.home_update_rv);
        TestSupport.waitFor(() -> updates(tabs.get(0)).getItemSize() == 10);
    }
}
