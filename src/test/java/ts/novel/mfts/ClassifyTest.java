/*
 * Tests the classify tab of MainActivity and the sorted book lists it opens. The test waits for
 * the category lists and opens search, then opens the first category into BookSortActivity. That
 * screen shows four tabbed lists whose first items, statuses and sizes are checked. It then pages
 * the first tab, checks recovery from a failed page load, opens a book detail, and recreates the
 * screen.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.activity.BookSortActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.activity.SearchActivity;
import ts.novel.mfts.ui.adapter.AudioBookAdapter;
import ts.novel.mfts.ui.adapter.ClassifyAdapter;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Adapter of one tab's inner RecyclerView.
     */
    private static AudioBookAdapter books(ScrollRefreshRecyclerView tab) {
        return (AudioBookAdapter) tab.getRecyclerView().getAdapter();
    }

    @Test
    public void categoriesOpenTheirFourSortedPagedLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_classify).performClick();
        RecyclerView review = main.findViewById(R.id.classify_review_book_rv);
        ClassifyAdapter categories = (ClassifyAdapter) review.getAdapter();
        // Three review categories mark the end of loading; the voice and colligate lists are then
        // asserted without a wait.
        TestSupport.waitFor(() -> categories.getItemSize() == 3);
        assertEquals("历史", ((ClassifyAdapter) ((RecyclerView) main.findViewById(R.id.classify_voice_novel_rv))
                .getAdapter()).getItem(0).getName());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.classify_colligate_rv)).getAdapter().getItemCount());
        assertEquals("玄幻", categories.getItem(0).getName());
        main.findViewById(R.id.classify_search_btn).performClick();
        TestSupport.follow(main, SearchActivity.class);

        TestSupport.clickItem(review, 0);
        BookSortActivity sort = TestSupport.follow(main, BookSortActivity.class);
        assertEquals("玄幻", ((TextView) sort.findViewById(R.id.sort_title_tv)).getText().toString());
        // Every view with sort_rv is collected, and the wait needs four tabs, each non-empty.
        List<ScrollRefreshRecyclerView> tabs = TestSupport.findAll(sort.getWindow().getDecorView(), R.id.sort_rv);
        TestSupport.waitFor(() -> tabs.size() == 4 && tabs.stream().allMatch(t -> books(t).getItemSize() > 0));
        AudioBookAdapter hot = books(tabs.get(0));
        assertEquals("武动乾坤", hot.getItem(0).getTitle());
        assertEquals(6, hot.getItemSize());
        assertEquals("大主宰", books(tabs.get(1)).getItem(0).getTitle());
        // Every book in tab 2 must have the completed status.
        for (int i = 0; i < books(tabs.get(2)).getItemSize(); i++) {
            assertEquals("完结", books(tabs.get(2)).getItem(i).getStatus());
        }
        assertEquals(2, books(tabs.get(3)).getItemSize());
        assertEquals("连载", books(tabs.get(3)).getItem(0).getStatus());

        // A failed next page shows the error; its retry starts again from the first page
        TestSupport.serverDown();
        // Row 5 is the last of the six first-page rows, so reaching it requests a next page, which
        // fails while the backend is down.
        tabs.get(0).getRecyclerView().scrollToPosition(5);
        TestSupport.waitFor(() -> TestSupport.findText(sort.getWindow().getDecorView(), "加载失败，点击重新加载") != null);
        TestSupport.serverUp();
        TestSupport.findText(sort.getWindow().getDecorView(), "加载失败，点击重新加载").performClick();
        // Once loading ends, the size is still 6, so the retry reloaded the first page instead of
        // appending.
        TestSupport.waitFor(() -> TestSupport.findText(sort.getWindow().getDecorView(), "加载中…") == null);
        assertEquals(6, hot.getItemSize());
        // Scrolling to the top and letting the looper idle lets row 5 be reached again as a fresh
        // trigger; the next page adds 2 rows, giving 8, with row 0 unchanged and 圣墟 at row 7.
        tabs.get(0).getRecyclerView().scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tabs.get(0).getRecyclerView().scrollToPosition(5);
        TestSupport.waitFor(() -> hot.getItemSize() == 8);
        assertEquals("武动乾坤", hot.getItem(0).getTitle());
        assertEquals("圣墟", hot.getItem(7).getTitle());
        tabs.get(0).getRecyclerView().scrollToPosition(0);
        // Reaching row 7 and sleeping 200 ms leaves time for any further page; the size must
        // remain 8.
        tabs.get(0).getRecyclerView().scrollToPosition(7);
        Thread.sleep(200);
        TestSupport.waitFor(() -> hot.getItemSize() == 8);

        TestSupport.clickItem(tabs.get(0).getRecyclerView(), 1);
        // The book id travels to the detail screen under the "extra_book_id" extra.
        assertEquals(hot.getItem(1).getBookId(),
                TestSupport.follow(null, BookDetailActivity.class).getIntent().getStringExtra("extra_book_id"));
        // performClick returns true only when a click listener ran.
        assertTrue(sort.findViewById(R.id.sort_search_btn).performClick());

        // A new controller from the same intent, recreated, must still show the category title.
        ActivityController<BookSortActivity> again = Robolectric.buildActivity(BookSortActivity.class, sort.getIntent()).setup();
        again.recreate();
        assertEquals("玄幻", ((TextView) again.get().findViewById(R.id.sort_title_tv)).getText().toString());
    }
}
