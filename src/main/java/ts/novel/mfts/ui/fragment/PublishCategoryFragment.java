/*
 * Shows the publishing categories in a two-column grid with a header showing the total book count.
 * The presenter's loadSorts answers through showCategories, which gets three category lists but
 * uses only the third (press) list, or through showLoadError. Clicking a category logs an
 * analytics event and opens CategorySubActivity. A pull refresh reloads both categories and
 * sublists, and showSublists keeps only the press sublists.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.presenter.contract.CategoryContract;
import ts.novel.mfts.presenter.CategoryPresenter;
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.ui.activity.CategorySubActivity;
import ts.novel.mfts.ui.adapter.BookSortAdapter;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class PublishCategoryFragment extends BaseMVPFragment implements CategoryContract.View2 {

    private BookSortAdapter adapter;
    private Integer[] categoryIcons = {R.drawable.ic_publish_ct1, R.drawable.ic_publish_ct2, R.drawable.ic_publish_ct3, R.drawable.ic_publish_ct4, R.drawable.ic_publish_ct5, R.drawable.ic_publish_ct6, R.drawable.ic_publish_ct7, R.drawable.ic_publish_ct8, R.drawable.ic_publish_ct9, R.drawable.ic_publish_ct10};
    private List<BookSublistBean> subCategoryList;
    /**
     * Passed unchanged to every CategorySubActivity.start call.
     */
    private ArrayList<String> sortNames = new ArrayList<>();

    @BindView(R.id.man_ct_refresh)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.category_swiprefresh)
    BookStoreSwipeRefresh swipeRefresh;
    @BindView(R.id.man_ct_number)
    TextView mBookCountsTv;
    @BindView(R.id.category_man_list)
    RecyclerView contentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_man_category;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CategoryContract.Presenter newPresenter() {
        return new CategoryPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Two items per row.
        contentList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new BookSortAdapter();
        contentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashMap<String, String> map = new HashMap();
                // For a category named X the event's type value becomes "出版_X".
                map.put("type", "出版_" + adapter.getItem(position).getName());//统计点击,并标记来源
                MobclickAgent.onEvent(getContext(), "classification", map);
                // Passes the category name, the literal "press" and sortNames.
                CategorySubActivity.start(getActivity(), adapter.getItem(position).getName(), "press", sortNames);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load fetches only the categories; sublists are requested only by a pull
        // refresh.
        super.loadData();
        ((CategoryContract.Presenter) presenter).loadSorts();
        // Unlike the pull refresh, reloading from the error view fetches only the categories and
        // does not check the network.
        refreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((CategoryContract.Presenter) presenter).loadSorts();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CategoryContract.Presenter) presenter).loadSorts();
                ((CategoryContract.Presenter) presenter).loadSublists();
            }
        });
    }

    public void onLoadFailed() {

    }

    @Override
    public void showCategories(List<BookSortBean> bookSortBeans, List<BookSortBean> bookSortBeans1, List<BookSortBean> pressSorts) {
        // Sums in a long, so large counts cannot overflow an int total; counts 120 and 80 show
        // "200", and an empty list shows "0".
        long count = 0;
        for (int i = 0; i < pressSorts.size(); i++) {
            count += pressSorts.get(i).getBookCount();
        }
        adapter.refreshItems(pressSorts);
        mBookCountsTv.setText(count + "");
        // Ends the loading state and stops a running pull spinner, so both load paths finish here.
        refreshLayout.showFinish();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showSublists(List<BookSublistBean> maleSublists, List<BookSublistBean> femaleSublists, List<BookSublistBean> pressSublists) {
        // Replaces any earlier value with the press sublists only.
        this.subCategoryList = pressSublists;
    }

    @Override
    public void showLoadError() {
        // Shows the error view, whose reload listener calls loadSorts again.
        refreshLayout.showError();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }


}
