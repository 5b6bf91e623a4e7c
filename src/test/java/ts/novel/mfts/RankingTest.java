/*
 * Robolectric tests of the ranking screens, run against the server that TestSupport.setUp starts.
 * The first test hosts the female board fragment, waits for its twelve boards, finds one board by
 * its title and opens RankingListActivity from it. It then checks that screen's title and first
 * books, refreshes it and opens a book's detail screen. The second test starts with the server
 * unreachable, waits for the fragment's error text, then restores the server and taps that text to
 * reload.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.RankingListActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.fragment.RankingSubFragment;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so singletons are cleared and mfts.server points back at the live
        // server, undoing any serverDown a previous test left behind.
        TestSupport.setUp();
    }

    @Test
    public void boardsOfAGenderOpenTheirBooks() throws Exception {
        RankingSubFragment female = TestSupport.host(RankingSubFragment.newInstance("female"));
        BaseAdapter<RankingCommBean> boards = TestSupport.adapter(female.getView(), R.id.ranking_sub_list);
        // waitFor idles the main looper up to 250 times with 20 ms sleeps, about five seconds,
        // before it fails, since the boards arrive from network threads.
        TestSupport.waitFor(() -> boards.getItemSize() == 12);
        for (int i = 0; i < 12; i++) {
            assertTrue(boards.getItem(i).getTitle().startsWith("女生"));
        }
        // Finding the board by title keeps the test independent of board order; the scan assumes
        // the title is among the twelve boards.
        int hot = 0;
        while (!boards.getItem(hot).getTitle().equals("女生最热榜周榜")) {
            hot++;
        }
        TestSupport.clickItem((RecyclerView) female.getView().findViewById(R.id.ranking_sub_list), hot);
        RankingListActivity list = TestSupport.follow(female.getActivity(), RankingListActivity.class);
        assertEquals("女生最热榜周榜", ((TextView) list.findViewById(R.id.rankinglist_title)).getText().toString());
        BaseAdapter<BookCommListBean> books = TestSupport.adapter(list.getWindow().getDecorView(), R.id.ranking_content_list);
        TestSupport.waitFor(() -> books.getItemSize() == 5);
        assertEquals("女帝风华", books.getItem(0).getTitle());
        assertEquals("凤倾天下", books.getItem(1).getTitle());
        assertEquals("时光微凉", books.getItem(4).getTitle());

        // pullToRefresh calls the layout's stored OnRefreshListener directly, so the wait below
        // covers the reload it starts. Still having five books afterwards shows the reload
        // replaced the list instead of appending to it.
        TestSupport.pullToRefresh((SwipeRefreshLayout) list.findViewById(R.id.rankinglist_swiprefresh));
        TestSupport.waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.rankinglist_swiprefresh)).isRefreshing());
        assertEquals(5, books.getItemSize());
        TestSupport.clickItem((RecyclerView) list.findViewById(R.id.ranking_content_list), 1);
        assertEquals(books.getItem(1).get_id(), TestSupport.follow(list, BookDetialActivity.class)
                .getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void theListShowsItsErrorAndReloadRecovers() throws Exception {
        TestSupport.serverDown();
        RankingSubFragment male = TestSupport.host(RankingSubFragment.newInstance("male"));
        TestSupport.waitFor(() -> TestSupport.findText(male.getView(), "加载失败，点击重新加载") != null);
        TestSupport.serverUp();
        TestSupport.findText(male.getView(), "加载失败，点击重新加载").performClick();
        BaseAdapter<RankingCommBean> boards = TestSupport.adapter(male.getView(), R.id.ranking_sub_list);
        TestSupport.waitFor(() -> boards.getItemSize() == 12);
    }
}
