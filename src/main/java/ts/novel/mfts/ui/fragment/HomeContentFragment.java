/*
 * Shows one home tab: a paged list of recently updated books, with a grid of recommended books as
 * its header. The tab's type comes from the fragment arguments and goes to the presenter's
 * loadData on first view, on reload after an error and on pull-to-refresh. showContent then
 * installs the header and replaces the list. Scrolling to the end fetches further pages through
 * loadMore, and showUpdate appends their results. page and totalPages are shared between these
 * callbacks to decide whether another page exists.
 */
package ts.novel.mfts.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.presenter.HomeContentPresenter;
import ts.novel.mfts.presenter.contract.HomeContentContract;
import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.model.bean.UpdateBookBean;
import ts.novel.mfts.ui.adapter.RecommendAdapter;
import ts.novel.mfts.ui.adapter.UpdateAdapter;
import ts.novel.mfts.ui.activity.BookDetailActivity;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.widget.MyRefreshLayout;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

@SuppressLint("ValidFragment")
public class HomeContentFragment extends BaseMVPFragment implements HomeContentContract.View {
    @BindView(R.id.home_refresh_layout)
    MyRefreshLayout mRefresh;
    @BindView(R.id.home_update_rv)
    ScrollRefreshRecyclerView mUpdataRv;

    private int type = 0;
    private UpdateAdapter updateAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Page count reported by the last showContent. It stays 0 until the first load, which keeps
     * onLoadMore from requesting anything before then.
     */
    private int totalPages = 0;
    private int page = 1;
    private RecommendHeader recommendHeader;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Create the fragment through this factory: initData reads type from the arguments, and
     * getArguments() returns null for a fragment that was never given any.
     */
    public static HomeContentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_content;
    }

    protected HomeContentContract.Presenter newPresenter() {
        return new HomeContentPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView passes this value to loadData, so the right type only reaches the presenter if
        // initData ran first.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        super.initView();
        recommendAdapter = new RecommendAdapter();
        updateAdapter = new UpdateAdapter();

        mUpdataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mUpdataRv.setAdapter(updateAdapter);

        ((HomeContentContract.Presenter) presenter).loadData(type);
        mRefresh.showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefresh.setOnReloadingListener(() -> {
            page = 1;
            ((HomeContentContract.Presenter) presenter).loadData(type);
        });
        // recommendAdapter and updateAdapter are created in initView, so these listeners need
        // initView to have run first.
        recommendAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetailActivity.start(getContext(), recommendAdapter.getItem(position).getBookId(), false);
            }
        });

        updateAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetailActivity.start(getContext(), updateAdapter.getItem(position).getBookId(), false);
            }
        });

        mUpdataRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ((HomeContentContract.Presenter) presenter).loadData(type);
            }
        });

        mUpdataRv.setOnLoadMoreListener(new ScrollRefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked example with totalPages 3: after the first load page is 1, reaching the
                // end requests page 2 and then page 3, then 3 < 3 fails and nothing more is
                // requested until a refresh resets page to 1.
                if (page < totalPages) {
                    page++;
                    ((HomeContentContract.Presenter) presenter).loadMore(page);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent(List<RecommendBookBean> books, List<UpdateBookBean> updates, int totalPages) {
        this.totalPages = totalPages;
        // A new header is built for every full load, so the grid gets the latest recommendations
        // when the header view is created.
        recommendHeader = new RecommendHeader(books);
        updateAdapter.setHeaderProvider(recommendHeader);
        updateAdapter.setData(updates);
        mRefresh.showFinish();
        mUpdataRv.setRefreshing(false);
    }

    @Override
    public void showUpdate(List<UpdateBookBean> list) {
        // Appends the page result to the list.
        updateAdapter.addItems(list);
    }

    @Override
    public void showError() {
        // Ends any swipe refresh and puts the refresh layout in its error state; from there its
        // reloading listener calls loadData again.
        mUpdataRv.setRefreshing(false);
        mRefresh.showError();
    }

    /**
     * Supplies updateAdapter's header. Creating the header view inflates the recommendation layout
     * and hosts recommendAdapter in a four-column grid filled with the constructor's books.
     * onBindHeader does nothing, so the grid's data is set only when a header view is created.
     */
    class RecommendHeader implements RecyclerAdapterContract.HeaderProvider {
        List<RecommendBookBean> books;

        public RecommendHeader(List<RecommendBookBean> books) {
            this.books = books;
        }

        @Override
        public View createHeaderView(ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_home_recom, parent, false);
            RecyclerView recyclerView = view.findViewById(R.id.home_recommend_rv);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(recommendAdapter);
            recommendAdapter.setData(books);
            return view;
        }

        @Override
        public void onBindHeader(View headerView) {

        }
    }
}
