/*
 * Shows one paged list of books for a sort type and category, passed in by newInstance and read
 * back in initData. initView asks the presenter for the first page, and the presenter answers
 * through showBooks, appendBooks, showNoMore or showError. Pull-to-refresh and the error view's
 * reload both reset currentPage to 1 and request the first page again. Scrolling to the end asks
 * for the next page only while currentPage is below the pageCount last reported by showBooks.
 */
package ts.novel.mfts.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.presenter.BookSortPresenter;
import ts.novel.mfts.presenter.contract.BookSortContract;
import ts.novel.mfts.model.bean.BookBean;
import ts.novel.mfts.ui.adapter.AudioBookAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.MyRefreshLayout;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@SuppressLint("ValidFragment")
public class BookSortFragment extends BaseMVPFragment implements BookSortContract.View {

    @BindView(R.id.sort_refresh_layout)
    MyRefreshLayout mRefresh;
    @BindView(R.id.sort_rv)
    ScrollRefreshRecyclerView mSortRv;

    private AudioBookAdapter mAdapter;
    private int sortType = 0;
    private int classifyId = 0;
    /**
     * Total pages from the last showBooks; it stays 0 until then, so load-more requests nothing
     * before the first page arrives.
     */
    private int pageCount = 0;
    /**
     * 1-based number of the last page requested; with pageCount 3 the pages asked for go 1, 2, 3,
     * and then load-more stops.
     */
    private int currentPage = 1;

    /**
     * The keys written here must match those read in initData.
     */
    public static BookSortFragment newInstance(int sortType, int classifyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", sortType);
        bundle.putInt("classifyId", classifyId);

        BookSortFragment fragment = new BookSortFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_sort;
    }

    protected BookSortContract.Presenter createPresenter() {
        return new BookSortPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() is null when the fragment is not built through newInstance, and this line
        // would then throw.
        sortType = getArguments().getInt("type");
        classifyId = getArguments().getInt("classifyId");
    }

    @Override
    protected void initView() {
        super.initView();

        mAdapter = new AudioBookAdapter();
        mSortRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSortRv.setAdapter(mAdapter);

        ((BookSortContract.Presenter) presenter).loadBooks(sortType, classifyId);
        // The full-page loading view goes up after the first request is sent; showBooks or
        // showError replaces it.
        mRefresh.showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mSortRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadBooks carries no page number, so the counter is reset here to keep later
                // load-more requests in step with the fresh first page.
                currentPage = 1;
                ((BookSortContract.Presenter) presenter).loadBooks(sortType, classifyId);
            }
        });

        mSortRv.setOnLoadMoreListener(new ScrollRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // loadMoreBooks below is given only the page number, not the sort type or
                // category.
                if (currentPage < pageCount) {
                    // The page number goes up before the request; a failure shows the error, whose
                    // retry starts again from page 1.
                    currentPage += 1;
                    ((BookSortContract.Presenter) presenter).loadMoreBooks(currentPage);
                }
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                BookDetailActivity.start(getActivity(),
                        mAdapter.getItem(pos).getBookId(), false);
            }
        });

        mRefresh.setOnReloadingListener(new MyRefreshLayout.ReloadingListener() {
            @Override
            public void onReload() {
                currentPage = 1;
                ((BookSortContract.Presenter) presenter).loadBooks(sortType, classifyId);
            }
        });
    }

    @Override
    public void showLoading() {
        mRefresh.showLoading();
    }

    /**
     * Left empty: the loading views are closed by showBooks and showError instead.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showBooks(List<BookBean> books, int pageCount) {
        // Replaces the list rather than adding to it, so it serves both the first load and a
        // refresh, and it ends both the full-page and the swipe indicators.
        this.pageCount = pageCount;
        mAdapter.setData(books);
        mRefresh.showFinish();
        mSortRv.setRefreshing(false);
    }

    @Override
    public void appendBooks(List<BookBean> books) {
        // Adds the new page after the books already shown.
        mAdapter.addItems(books);
    }

    @Override
    public void showNoMore() {
        ToastUtils.show("没有更多了");
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }
}
