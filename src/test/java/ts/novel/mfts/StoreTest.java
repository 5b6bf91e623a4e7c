/*
 * Robolectric tests of BookStoreFragment, run against the server from TestSupport.setUp. They
 * check the search button, and the section titles and list sizes on each of the three pages. They
 * also check the banner, a cover request, and the screens the buttons open: a section's full list,
 * the store ranking, and book lists filtered by tag along with one list's books. The last test
 * opens the book lists while the server is unreachable and reloads them once it is back.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.BookLikeListActivity;
import ts.novel.mfts.ui.activity.BookLikeSubActivity;
import ts.novel.mfts.ui.activity.BookStoreCommMoreActivity;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.activity.StoreRankingActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.fragment.BookStoreFragment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Its requests list shows what the app fetched, here a book cover.
     */
    private standin.StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.setUp();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Selects the pager page, then idles the main looper once through waitFor with a condition
     * that is already true, so the page's fragment view exists before getItem(position).getView()
     * reads it.
     */
    private static View page(BookStoreFragment store, int position) throws Exception {
        ViewPager pager = store.getView().findViewById(R.id.bookstore_viewpager);
        pager.setCurrentItem(position);
        TestSupport.waitFor(() -> true);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Builds a 24-character id: "5a" followed by n padded with zeros to 22 digits, so bookId(2) is
     * 5a, then 21 zeros, then 2.
     */
    private static String bookId(int n) {
        return String.format("5a%022d", n);
    }

    @Test
    public void eachPageShowsItsAssetSectionsAndMoreOpensTheWholeSection() throws Exception {
        BookStoreFragment store = TestSupport.host(new BookStoreFragment());
        store.getView().findViewById(R.id.bookstore_search).performClick();
        TestSupport.follow(store.getActivity(), SearchBookActivity.class);
        View man = page(store, 0);
        assertEquals("热门推荐", text(man, R.id.man_hot_title));
        assertEquals("连载精品", text(man, R.id.man_serialize_title));
        assertEquals(4, TestSupport.adapter(man, R.id.man_hot_list).getItemSize());
        assertEquals(3, TestSupport.adapter(man, R.id.man_serialize_list).getItemSize());
        // The banner keeps its ViewPager as its first child; three pages means three banner
        // entries.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) man.findViewById(R.id.man_bookstore_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The cover of book 1 must be requested from the server under /agent/cover/ before the
        // test goes on.
        TestSupport.waitFor(() -> server.requests.contains("/agent/cover/" + bookId(1) + ".jpg"));
        View woman = page(store, 1);
        assertEquals("精选好书", text(woman, R.id.woman_select_title));
        // The second page reuses the man_hot_list id for its own hot list.
        BaseAdapter<BookstoreBooksBean> womanHot = TestSupport.adapter(woman, R.id.man_hot_list);
        assertTrue(womanHot.getItem(0).getMajorCate().endsWith("言情"));
        View publish = page(store, 2);
        assertEquals("好书推荐", text(publish, R.id.publish_good_title));
        assertEquals("影视原著", text(publish, R.id.publish_tv_title));

        // The first page's view is looked up again, after visiting the other two pages, before its
        // more link is tapped.
        man = page(store, 0);
        man.findViewById(R.id.man_hot_more).performClick();
        BookStoreCommMoreActivity more = TestSupport.follow(store.getActivity(), BookStoreCommMoreActivity.class);
        assertEquals("热门推荐", text(more.getWindow().getDecorView(), R.id.storecommom_title));
        BaseAdapter<BookCommListBean> books = TestSupport.adapter(more.getWindow().getDecorView(), R.id.storecommom_works_list);
        TestSupport.waitFor(() -> books.getItemSize() == 6);
        // The full section lists six books, and its row 1 opens bookId(2).
        assertEquals("星河霸体", books.getItem(1).getTitle());
        TestSupport.clickItem((RecyclerView) more.findViewById(R.id.storecommom_works_list), 1);
        assertEquals(bookId(2), TestSupport.follow(more, BookDetialActivity.class)
                .getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void theRankingButtonOpensTheStoreRanking() throws Exception {
        BookStoreFragment store = TestSupport.host(new BookStoreFragment());
        page(store, 1).findViewById(R.id.woman_bs_ranking).performClick();
        StoreRankingActivity ranking = TestSupport.follow(store.getActivity(), StoreRankingActivity.class);
        View root = ranking.getWindow().getDecorView();
        // The ranking lists appear only after loading, so the wait first checks that a view with
        // that id exists. Calling adapter before then would dereference a missing view.
        TestSupport.waitFor(() -> !TestSupport.findAll(root, R.id.ranking_sub_list).isEmpty()
                && TestSupport.adapter(root, R.id.ranking_sub_list).getItemSize() == 12);
        BaseAdapter<RankingCommBean> boards = TestSupport.adapter(root, R.id.ranking_sub_list);
        assertTrue(boards.getItem(0).getTitle().startsWith("男生"));
    }

    @Test
    public void theBookListButtonListsBookListsByTagAndAListShowsItsBooks() throws Exception {
        BookStoreFragment store = TestSupport.host(new BookStoreFragment());
        page(store, 0).findViewById(R.id.man_booklist).performClick();
        BookLikeListActivity lists = TestSupport.follow(store.getActivity(), BookLikeListActivity.class);
        View root = lists.getWindow().getDecorView();
        BaseAdapter<BookListBean> found = TestSupport.adapter(root, R.id.booklike_content);
        BaseAdapter<String> tags = TestSupport.adapter(root, R.id.booklike_tags);
        TestSupport.waitFor(() -> found.getItemSize() == 3 && tags.getItemSize() == 4);
        // Selects tag group 1, whose tag at position 1 is then tapped to narrow the book lists
        // from three to one.
        TestSupport.clickItem((RecyclerView) lists.findViewById(R.id.booklike_tag_groups), 1);
        assertEquals("爽文", tags.getItem(1));
        TestSupport.clickItem((RecyclerView) lists.findViewById(R.id.booklike_tags), 1);
        TestSupport.waitFor(() -> found.getItemSize() == 1);
        assertEquals("都市爽文合集", found.getItem(0).getTitle());

        TestSupport.clickItem((RecyclerView) lists.findViewById(R.id.booklike_content), 0);
        BookLikeSubActivity list = TestSupport.follow(lists, BookLikeSubActivity.class);
        BaseAdapter<BookLikeDetialBean> books = TestSupport.adapter(list.getWindow().getDecorView(), R.id.like_sub_content);
        TestSupport.waitFor(() -> books.getItemSize() == 3);
        // findText only returns a shown TextView, so this confirms that the name is displayed on
        // the list's page.
        assertEquals("书友乙", TestSupport.findText(list.getWindow().getDecorView(), "书友乙").getText().toString());
        TestSupport.clickItem((RecyclerView) list.findViewById(R.id.like_sub_content), 3);
        assertEquals(bookId(6), TestSupport.follow(list, BookDetialActivity.class)
                .getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void theBookListsShowTheirErrorAndReloadRecovers() throws Exception {
        // The server is unreachable from the start, so the first load of the book lists fails and
        // shows the error text.
        TestSupport.serverDown();
        BookStoreFragment store = TestSupport.host(new BookStoreFragment());
        page(store, 1).findViewById(R.id.woman_bs_booklist).performClick();
        BookLikeListActivity lists = TestSupport.follow(store.getActivity(), BookLikeListActivity.class);
        TestSupport.waitFor(() -> TestSupport.findText(lists.getWindow().getDecorView(), "加载失败，点击重新加载") != null);
        TestSupport.serverUp();
        TestSupport.findText(lists.getWindow().getDecorView(), "加载失败，点击重新加载").performClick();
        BaseAdapter<BookListBean> found = TestSupport.adapter(lists.getWindow().getDecorView(), R.id.booklike_content);
        // Opened from the second page, the reloaded screen shows two book lists, against three
        // when it is opened from the first page.
        TestSupport.waitFor(() -> found.getItemSize() == 2);
    }
}
