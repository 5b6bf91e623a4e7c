/*
 * Drives BookDetailActivity under Robolectric against the backend that TestSupport.setUp prepares.
 * The first test opens book 1002 and checks several things: its details and cover, the title bar
 * reacting to a drag, the recommendations, the paged chapter list with order reversal and range
 * picking, and a collect toggle that must hold across a second launch and a recreation. The second
 * test opens an id the backend does not know and expects the load-failure state. Every screen is
 * reached through open, so TestSupport.setUp must have run first.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.adapter.PlaylistAdapter;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    /**
     * Robolectric application read in setUp, used as the context that launches the detail screen.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Prepares the test environment before the application is read and before any activity
        // starts.
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the screen through its static launcher, then takes the started activity from
     * TestSupport.follow; null stands in place of a launching activity because the launch goes
     * through the application.
     */
    private BookDetailActivity open(String bookId) throws Exception {
        BookDetailActivity.start(app, bookId, false);
        BookDetailActivity detail = TestSupport.follow(null, BookDetailActivity.class);
        return detail;
    }

    @Test
    public void showsBookPagesChaptersAndKeepsCollect() throws Exception {
        BookDetailActivity detail = open("1002");
        TextView name = detail.findViewById(R.id.bookdetail_name);
        // The name arrives asynchronously, so the test polls for it; the type is then asserted
        // without waiting, so it must be filled in by the same update.
        TestSupport.waitFor(() -> "斗罗大陆".equals(name.getText().toString()));
        assertEquals("玄幻", ((TextView) detail.findViewById(R.id.bookdetail_type)).getText().toString());
        ImageView cover = detail.findViewById(R.id.bookdetail_cover);
        // The cover counts as loaded only once its drawable has become a BitmapDrawable.
        TestSupport.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        View header = detail.findViewById(R.id.detail_scroll_layout);
        // Both events share one timestamp; moving from y=300 to y=200 is a 100-pixel upward drag
        // over the scroll layout, after which the title bar must no longer be fully transparent.
        long now = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertTrue(detail.findViewById(R.id.detail_title_bar).getAlpha() > 0);
        TextView intro = detail.findViewById(R.id.bookdetail_introduce);
        assertTrue(intro.getText().toString().startsWith("《斗罗大陆》"));
        RecyclerView recommends = detail.findViewById(R.id.bookdetail_recom_rv);
        assertEquals(5, recommends.getAdapter().getItemCount());

        ScrollRefreshRecyclerView list = detail.findViewById(R.id.bookdetail_playlist_rv);
        PlaylistAdapter chapters = (PlaylistAdapter) list.getRecyclerView().getAdapter();
        // The first page holds 20 chapters, and index 0 is titled "第1集", so the shown number is
        // index + 1; scrolling to row 19, the last one, loads the next page and grows the list to
        // 40, with row 39 holding index 39.
        assertEquals(20, chapters.getItemSize());
        assertEquals("斗罗大陆 第1集", chapters.getItem(0).getTitle());
        list.getRecyclerView().scrollToPosition(19);
        assertEquals(40, chapters.getItemSize());
        assertEquals(39, chapters.getItem(39).getIndex());

        // After the order click the first row holds 45 and the last holds 40, so the list now runs
        // downward rather than keeping the ascending 0–39 rows.
        detail.findViewById(R.id.bookdetail_order_btn).performClick();
        assertEquals(45, chapters.getItem(0).getIndex());
        assertEquals(40, chapters.getItem(chapters.getItemSize() - 1).getIndex());
        // With the first range picked in reversed order, a pull brings the next page in above it
        detail.findViewById(R.id.bookdetail_select_btn).performClick();
        TestSupport.clickItem((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_change_chapter_rv), 0);
        TestSupport.pullToRefresh(list);
        // Forty rows, with 39 at row 0 and 0 at row 20, place the twenty pulled rows at positions
        // 0–19 and the picked range from row 20 on.
        assertEquals(40, chapters.getItemSize());
        assertEquals(39, chapters.getItem(0).getIndex());
        assertEquals(0, chapters.getItem(20).getIndex());

        View collect = detail.findViewById(R.id.bookdetail_booking_btn);
        TextView collectText = detail.findViewById(R.id.bookdetail_booking_tv);
        // The label changes without any wait, so the collect click updates it synchronously.
        collect.performClick();
        assertEquals("已收藏", collectText.getText().toString());
        detail.finish();

        // A fresh launch of the same id must read the collected state back from storage, hence the
        // wait; a second click returns the label to the uncollected text.
        BookDetailActivity again = open("1002");
        TextView againText = again.findViewById(R.id.bookdetail_booking_tv);
        TestSupport.waitFor(() -> "已收藏".equals(againText.getText().toString()));
        again.findViewById(R.id.bookdetail_booking_btn).performClick();
        assertEquals("收藏", againText.getText().toString());

        // Builds a new controller from the previous intent and recreates it; the name must load
        // again in the recreated instance.
        ActivityController<BookDetailActivity> recreated = Robolectric.buildActivity(BookDetailActivity.class, again.getIntent()).setup();
        recreated.recreate();
        TextView recreatedName = recreated.get().findViewById(R.id.bookdetail_name);
        TestSupport.waitFor(() -> "斗罗大陆".equals(recreatedName.getText().toString()));
    }

    @Test
    public void unknownBookShowsTheErrorState() throws Exception {
        // 9999 is an id the backend has no book for; the failure text is searched anywhere in the
        // window, and the play-all button must stay hidden.
        BookDetailActivity detail = open("9999");
        TestSupport.waitFor(() -> TestSupport.findText(detail.getWindow().getDecorView(), "加载失败，点击重新加载") != null);
        assertFalse(detail.findViewById(R.id.bookdetail_play_all_btn).isShown());
    }
}
