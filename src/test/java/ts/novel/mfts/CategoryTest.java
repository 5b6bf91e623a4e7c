/*
 * Tests the category fragment's three pages and the sub-category screen reached from them. Each
 * page is reached through its radio button and read through the pager adapter's fragment view. The
 * first test checks the category counts, opens a category, and then filters, sorts and narrows the
 * sub-screen's book list before opening a book. The second test starts with the backend down,
 * checks the failure text on both screens, and reloads one page after the backend comes back.
 */
package ts.novel.mfts;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.CategorySubActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.fragment.CategoryFragment;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * The fragment's view is null until the pager has created it, so callers check for null before
     * reading it.
     */
    private static View page(CategoryFragment category, int position) {
        ViewPager pager = category.getView().findViewById(R.id.category_viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static List<String> titles(BaseAdapter<BookCommListBean> books) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < books.getItemSize(); i++) {
            titles.add(books.getItem(i).getTitle());
        }
        return titles;
    }

    @Test
    public void eachPageShowsItsCategoriesAndACategoryListsItsBooks() throws Exception {
        CategoryFragment category = TestSupport.host(new CategoryFragment());
        // Expected category counts for the man, woman and publish pages, in the same order as
        // buttons.
        String[] counts = {"8", "5", "3"};
        int[] buttons = {R.id.category_man_rb, R.id.category_woman_rb, R.id.category_publish_rb};
        for (int i = 0; i < 3; i++) {
            category.getView().findViewById(buttons[i]).performClick();
            // The lambda needs effectively final values, so the loop's current values are copied
            // into locals.
            String count = counts[i];
            int position = i;
            TestSupport.waitFor(() -> page(category, position) != null && count.equals(
                    ((TextView) page(category, position).findViewById(R.id.man_ct_number)).getText().toString()));
        }
        category.getView().findViewById(R.id.category_woman_rb).performClick();
        BaseAdapter<BookSortBean> woman = TestSupport.adapter(page(category, 1), R.id.category_man_list);
        // The woman page's second category is checked by name and by a book count of 2.
        assertEquals("现代言情", woman.getItem(1).getName());
        assertEquals(2, woman.getItem(1).getBookCount());

        category.getView().findViewById(R.id.category_man_rb).performClick();
        // Waits for three categories on the man page before clicking the first one to open its
        // sub-screen.
        TestSupport.waitFor(() -> page(category, 0) != null
                && TestSupport.adapter(page(category, 0), R.id.category_man_list).getItemSize() == 3);
        TestSupport.clickItem((RecyclerView) page(category, 0).findViewById(R.id.category_man_list), 0);
        CategorySubActivity sub = TestSupport.follow(category.getActivity(), CategorySubActivity.class);
        BaseAdapter<String> minors = TestSupport.adapter(sub.getWindow().getDecorView(), R.id.ctsub_sub_title_list);
        BaseAdapter<BookCommListBean> books = TestSupport.adapter(sub.getWindow().getDecorView(), R.id.ctsub_content_list);
        // Both lists load asynchronously; three minor titles and three books in their initial
        // order.
        TestSupport.waitFor(() -> minors.getItemSize() == 3 && books.getItemSize() == 3);
        assertEquals("异世大陆", minors.getItem(2));
        assertEquals(List.of("青云剑主", "星河霸体", "万古神王"), titles(books));

        // The finish filter drops 星河霸体, leaving two books; the new sort then returns all three in
        // reverse of the initial order.
        sub.findViewById(R.id.ctsub_finish_rb).performClick();
        TestSupport.waitFor(() -> books.getItemSize() == 2);
        assertEquals(List.of("青云剑主", "万古神王"), titles(books));
        sub.findViewById(R.id.ctsub_new_rb).performClick();
        TestSupport.waitFor(() -> books.getItemSize() == 3);
        assertEquals(List.of("万古神王", "星河霸体", "青云剑主"), titles(books));
        // Picking minor title 2 narrows the books to the single one under it.
        TestSupport.clickItem((RecyclerView) sub.findViewById(R.id.ctsub_sub_title_list), 2);
        TestSupport.waitFor(() -> books.getItemSize() == 1);
        assertEquals("星河霸体", books.getItem(0).getTitle());

        TestSupport.clickItem((RecyclerView) sub.findViewById(R.id.ctsub_content_list), 0);
        // Opening the first book passes its id to the detail screen under EXTRA_BOOK_ID.
        assertEquals(books.getItem(0).get_id(), TestSupport.follow(sub, BookDetialActivity.class)
                .getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
    }

    @Test
    public void theErrorStateShowsAndReloadRecovers() throws Exception {
        // With the backend down before hosting, the first page's load fails.
        TestSupport.serverDown();
        CategoryFragment category = TestSupport.host(new CategoryFragment());
        TestSupport.waitFor(() -> TestSupport.findText(page(category, 0), "加载失败，点击重新加载") != null);
        // The sub-screen is started directly with fixed arguments and an empty list, and it fails
        // as well.
        CategorySubActivity.start(category.getActivity(), "玄幻", "male", new ArrayList<>());
        CategorySubActivity sub = TestSupport.follow(category.getActivity(), CategorySubActivity.class);
        TestSupport.waitFor(() -> TestSupport.findText(sub.getWindow().getDecorView(), "加载失败，点击重新加载") != null);
        TestSupport.serverUp();
        // Only page 0's failure text is clicked after the backend is back, and that page reloads
        // to three categories.
        TestSupport.findText(page(category, 0), "加载失败，点击重新加载").performClick();
        BaseAdapter<BookSortBean> man = TestSupport.adapter(page(category, 0), R.id.category_man_list);
        TestSupport.waitFor(() -> man.getItemSize() == 3);
    }
}
