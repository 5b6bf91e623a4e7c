/*
 * Robolectric tests of SearchActivity, whose searches open a separate SearchResultActivity that
 * lists books through SearchAudioAdapter. The first test types a word with two matches and a word
 * with none. It then checks the history after a pause and resume, reopens a search from it, clears
 * it, and opens a book from the first results. The second test taps the first of the nine hot tags
 * and checks that an empty input only shows a toast.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.activity.SearchActivity;
import ts.novel.mfts.ui.activity.SearchResultActivity;
import ts.novel.mfts.ui.adapter.SearchAudioAdapter;
import ts.novel.mfts.ui.adapter.SearchHistoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The controller is kept so that a test can pause and resume the activity.
     */
    private ActivityController<SearchActivity> screen;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        screen = Robolectric.buildActivity(SearchActivity.class).setup();
        search = screen.get();
    }

    /**
     * Enters the word and opens the result screen it started; follow fails with an AssertionError
     * if no SearchResultActivity was started.
     */
    private SearchResultActivity type(String word) throws Exception {
        enter(word);
        return TestSupport.follow(search, SearchResultActivity.class);
    }

    private void enter(String word) {
        EditText input = search.findViewById(R.id.search_input_et);
        input.setText(word);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static SearchAudioAdapter results(SearchResultActivity result) {
        return (SearchAudioAdapter) ((RecyclerView) result.findViewById(R.id.search_result_rv)).getAdapter();
    }

    @Test
    public void typedWordsShowTheirBooksAndStayInTheHistory() throws Exception {
        SearchResultActivity result = type("斗");
        TestSupport.waitFor(() -> results(result).getItemSize() == 2);
        SearchBookBean first = results(result).getItem(0);
        assertEquals("斗破苍穹", first.getTitle());
        assertEquals("斗罗大陆", results(result).getItem(1).getTitle());

        SearchResultActivity none = type("不存在的书");
        // With no matches, the empty view becomes visible and the adapter stays at zero items.
        TestSupport.waitFor(() -> none.findViewById(R.id.search_result_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, results(none).getItemSize());

        // The history is read after a pause and resume cycle, once both searches above are
        // recorded.
        screen.pause().resume();
        RecyclerView historyList = search.findViewById(R.id.search_history);
        SearchHistoryAdapter history = (SearchHistoryAdapter) historyList.getAdapter();
        assertEquals(2, history.getItemSize());
        assertEquals("不存在的书", history.getItem(0).getKeyword());
        // Row 1 is the older search, so reopening it must carry that keyword in extra_keyword.
        TestSupport.clickItem(historyList, 1);
        assertEquals("斗", TestSupport.follow(search, SearchResultActivity.class).getIntent().getStringExtra("extra_keyword"));
        search.findViewById(R.id.search_del_record).performClick();
        assertEquals(0, history.getItemSize());

        // The first result screen is still alive, and tapping its row 0 must pass the id of the
        // book captured earlier.
        TestSupport.clickItem((RecyclerView) result.findViewById(R.id.search_result_rv), 0);
        assertEquals(first.get_id(), TestSupport.follow(result, BookDetailActivity.class).getIntent().getStringExtra("extra_book_id"));
    }

    @Test
    public void hotTagsAndTheEmptyBox() throws Exception {
        TagGroup tags = search.findViewById(R.id.search_tag_group);
        assertEquals(9, tags.getTags().length);
        String tag = tags.getTags()[0];
        tags.getChildAt(0).performClick();
        assertEquals(tag, TestSupport.follow(search, SearchResultActivity.class).getIntent().getStringExtra("extra_keyword"));

        // An empty word starts no result screen; ShadowToast returns the text of the last toast
        // shown.
        enter("");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
    }
}
