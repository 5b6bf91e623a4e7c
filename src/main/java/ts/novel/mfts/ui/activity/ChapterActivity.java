/*
 * Lists a book's chapters loaded through the presenter and opens the reader at the tapped chapter.
 * The book id, the book object, the collected flag and the title arrive as intent extras; loadData
 * requests the chapter list, and showChapters fills the list and the chapter count. The collected
 * flag travels between screens: it goes to the reader, comes back in onActivityResult, is passed
 * to any restarted copy of this screen, and is returned as this screen's own result when Back is
 * pressed.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.presenter.BookTocPresenter;
import ts.novel.mfts.presenter.contract.ChapterContract;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.adapter.ChapterAdapter;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ChapterActivity extends BaseMVPActivity<ChapterContract.BookTocPresenterApi>
        implements ChapterContract.BookTocView {
    /**
     * Extra keys used by start and read back in initData; EXTRA_IS_COLLECTED and EXTRA_COLL_BOOK
     * are also sent to the reader.
     */
    public static final String EXTRA_BOOK_ID = "extra_book_id";
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    public static final String EXTRA_BOOK_TITLE = "extra_book_title";
    /**
     * Request code that lets onActivityResult recognise the reader's answer.
     */
    private static final int REQUEST_READ = 1;
    @BindView(R.id.chapter_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.chapter_left)
    ImageView mBackImg;
    @BindView(R.id.chapter_list)
    ListView mContentlist;
    @BindView(R.id.chapter_chapter_count)
    TextView mChapterCountTv;
    @BindView(R.id.chapter_book_state)
    TextView mBookStateTv;
    @BindView(R.id.chapter_title)
    TextView mChapterTitleTV;

    private ChapterAdapter chapterAdapter;
    private String bookId;
    private String bookTitle;
    private String bookState;
    private CollBookBean collBook;
    private boolean isCollected;
    /**
     * Set only in onRestart; onResumeExtra then replaces this instance with a fresh one.
     */
    private boolean restarted;

    /**
     * Packs the four extras that initData reads back.
     */
    public static void start(Context context, String bookId,CollBookBean collBookBean,boolean isCollect, String title) {
        context.startActivity(new Intent(context, ChapterActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_COLL_BOOK,collBookBean)
                .putExtra(EXTRA_BOOK_TITLE,title)
                .putExtra(EXTRA_IS_COLLECTED,isCollect));
    }

    @Override
    protected ChapterContract.BookTocPresenterApi createPresenter() {
        return new BookTocPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        collBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED,false);
        // Reads the "BookState" extra, which start does not put.
        bookState = getIntent().getStringExtra("BookState");
        bookTitle = getIntent().getStringExtra(EXTRA_BOOK_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        mChapterTitleTV.setText(bookTitle);
        chapterAdapter = new ChapterAdapter();
        mContentlist.setAdapter(chapterAdapter);
        // Fast scroll lets the user jump through long chapter lists.
        mContentlist.setFastScrollEnabled(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackImg.setOnClickListener(view->{
            finish();
        });
        mContentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is sent as the chapter position, since the rows follow the
                // order of the list handed to the adapter; started for a result so the collected
                // flag can come back.
                startActivityForResult(new Intent(ChapterActivity.this, ReadActivity.class)
                       .putExtra(EXTRA_IS_COLLECTED, isCollected)
                       .putExtra("extra_is_chapter_position",position)
                       .putExtra(EXTRA_COLL_BOOK,collBook), REQUEST_READ);

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadToc(bookId);
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadToc(bookId);
            }
        });
    }

    @Override
    public void hideRefresh() {
        myRefreshLayout.showError();
    }


    @Override
    public void complete() {

    }

    @Override
    public void showChapters(List<BookChapterBean> bookChapterBeans) {
        mChapterCountTv.setText("共"+bookChapterBeans.size()+"章");
        chapterAdapter.refreshItems(bookChapterBeans);
        myRefreshLayout.showFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_READ && data != null) {
            isCollected = data.getBooleanExtra("result_is_collected", false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Each return to this screen starts a fresh copy with the current state and finishes this
        // one; the slide animation replaces the default transition. This runs on resume, after
        // onActivityResult has taken the reader's collected flag.
        if (restarted) {
            ChapterActivity.start(this, bookId, collBook, isCollected, bookTitle);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // 是否收藏
        intent.putExtra("result_is_collected", isCollected);
        // 设置结果码
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
