/*
 * Runs the novel screens against the server TestSupport.setUp returns. It covers the detail screen
 * and the shelf, the chapter download into files under book_cache, the contents list, the page
 * reader with its paging, saved position and settings, and the error states for an unknown id.
 * Screens are moved along by hand: the intent one activity started is read from its shadow and
 * built into the next activity. The server's request log lets a test count the chapter texts
 * fetched since a given point.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.activity.AuthorWorksActivity;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.ChapterActivity;
import ts.novel.mfts.ui.activity.ReadActivity;
import ts.novel.mfts.widget.page.PageView;

@RunWith(RobolectricTestRunner.class)
public class NovelReaderTest {
    /** 都市修真录 by 李小闲, who also wrote 小城故事. */
    static final String BOOK = "5a0000000000000000000004";

    /**
     * Kept so tests can read the server's request log.
     */
    private standin.StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.setUp();
    }

    /**
     * A bare Activity serves as the caller that starts the detail screen, and follow is then given
     * that caller.
     */
    static BookDetialActivity openDetail(String bookId) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetialActivity.start(caller, bookId);
        return TestSupport.follow(caller, BookDetialActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A down and an up at the same instant and place make a tap at y = 100. The tests tap near the
     * right edge to turn forward and near the left edge to turn back.
     */
    private static void tap(PageView page, float x) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void detailShowsTheBookAndAddsItToTheShelf() throws Exception {
        BookDetialActivity detail = openDetail(BOOK);
        // Waits for the title and then reads the other fields at once. "共9章" matches the nine
        // chapter files expected further down.
        TestSupport.waitFor(() -> "都市修真录".equals(text(detail, R.id.detial_title)));
        assertEquals("李小闲", text(detail, R.id.detial_author));
        assertEquals("都市", text(detail, R.id.detial_tag));
        assertEquals("共9章", text(detail, R.id.detial_chapters));
        assertTrue(text(detail, R.id.detial_word_count).endsWith("万字"));
        assertTrue(text(detail, R.id.detial_intro).startsWith("《都市修真录》"));
        RecyclerView comments = detail.findViewById(R.id.detial_comments);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        RecyclerView recommends = detail.findViewById(R.id.detial_recomment);
        TestSupport.waitFor(() -> recommends.getAdapter().getItemCount() > 0);

        detail.findViewById(R.id.detial_toshelf_rl).performClick();
        // The shelf entry and toast are checked right after the click with no waiting, so adding
        // to the shelf happens in the click itself.
        assertNotNull(ChapterCache.getInstance().getCollBook(BOOK));
        assertEquals("成功加入书架！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ChapterCache.getInstance().getCollBooks().size());

        // Earlier starts are cleared so that getNextStartedService returns the service started by
        // the download click.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        detail.findViewById(R.id.detial_download_rl).performClick();
        // Started, so Android keeps the download running once this screen and its binding are gone
        assertEquals(ts.novel.mfts.service.DownloadService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        // Chapters are stored one file per chapter under filesDir/book_cache/<id>. list() returns
        // null until the folder exists, hence the null check.
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "book_cache/" + BOOK);
        TestSupport.waitFor(() -> cached.list() != null && cached.list().length == 9);

        detail.findViewById(R.id.detial_author).performClick();
        AuthorWorksActivity works = TestSupport.follow(detail, AuthorWorksActivity.class);
        RecyclerView list = works.findViewById(R.id.storecommom_works_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.clickItem(list, 1);
        TestSupport.follow(works, BookDetialActivity.class);
    }

    @Test
    public void contentsOpenTheReaderWhichTurnsPagesAndResumes() throws Exception {
        // The request count is taken before this test's own requests, so chapterFetches(from)
        // counts only this test's fetches.
        int from = server.requests.size();
        BookDetialActivity detail = openDetail(BOOK);
        TestSupport.waitFor(() -> "都市修真录".equals(text(detail, R.id.detial_title)));
        // The contents screen is built from the intent the detail started. Its controller is kept
        // so the screen can be stopped and restarted at the end.
        detail.findViewById(R.id.detial_chapter_ll).performClick();
        ActivityController<ChapterActivity> contentsScreen =
                Robolectric.buildActivity(ChapterActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        ChapterActivity contents = contentsScreen.get();
        ListView chapters = contents.findViewById(R.id.chapter_list);
        TestSupport.waitFor(() -> chapters.getAdapter().getCount() == 9);
        assertEquals("共9章", text(contents, R.id.chapter_chapter_count));
        // Position 2 is zero-based, so the reader should open "第3章", the third chapter.
        chapters.performItemClick(null, 2, 2);

        Intent open = shadowOf(contents).getNextStartedActivity();
        ActivityController<ReadActivity> screen = Robolectric.buildActivity(ReadActivity.class, open).setup();
        ReadActivity reader = screen.get();
        PageView page = reader.findViewById(R.id.read_pv_page);
        TestSupport.waitFor(() -> String.valueOf(page.getContentDescription()).contains("第3章"));
        assertTrue(page.getPageCount() > 1);
        // A right-edge tap goes to page 1, and a left-edge tap returns to page 0.
        tap(page, page.getWidth() - 5);
        assertEquals(1, page.getCurrentPage());
        tap(page, 5);
        assertEquals(0, page.getCurrentPage());
        // From the last page, a forward tap crosses into the fourth chapter. One more tap lands on
        // its page 1, which is recorded.
        page.setPage(page.getPageCount() - 1);
        tap(page, page.getWidth() - 5);
        TestSupport.waitFor(() -> String.valueOf(page.getContentDescription()).contains("第4章"));
        tap(page, page.getWidth() - 5);
        String seen = String.valueOf(page.getContentDescription());
        // The reader is destroyed before being reopened, so the position checked below must come
        // from what it stored.
        screen.pause().stop().destroy();

        // Uses the shelf copy of the book when one exists, otherwise the book the contents screen
        // sent.
        ReadActivity again = Robolectric.buildActivity(ReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                        .putExtra("extra_coll_book", ChapterCache.getInstance().getCollBook(BOOK) != null
                                ? ChapterCache.getInstance().getCollBook(BOOK) : open.getParcelableExtra("extra_coll_book")))
                .setup().get();
        PageView resumed = again.findViewById(R.id.read_pv_page);
        TestSupport.waitFor(() -> seen.equals(String.valueOf(resumed.getContentDescription())));
        assertEquals(1, resumed.getCurrentPage());

        // Once the chapters on their way are stored, the download fetches only the others
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "book_cache/" + BOOK);
        // Waits until the files on disk match the distinct chapters fetched since the start. The
        // HashSet drops repeated requests for one chapter.
        TestSupport.waitFor(() -> cached.list().length == new java.util.HashSet<>(chapterFetches(from)).size());
        int asked = server.requests.size();
        int before = cached.list().length;
        // The download must fetch only the missing chapters. For example, with 3 already stored it
        // should make 9 - 3 = 6 chapter requests.
        again.findViewById(R.id.read_tv_download).performClick();
        TestSupport.waitFor(() -> cached.list().length == 9);
        assertEquals(9 - before, chapterFetches(asked).size());
        // Back shows a dialog. Confirming it finishes the reader with a result that marks the book
        // as collected and downloaded.
        again.onBackPressed();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog button posted, so the finish has taken effect before it is
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        Intent result = shadowOf(again).getResultIntent();
        assertTrue(result.getBooleanExtra(BookDetialActivity.RESULT_IS_COLLECTED, false));
        assertTrue(result.getBooleanExtra(BookDetialActivity.RESULT_IS_DOWNLOAD, false));
        assertNotNull(ChapterCache.getInstance().getCollBook(BOOK));

        // Back on the contents, the fresh copy it opens carries the flag the reader returned
        contentsScreen.pause().stop().restart();
        shadowOf(contents).receiveResult(open, Activity.RESULT_OK, result);
        contentsScreen.resume();
        assertTrue(shadowOf(contents).getNextStartedActivity().getBooleanExtra(ChapterActivity.EXTRA_IS_COLLECTED, false));
    }

    /** The chapter texts asked of the server since the given request. */
    private java.util.List<String> chapterFetches(int since) {
        java.util.List<String> fetched = new java.util.ArrayList<>();
        // subList starts at the given count, so only requests logged after that point are scanned.
        for (String request : server.requests.subList(since, server.requests.size())) {
            if (request.startsWith("/chapter/")) {
                fetched.add(request);
            }
        }
        return fetched;
    }

    @Test
    public void settingsConvertTheTextAndLetVolumeKeysTurnPages() throws Exception {
        // A CollBookBean carrying just an id and a title is enough to open the reader.
        ts.novel.mfts.model.bean.CollBookBean book = new ts.novel.mfts.model.bean.CollBookBean();
        book.set_id(BOOK);
        book.setTitle("都市修真录");
        ActivityController<ReadActivity> screen = Robolectric.buildActivity(ReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("extra_coll_book", book)).setup();
        ReadActivity reader = screen.get();
        PageView page = reader.findViewById(R.id.read_pv_page);
        TestSupport.waitFor(() -> String.valueOf(page.getContentDescription()).contains("山风吹过竹林"));
        reader.findViewById(R.id.read_tv_setting).performClick();
        ts.novel.mfts.ui.activity.MoreSettingActivity settings =
                TestSupport.follow(reader, ts.novel.mfts.ui.activity.MoreSettingActivity.class);
        ((android.widget.Spinner) settings.findViewById(R.id.more_setting_sc_convert_type)).setSelection(4);
        // The volume row is clicked here, and the last step checks that volume-down then turns a
        // page.
        settings.findViewById(R.id.more_setting_rl_volume).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The reader is destroyed and rebuilt, so the checks below read what the settings screen
        // stored.
        screen.pause().stop().destroy();

        ReadActivity again = Robolectric.buildActivity(ReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("extra_coll_book", book))
                .setup().get();
        PageView converted = again.findViewById(R.id.read_pv_page);
        TestSupport.waitFor(() -> String.valueOf(converted.getContentDescription()).contains("山風吹過竹林"));
        // Volume-down sent through the activity turns forward one page, from 0 to 1.
        again.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, converted.getCurrentPage());
    }

    @Test
    public void unknownBookShowsTheErrorState() throws Exception {
        ActivityController<BookDetialActivity> screen = Robolectric.buildActivity(BookDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class)
                        .putExtra(BookDetialActivity.EXTRA_BOOK_ID, "no-such-book")).setup();
        // The unknown id makes the detail show its failure text instead of a book.
        TestSupport.waitFor(() -> TestSupport.findText(screen.get().getWindow().getDecorView(), "加载失败，点击重新加载") != null);
        screen.pause().stop().destroy();
        // Destroying the detail must release the one service binding it made.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());

        ts.novel.mfts.model.bean.CollBookBean book = new ts.novel.mfts.model.bean.CollBookBean();
        book.set_id("no-such-book");
        // The reader opened with the same unknown id reports read_load_error as a toast.
        Robolectric.buildActivity(ReadActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("extra_coll_book", book)).setup();
        TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.read_load_error)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
