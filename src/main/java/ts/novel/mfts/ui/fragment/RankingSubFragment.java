/*
 * Shows one ranking list for the gender passed in through the fragment arguments. initView reads
 * the gender and attaches a vertical list adapter. initListener starts the first load through the
 * presenter and wires the reload and pull-to-refresh actions to the same load. The presenter
 * answers through showRankings, onLoadError or hideLoading, and each of these also stops a running
 * pull-to-refresh spinner. The first load in initListener uses the gender field, so initView must
 * run before it.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.presenter.RankingPresenter;
import ts.novel.mfts.presenter.contract.RankingContract;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.activity.RankingListActivity;
import ts.novel.mfts.ui.adapter.RankingAdapter;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class RankingSubFragment extends BaseMVPFragment implements RankingContract.RankingView {
    @BindView(R.id.ranking_sub_refrsh)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.ranking_sub_list)
    RecyclerView mContentList;
    @BindView(R.id.ranking_sub_swiprefresh)
    BookStoreSwipeRefresh swipeRefresh;
    /**
     * The one Bundle key that newInstance writes and initView reads; both must use the same key or
     * gender stays null.
     */
    private static final String genderArgKey = "arg_gender";
    private String gender;
    private RankingAdapter adapter;

    /**
     * Puts the gender in the arguments Bundle rather than a field, because Android restores
     * arguments when it recreates the fragment.
     */
    public static RankingSubFragment newInstance(String gender){
        Bundle bundle = new Bundle();
        RankingSubFragment fragment = new RankingSubFragment();
        bundle.putString(genderArgKey, gender);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_sub;
    }

    protected RankingContract.RankingPresenterContract createPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // With no arguments, gender stays null and that null goes to loadRanking.
        if(getArguments() != null)gender = getArguments().getString(genderArgKey);
        adapter = new RankingAdapter();
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((RankingContract.RankingPresenterContract) presenter).loadRanking(gender);
        refreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // The error-page reload and pull-to-refresh share this check: when offline, no
                // request is sent and only a toast asking the user to check the network appears.
                if(NetworkUtils.isNetworkConnected())((RankingContract.RankingPresenterContract) presenter).loadRanking(gender);
                else ToastUtils.show("请检查您的网络");
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(NetworkUtils.isNetworkConnected())((RankingContract.RankingPresenterContract) presenter).loadRanking(gender);
                else ToastUtils.show("请检查您的网络");
            }
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the list screen for the tapped ranking with its id and title, both read
                // from the adapter at the tapped position.
                RankingListActivity.start(getActivity(), adapter.getItem(position).getId(),
                        adapter.getItem(position).getTitle());
            }
        });
    }

    @Override
    public void showRankings(List<RankingCommBean> rankings) {
        // Replaces the list contents, then swaps the refresh layout from loading or error to the
        // content view.
        adapter.setData(rankings);
        refreshLayout.showContent();
        // The refreshing check appears in all three callbacks, so the pull spinner stops however
        // the load ends.
        if(swipeRefresh.isRefreshing())swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadError() {
        refreshLayout.showError();
        if(swipeRefresh.isRefreshing())swipeRefresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        refreshLayout.stopLoading();
        if(swipeRefresh.isRefreshing())swipeRefresh.setRefreshing(false);
    }
}
