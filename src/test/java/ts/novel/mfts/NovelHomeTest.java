/*
 * Checks BaseHomeActivity, whose pages sit in a ViewPager. A book added to the shelf from the
 * detail screen appears on page 0. Each bottom button selects its page, and the page then loads
 * its content. The stored AppEnterType value and TaskJumpBean events posted on RxBus2 choose the
 * page. Pages are checked through the pager's current item, with the buttons' checked state
 * checked alongside.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.base.BaseHomeActivity;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.widget.refresh.MyScrollRefreshRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class NovelHomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Returns the pager's current index. The assertions below map the shelf, ranking, store and
     * category buttons to 0 to 3.
     */
    private static int page(BaseHomeActivity home) {
        return ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem();
    }

    private static String text(android.app.Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeShowsTheShelfAndEachTabItsContent() throws Exception {
        // "5a%022d" zero-pads 4 to 22 digits, giving the same 24-character id as
        // NovelReaderTest.BOOK.
        BookDetialActivity detail = NovelReaderTest.openDetail(String.format("5a%022d", 4));
        // The shelf button is pressed only after the book's title has loaded.
        TestSupport.waitFor(() -> text(detail, R.id.detial_title).length() > 0);
        detail.findViewById(R.id.detial_toshelf_rl).performClick();

        // The home screen is built after the shelf add, so its shelf list shows that one book.
        BaseHomeActivity home = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        assertEquals(0, page(home));
        RecyclerView shelf = ((MyScrollRefreshRecyclerView) home.findViewById(R.id.bookself_book_list)).getRecyclerView();
        assertEquals(1, shelf.getAdapter().getItemCount());

        home.findViewById(R.id.home_bookranking).performClick();
        assertEquals(1, page(home));
        // The ranking list is polled until it holds 12 entries.
        TestSupport.waitFor(() -> ((RecyclerView) home.findViewById(R.id.ranking_sub_list)).getAdapter().getItemCount() == 12);
        home.findViewById(R.id.home_bookstore).performClick();
        assertEquals(2, page(home));
        TestSupport.waitFor(() -> "热门推荐".equals(text(home, R.id.man_hot_title)));
        home.findViewById(R.id.home_bookclassify).performClick();
        assertEquals(3, page(home));
        TestSupport.waitFor(() -> "8".equals(text(home, R.id.man_ct_number)));
    }

    @Test
    public void theEnterTypeAndTheJumpEventsChooseThePage() throws Exception {
        // The enter type is stored before the activity is built. Value 2 opens on page 2 with the
        // store button checked, and value 3 opens on page 3.
        PreferenceHelper.getInstance().putInt("AppEnterType", 2);
        BaseHomeActivity store = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        assertEquals(2, page(store));
        assertTrue(((RadioButton) store.findViewById(R.id.home_bookstore)).isChecked());
        PreferenceHelper.getInstance().putInt("AppEnterType", 3);
        BaseHomeActivity category = Robolectric.buildActivity(BaseHomeActivity.class).setup().get();
        assertEquals(3, page(category));

        // A single bean is posted twice with its id changed. Id 1 moves the last-built home to
        // page 0 with the shelf button checked, and id 2 moves it to page 2.
        TaskJumpBean jump = new TaskJumpBean();
        jump.setId(1);
        RxBus2.getInstance().post(jump);
        TestSupport.waitFor(() -> page(category) == 0);
        assertTrue(((RadioButton) category.findViewById(R.id.home_bookshelf)).isChecked());
        jump.setId(2);
        RxBus2.getInstance().post(jump);
        TestSupport.waitFor(() -> page(category) == 2);
    }
}
