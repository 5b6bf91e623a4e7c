/*
 * Tests the download tab's three pages: collects, history and downloads. It seeds
 * ReadHistoryManager with records and runs a two-chapter download posted on RxBus2. It then
 * removes one entry from each page through a long-press confirmation, checking the lists, the
 * stored state and the files on disk. With history empty, its placeholder must switch back to the
 * home tab, and a remaining collect must open its book detail.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.novel.reader.RxBus2;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.model.bean.CollectRecordBean;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.activity.MainActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.FileUtils;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {
    /**
     * Backend base URL, used to build the chapter audio addresses.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.setUp().url();
    }

    private ChapterBean chapter(String bookId, String title, int index) {
        ChapterBean chapter = new ChapterBean();
        chapter.setBookId(bookId);
        chapter.setBookTitle(title);
        chapter.setIndex(index);
        // Shown numbers are index + 1, so index 6 is titled "第7集", the text the history page shows
        // later; the URL takes the form /audio/file/<bookId>/<index>.wav.
        chapter.setTitle(title + " 第" + (index + 1) + "集");
        chapter.setUrl(server + "/audio/file/" + bookId + "/" + index + ".wav");
        return chapter;
    }

    private static BaseAdapter<?> list(MainActivity main, int id) {
        return (BaseAdapter<?>) ((ScrollRefreshRecyclerView) main.findViewById(id)).getRecyclerView().getAdapter();
    }

    private static void confirmLongPress(MainActivity main, int id, int position) {
        ScrollRefreshRecyclerView view = main.findViewById(id);
        // The rows sit two levels below the RecyclerView, in its first child's first child.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) view.getRecyclerView().getChildAt(0)).getChildAt(0);
        rows.getChildAt(position).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets posted updates run before the caller asserts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesListCollectsHistoryAndDownloadsAndRemoveThem() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ReadHistoryManager records = ReadHistoryManager.getInstance();
        records.addCollect(new CollectRecordBean("1001", "斗破苍穹", null));
        records.addCollect(new CollectRecordBean("1004", "元尊", null));
        records.saveHistoryRecord(chapter("1004", "元尊", 6).toHistoryRecord());
        records.saveBookRecord(new CollectRecordBean("1009", "鬼吹灯", null));
        DownloadTaskBean task = new DownloadTaskBean();
        task.setTaskName("鬼吹灯");
        task.setBookId("1009");
        task.setChapters(Arrays.asList(chapter("1009", "鬼吹灯", 0), chapter("1009", "鬼吹灯", 1)));
        // Posting the task starts the download; the test waits for status 5 before counting files
        // in the book's folder.
        RxBus2.getInstance().post(task);
        File dir = new File(FileUtils.getDownloadPath("1009"));
        TestSupport.waitFor(() -> task.getStatus() == 5);

        main.findViewById(R.id.main_rb_download).performClick();
        // Pausing and resuming makes the pages reload the records seeded after setup; the download
        // tab is main pager item 2.
        screen.pause().resume();
        ViewPager pages = main.findViewById(R.id.download_vp);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_tb_vp)).getCurrentItem());
        assertEquals(2, list(main, R.id.collect_rv).getItemSize());
        // 元尊 was collected after 斗破苍穹 yet shows first, so newer collects come first; removing it
        // leaves one and clears its collected state.
        assertEquals("元尊", ((CollectRecordBean) list(main, R.id.collect_rv).getItem(0)).getTitle());
        confirmLongPress(main, R.id.collect_rv, 0);
        assertEquals(1, list(main, R.id.collect_rv).getItemSize());
        assertFalse(records.isCollected("1004"));

        pages.setCurrentItem(2);
        TestSupport.waitFor(() -> main.findViewById(R.id.download_rv) != null);
        assertEquals(1, list(main, R.id.download_rv).getItemSize());
        // Two chapters give two files; removing the task deletes the whole folder.
        assertEquals(2, dir.list().length);
        confirmLongPress(main, R.id.download_rv, 0);
        assertEquals(0, list(main, R.id.download_rv).getItemSize());
        assertFalse(dir.exists());

        pages.setCurrentItem(1);
        assertEquals(1, list(main, R.id.history_rv).getItemSize());
        // The history row shows "第7集" from the chapter with index 6.
        assertTrue(TestSupport.findText(main.getWindow().getDecorView(), "听到：第7集") != null);
        confirmLongPress(main, R.id.history_rv, 0);
        assertEquals(0, list(main, R.id.history_rv).getItemSize());

        View empty = main.findViewById(R.id.history_nodata_ll);
        // With the only history entry removed, the placeholder becomes visible and clicking it
        // returns to home item 0.
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        TestSupport.waitFor(() -> ((ViewPager) main.findViewById(R.id.main_tb_vp)).getCurrentItem() == 0);
        assertTrue(((RadioButton) main.findViewById(R.id.main_rb_home)).isChecked());

        List<View> rows = TestSupport.findAll(main.getWindow().getDecorView(), R.id.item_book_title);
        assertFalse(rows.isEmpty());
        // Only 1001 remains collected, so the first collect row opens its detail.
        TestSupport.clickItem(((ScrollRefreshRecyclerView) main.findViewById(R.id.collect_rv)).getRecyclerView(), 0);
        assertEquals("1001", TestSupport.follow(null, BookDetailActivity.class).getIntent().getStringExtra("extra_book_id"));
    }
}
