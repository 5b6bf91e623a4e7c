/*
 * Shows the books found for one author. start passes the author name as an Intent extra, and
 * initView reads it into the title bar and sets up a list with BookCommAdapter. loadData then
 * shows the loading state and asks the presenter for that author's books. A result refreshes the
 * adapter and ends loading, an error switches the refresh layout to its error state, and the
 * reload action repeats the same request.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.presenter.BookCommListPresenter;
import ts.novel.mfts.presenter.contract.BookCommListContract;
import ts.novel.mfts.ui.adapter.BookCommAdapter;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

/**
 * 作者的作品：按作者精确搜索到的小说
 */
public class AuthorWorksActivity extends BaseMVPActivity<BookCommListContract.BookCommListPresenterApi>
        implements BookCommListContract.BookCommListView {
    /**
     * Intent key shared by start and initView.
     */
    private static final String EXTRA_AUTHOR = "extra_author";

    private MyRefreshLayout mRefresh;
    private BookCommAdapter adapter;
    private String author;

    public static void start(Context context, String author) {
        context.startActivity(new Intent(context, AuthorWorksActivity.class).putExtra(EXTRA_AUTHOR, author));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookstore_commomlist;
    }

    @Override
    protected BookCommListContract.BookCommListPresenterApi createPresenter() {
        return new BookCommListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // getStringExtra gives null if the activity was opened without this extra; that null then
        // goes to the title and to the presenter.
        author = getIntent().getStringExtra(EXTRA_AUTHOR);
        ((TextView) findViewById(R.id.storecommom_title)).setText(author);
        mRefresh = findViewById(R.id.storecommom_refresh);
        RecyclerView list = findViewById(R.id.storecommom_works_list);
        adapter = new BookCommAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.storecommom_left).setOnClickListener(v -> finish());
        adapter.setOnItemClickListener((view, position) ->
                BookDetialActivity.start(this, adapter.getItem(position).get_id()));
        // Reload repeats the request for the same author without calling showLoading first.
        mRefresh.setOnReloadingListener(() -> presenter.loadBookComments(author));
    }

    @Override
    protected void loadData() {
        super.loadData();
        mRefresh.showLoading();
        presenter.loadBookComments(author);
    }

    @Override
    public void showBookComments(List<BookCommListBean> books) {
        adapter.refreshItems(books);
        mRefresh.showFinish();
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }
}
