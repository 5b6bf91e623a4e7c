/*
 * Shows the audiobooks that match a keyword, which launch passes in the intent. initData reads the
 * keyword before initView uses it for the title and for the first presenter search, so the extra
 * must be set before the screen starts. The presenter answers through showBooks, showNoResult or
 * showSearchError. Each of these ends the refresh layout's loading state and switches between the
 * list, the empty text and the error view. Reloading from the error state repeats the same search.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.presenter.SearchResultPresenter;
import ts.novel.mfts.presenter.contract.SearchResultContract;
import ts.novel.mfts.ui.adapter.SearchAudioAdapter;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.widget.MyRefreshLayout;

/**
 * 搜索结果：与关键词匹配的有声书
 */
public class SearchResultActivity extends BaseMVPActivity<SearchResultContract.Presenter>
        implements SearchResultContract.View2 {
    private static final String EXTRA_KEYWORD = "extra_keyword";

    private MyRefreshLayout mRefresh;
    private TextView mEmptyTv;
    private SearchAudioAdapter adapter;
    private String keyword;

    /**
     * The keyword reaches this screen only through the extra stored under EXTRA_KEYWORD.
     */
    public static void launch(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected SearchResultContract.Presenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read here because initView needs it for the title and the first search; it stays null if
        // the intent carries no such extra.
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.search_result_title)).setText(keyword);
        mRefresh = findViewById(R.id.search_result_refresh);
        mEmptyTv = findViewById(R.id.search_result_empty);
        RecyclerView list = findViewById(R.id.search_result_rv);
        adapter = new SearchAudioAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The loading state is shown before the request and stays until one of the three callbacks
        // ends it.
        mRefresh.showLoading();
        presenter.search(keyword);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.search_result_back).setOnClickListener(v -> finish());
        // Reloading searches with the same keyword, which nothing changes after initData.
        mRefresh.setOnReloadingListener(() -> presenter.search(keyword));
        // Opens the book detail screen for the clicked row's id.
        adapter.setOnItemClickListener((view, position) ->
                BookDetailActivity.start(this, adapter.getItem(position).get_id(), false));
    }

    @Override
    public void showBooks(List<SearchBookBean> books) {
        mRefresh.showFinish();
        mEmptyTv.setVisibility(View.GONE);
        adapter.refreshItems(books);
    }

    @Override
    public void showNoResult() {
        mRefresh.showFinish();
        // Removes rows from an earlier result so the empty text is not shown next to stale books.
        adapter.clear();
        mEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchError() {
        // Only the refresh layout changes here; the adapter keeps whatever rows it already had.
        mRefresh.showError();
    }
}
