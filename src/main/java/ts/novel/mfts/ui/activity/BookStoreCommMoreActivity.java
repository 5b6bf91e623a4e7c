/*
 * Shows the full book list of one bookstore section. startActivity packs the section id, title and
 * position into extras, and initData reads them back along with the account settings and an ad
 * feed manager. loadData asks the presenter for that section's books and sends the same request on
 * each reload. The result comes back through showBookList, which adds the rows and, if the account
 * allows bookstore ads, requests an ad feed with this activity as listener. Tapping a row opens
 * that book's detail screen by its id.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.presenter.BookCommListPresenter2;
import ts.novel.mfts.presenter.contract.BookCommContract;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.BookCommAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.RecyclerAdapterBase;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.manager.AdFeedManager;
import zsjh.advertising.system.model.AdInfoBean;

public class BookStoreCommMoreActivity extends BaseMVPActivity implements BookCommContract.BookCommView,
        AdFeedListener {

    @BindView(R.id.storecommom_left)
    ImageView mBackImg;
    @BindView(R.id.storecommom_title)
    TextView mTitle;
    @BindView(R.id.storecommom_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.storecommom_works_list)
    RecyclerView mContentList;

    /**
     * Extra keys shared by startActivity and initData. EXTRA_BOOK_NODE carries the _id argument
     * and EXTRA_BOOK_NODE_TITLE the node argument, which becomes the screen title.
     */
    public static final String EXTRA_BOOK_NODE ="extra_book_node";
    public static final String EXTRA_BOOK_NODE_TITLE ="extra_book_node_title";
    public static final String EXTRA_BOOK_NODE_POSITION ="extra_book_node_position";

    private BookCommAdapter adapter;
    private String bookNode;
    private String bookNodeTitle;
    private int bookNodePosition;
    private boolean adDisplayed = true;
    private AccountHelper prefs;
    private AdFeedManager adFeedManager;

    public static void startActivity(Context context, String _id, String node,int position) {
        Intent intent = new Intent(context, BookStoreCommMoreActivity.class);
        intent.putExtra(EXTRA_BOOK_NODE, _id);
        intent.putExtra(EXTRA_BOOK_NODE_TITLE, node);
        intent.putExtra(EXTRA_BOOK_NODE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookstore_commomlist;
    }

    protected BookCommContract.BookCommPresenter createPresenter() {
        return new BookCommListPresenter2();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        prefs = AccountHelper.getInstance();
        adFeedManager = new AdFeedManager(this);

        bookNode = getIntent().getStringExtra(EXTRA_BOOK_NODE);
        bookNodeTitle = getIntent().getStringExtra(EXTRA_BOOK_NODE_TITLE);
        // If the position extra is missing, the position defaults to 1.
        bookNodePosition = getIntent().getIntExtra(EXTRA_BOOK_NODE_POSITION,1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads bookNodeTitle, so initData must already have run when initView is called.
        mTitle.setText(bookNodeTitle);
        adapter = new BookCommAdapter();
        mContentList.setLayoutManager(new LinearLayoutManager(this));
        mContentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackImg.setOnClickListener((v)-> {
            finish();
        });
        // initListener registers on the adapter, so initView must create it first.
        adapter.setOnItemClickListener(new RecyclerAdapterBase.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookCommListBean items = adapter.getItem(position);
                BookDetialActivity.start(BookStoreCommMoreActivity.this,items.get_id());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((BookCommContract.BookCommPresenter) presenter).loadBookCommList(this,bookNode,bookNodePosition);
        // A reload sends the same node and position as the first load.
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((BookCommContract.BookCommPresenter) presenter)
                        .loadBookCommList(BookStoreCommMoreActivity.this,bookNode,bookNodePosition);
            }
        });
    }

    @Override
    public void finishRefresh() {
        myRefreshLayout.stopRefreshing();
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showBookList(List<BookCommListBean> list) {
        // Rows are appended to whatever the adapter already holds.
        adapter.addAll(list);
        myRefreshLayout.showContent();
        // The ad feed is requested once per delivered result and only while the account setting is
        // on. Its outcome arrives in onAdDisplay or onAdFailed.
        if (prefs.isBookstoreAdEnabled()){
            adFeedManager.setFeedConfigure(this,1);
        }
    }

    @Override
    public void onAdDisplay(List<AdInfoBean> list) {
        adDisplayed = true;
        new BookCommListBean();
    }

    @Override
    public void onAdFailed(String msg) {
    }
}
