/*
 * Exercises the bookshelf fragment, starting each test with two books added through their detail
 * screens. The tests cover a refresh that marks the book with a new chapter, pinning and deleting
 * from the long-press menu, ticked deletion on the manage screen, and importing a local txt file.
 * Shelf contents are read from the list's adapter and cross-checked against ChapterCache. The
 * static helpers find the list, its adapter and rows, and shelf() waits until the first refresh
 * has replaced the initially shown first book.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.novel.reader.R;
import standin.StandInServer;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.FileSystemActivity;
import ts.novel.mfts.ui.activity.ManageBookActivity;
import ts.novel.mfts.ui.activity.ReadActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.fragment.BookSelfFragment;
import ts.novel.mfts.widget.page.PageView;
import ts.novel.mfts.widget.refresh.MyScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    /**
     * "5a" followed by 14 zero-padded to 22 digits, so the id is "5a0000000000000000000014", 24
     * characters long; LIGHTHOUSE is built the same way from 15.
     */
    private static final String OLD_TIMES = String.format("5a%022d", 14);
    private static final String LIGHTHOUSE = String.format("5a%022d", 15);
    /**
     * Kept so tests can change what the backend serves, as publishChapter does.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Adds OLD_TIMES and then LIGHTHOUSE, so each test begins with these two books on the
        // shelf.
        server = TestSupport.setUp();
        addToShelf(OLD_TIMES);
        addToShelf(LIGHTHOUSE);
    }

    /**
     * Waits until ChapterCache exists and the detail title is non-empty, so the to-shelf click
     * acts on a loaded book.
     */
    private static void addToShelf(String book) throws Exception {
        BookDetialActivity detail = NovelReaderTest.openDetail(book);
        TestSupport.waitFor(() -> ChapterCache.getInstance() != null
                && ((android.widget.TextView) detail.findViewById(R.id.detial_title)).getText().length() > 0);
        detail.findViewById(R.id.detial_toshelf_rl).performClick();
    }

    /**
     * Ids in adapter order, used to compare the shelf order before and after a refresh.
     */
    private static java.util.List<String> ids(BookSelfFragment shelf) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (CollBookBean book : books(shelf).getItems()) {
            ids.add(book.get_id());
        }
        return ids;
    }

    private static RecyclerView list(BookSelfFragment shelf) {
        return ((MyScrollRefreshRecyclerView) shelf.getView().findViewById(R.id.bookself_book_list)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static BaseAdapter<CollBookBean> books(BookSelfFragment shelf) {
        return (BaseAdapter<CollBookBean>) list(shelf).getAdapter();
    }

    /**
     * Linear search by id that returns null when the book is absent; callers that dereference the
     * result rely on the book being there.
     */
    private static CollBookBean find(BaseAdapter<CollBookBean> books, String id) {
        for (CollBookBean book : books.getItems()) {
            if (book.get_id().equals(id)) {
                return book;
            }
        }
        return null;
    }

    /** Shows the shelf once its first refresh from the content API has come back. */
    private static BookSelfFragment shelf() throws Exception {
        // Waits until row 0 is a different object from the one first shown, an identity check, so
        // a refresh that brings back equal data still ends the wait; it needs at least one book,
        // which setUp provides.
        BookSelfFragment shelf = TestSupport.host(new BookSelfFragment());
        CollBookBean first = books(shelf).getItem(0);
        TestSupport.waitFor(() -> books(shelf).getItem(0) != first);
        return shelf;
    }

    /**
     * Opens the overflow popup, then looks up the id in the latest popup window's content.
     */
    private static View menu(BookSelfFragment shelf, int id) {
        shelf.getView().findViewById(R.id.bookself_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void theShelfListsItsBooksAndRefreshMarksTheOneWithANewChapter() throws Exception {
        // Hosts the fragment without shelf(), so the count of 2 comes from the locally stored
        // books before any refresh.
        BookSelfFragment shelf = TestSupport.host(new BookSelfFragment());
        BaseAdapter<CollBookBean> books = books(shelf);
        assertEquals(2, books.getItemSize());
        // After a chapter is published for OLD_TIMES, a pull must set its update flag, both in the
        // list and in ChapterCache, while LIGHTHOUSE stays unmarked.
        server.publishChapter(OLD_TIMES);
        TestSupport.pullToRefresh((MyScrollRefreshRecyclerView) shelf.getView().findViewById(R.id.bookself_book_list));
        TestSupport.waitFor(() -> find(books(shelf), OLD_TIMES).isUpdate());
        assertFalse(find(books(shelf), LIGHTHOUSE).isUpdate());
        assertTrue(ChapterCache.getInstance().getCollBook(OLD_TIMES).isUpdate());

        // The row is looked up by book because the test does not fix the shelf order.
        TestSupport.clickItem(list(shelf), books(shelf).getItems().indexOf(find(books(shelf), OLD_TIMES)));
        ReadActivity reader = TestSupport.follow(shelf.getActivity(), ReadActivity.class);
        PageView page = reader.findViewById(R.id.read_pv_page);
        TestSupport.waitFor(() -> String.valueOf(page.getContentDescription()).contains("第1章"));
        // Once the reader shows chapter 1, resuming the shelf reloads it and the update mark must
        // be gone.
        shelf.onResume();
        assertFalse(find(books(shelf), OLD_TIMES).isUpdate());
    }

    @Test
    public void theLongPressMenuPinsAndDeletesABook() throws Exception {
        // A third book makes three rows, and the last of them is pinned.
        addToShelf(NovelReaderTest.BOOK);
        BookSelfFragment shelf = shelf();
        int last = books(shelf).getItemSize() - 1;
        String pinned = books(shelf).getItem(last).get_id();
        TestSupport.row(list(shelf), last).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_bookshelf_settop).performClick();
        assertEquals(pinned, books(shelf).getItem(0).get_id());
        assertTrue(books(shelf).getItem(0).getIsTop());
        // The order is recorded, a pull refresh runs, and the wait ends when row 0 is replaced;
        // the same order and pin must survive the refresh.
        java.util.List<String> order = ids(shelf);
        CollBookBean shown = books(shelf).getItem(0);
        TestSupport.pullToRefresh((MyScrollRefreshRecyclerView) shelf.getView().findViewById(R.id.bookself_book_list));
        TestSupport.waitFor(() -> books(shelf).getItem(0) != shown);
        assertEquals(order, ids(shelf));
        assertTrue(books(shelf).getItem(0).getIsTop());

        TestSupport.row(list(shelf), 0).performLongClick();
        // Deletion needs both the menu entry and the positive button of the confirmation; three
        // books minus one leaves 2, and the cache entry must be gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_bookshelf_delect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> books(shelf).getItemSize() == 2);
        assertNull(ChapterCache.getInstance().getCollBook(pinned));

        // Resuming reloads the two remaining books; pinning row 1 must still move a pinned book to
        // the top after a deletion.
        shelf.onResume();
        TestSupport.row(list(shelf), 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_bookshelf_settop).performClick();
        assertTrue(books(shelf).getItem(0).getIsTop());
    }

    @Test
    public void manageDeletesTheTickedBooks() throws Exception {
        BookSelfFragment shelf = shelf();
        menu(shelf, R.id.dialog_manage).performClick();
        ManageBookActivity manage = TestSupport.follow(shelf.getActivity(), ManageBookActivity.class);
        RecyclerView ticks = manage.findViewById(R.id.manager_content_list);
        // Ticks row 1, then reads its id from the adapter; with two books, deleting it leaves
        // exactly one in both the list and ChapterCache.
        TestSupport.clickItem(ticks, 1);
        String ticked = ((BaseAdapter<CollBookBean>) ticks.getAdapter()).getItem(1).get_id();
        manage.findViewById(R.id.manager_delect_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ticks.getAdapter().getItemCount() == 1);
        assertNull(ChapterCache.getInstance().getCollBook(ticked));
        assertEquals(1, ChapterCache.getInstance().getCollBooks().size());
    }

    @Test
    public void aTxtBookOnTheStorageIsImportedAndRead() throws Exception {
        // Writes a UTF-8 txt with two chapter headings under external storage; mkdirs creates the
        // books folder first, and the storage permissions are granted so the file scan can read
        // it.
        File txt = new File(Environment.getExternalStorageDirectory(), "books/江湖夜雨.txt");
        txt.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(txt)) {
            out.write("第一章 出门\n少年出门远行。\n第二章 归来\n少年归来。\n".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookSelfFragment shelf = TestSupport.host(new BookSelfFragment());
        menu(shelf, R.id.dialog_localimport).performClick();
        FileSystemActivity files = TestSupport.follow(shelf.getActivity(), FileSystemActivity.class);
        RecyclerView found = files.findViewById(R.id.local_book_rv_content);
        // Waits for the adapter to exist and list exactly one file, the txt written above.
        TestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        TestSupport.clickItem(found, 0);
        // The imported book is keyed in ChapterCache by the file's absolute path and flagged
        // local.
        assertTrue(ChapterCache.getInstance().getCollBook(txt.getAbsolutePath()).isLocal());

        shelf.onResume();
        // On resume the shelf shows the import, titled with the file name minus its .txt ending.
        CollBookBean imported = find(books(shelf), txt.getAbsolutePath());
        assertEquals("江湖夜雨", imported.getTitle());
        TestSupport.clickItem(list(shelf), books(shelf).getItems().indexOf(imported));
        ReadActivity reader = TestSupport.follow(shelf.getActivity(), ReadActivity.class);
        PageView page = reader.findViewById(R.id.read_pv_page);
        // The reader's first page must show the body line under the first heading.
        TestSupport.waitFor(() -> String.valueOf(page.getContentDescription()).contains("少年出门远行"));
    }
}
