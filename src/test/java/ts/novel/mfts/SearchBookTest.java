/*
 * Robolectric test of SearchBookActivity. Its hot words load, and entering a word lists matching
 * books after exactly one fuzzy-search request. A tapped result opens the detail screen with that
 * book's id, and an unmatched word shows the empty text. Going back then shows the search panel
 * with both words in its history, newest first, which the delete button empties; clearing the
 * input also brings that panel back.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchBookTest {
    private SearchBookActivity search;

    /**
     * Holds the server returned by TestSupport.setUp; its requests list is read to count the
     * requests a search makes.
     */
    private standin.StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.setUp();
        search = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T> BaseAdapter<T> adapter(int id) {
        return (BaseAdapter<T>) ((RecyclerView) search.findViewById(id)).getAdapter();
    }

    /**
     * Sets the text, then sends a full Enter press as a down event and an up event, the way a
     * keyboard would.
     */
    private void enter(String word) {
        EditText input = search.findViewById(R.id.search_et_bar);
        input.setText(word);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void hotWordsSearchResultsAndHistory() throws Exception {
        BaseAdapter<SearchHotBean> hot = adapter(R.id.search_hot_list);
        TestSupport.waitFor(() -> hot.getItemSize() == 8);

        BaseAdapter<SearchBookBean> results = adapter(R.id.search_result_list);
        // Requests made before the search are skipped by taking a sublist that starts at this
        // count.
        int asked = server.requests.size();
        enter("时光");
        TestSupport.waitFor(() -> results.getItemSize() == 2);
        // Waits a little longer after the results appear, so that a second fuzzy-search request
        // for the same word, if one were sent, would be counted too.
        Thread.sleep(200);
        assertEquals(1, server.requests.subList(asked, server.requests.size()).stream()
                .filter(request -> request.contains("fuzzy-search")).count());
        assertEquals("时光微凉", results.getItem(0).getTitle());
        assertEquals("旧时光里的人", results.getItem(1).getTitle());
        TestSupport.clickItem((RecyclerView) search.findViewById(R.id.search_result_list), 1);
        assertEquals(results.getItem(1).get_id(), TestSupport.follow(search, BookDetialActivity.class)
                .getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));

        enter("没有这本书");
        TestSupport.waitFor(() -> TestSupport.findText(search.getWindow().getDecorView(), "这里空空的，点击去书城看看") != null);

        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchbook_searccontent).getVisibility());
        BaseAdapter<SearchRecordBean> history = adapter(R.id.search_history_list);
        // Two records, newest first: the word that found nothing comes before the first word
        // searched.
        assertEquals(2, history.getItemSize());
        assertEquals("没有这本书", history.getItem(0).getSearchContent());
        search.findViewById(R.id.search_delect).performClick();
        assertEquals(0, history.getItemSize());

        enter("时光");
        ((EditText) search.findViewById(R.id.search_et_bar)).setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchbook_searccontent).getVisibility());
    }
}
