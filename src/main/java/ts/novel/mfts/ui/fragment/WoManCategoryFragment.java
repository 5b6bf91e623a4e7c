/*
 * Shows the female book categories in a two-column grid with the sum of their book counts.
 * loadData asks the presenter for categories; the presenter reports back through showCategories or
 * showLoadError, and both refresh widgets end their spinners in either case. Tapping a category
 * logs an analytics event and opens that category's sub-list screen.
 */
package ts.novel.mfts.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.presenter.CategoryPresenter;
import ts.novel.mfts.presenter.contract.CategoryContract;
import ts.novel.mfts.ui.activity.CategorySubActivity;
import ts.novel.mfts.ui.adapter.BookSortAdapter;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

/**
 * 女频分类：分类网格与总书数，点击分类进入该分类的书单
 */
public class WoManCategoryFragment extends BaseMVPFragment<CategoryContract.Presenter> implements CategoryContract.View2 {
    private MyRefreshLayout refreshLayout;
    private BookStoreSwipeRefresh swipeRefresh;
    private TextView mBookCountsTv;
    private BookSortAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_man_category;
    }

    @Override
    protected CategoryContract.Presenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findView(R.id.man_ct_refresh);
        swipeRefresh = findView(R.id.category_swiprefresh);
        mBookCountsTv = findView(R.id.man_ct_number);
        RecyclerView contentList = findView(R.id.category_man_list);
        contentList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new BookSortAdapter();
        contentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((view, position) -> {
            HashMap<String, String> map = new HashMap<>();
            // Tags the event with 女_ plus the category name under the key type.
            map.put("type", "女_" + adapter.getItem(position).getName());
            MobclickAgent.onEvent(getContext(), "classification", map);
            // Opens the sub-list screen for this category with gender female and an empty list as
            // the last argument.
            CategorySubActivity.start(getActivity(), adapter.getItem(position).getName(), "female", new ArrayList<>());
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadSorts();
        // Starts the refresh layout's refresh state right after requesting; its reload listener
        // and the swipe gesture both call loadSorts again.
        refreshLayout.startRefresh();
        refreshLayout.setOnReloadingListener(() -> presenter.loadSorts());
        swipeRefresh.setOnRefreshListener(() -> presenter.loadSorts());
    }

    @Override
    public void showCategories(List<BookSortBean> maleSorts, List<BookSortBean> femaleSorts, List<BookSortBean> pressSorts) {
        // A running sum: counts 1200 and 800 give 2000, shown as the text 2000.
        long count = 0;
        for (BookSortBean sort : femaleSorts) {
            count += sort.getBookCount();
        }
        // Only the female list is used; the male and press lists are ignored here.
        adapter.refreshItems(femaleSorts);
        mBookCountsTv.setText(count + "");
        refreshLayout.showFinish();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Sub-lists are not used by this screen.
     */
    @Override
    public void showSublists(List<BookSublistBean> maleSublists, List<BookSublistBean> femaleSublists, List<BookSublistBean> pressSublists) {
    }

    @Override
    public void showLoadError() {
        // Both refresh widgets stop on failure too, so the spinner does not hang.
        refreshLayout.showError();
        swipeRefresh.setRefreshing(false);
    }
}
