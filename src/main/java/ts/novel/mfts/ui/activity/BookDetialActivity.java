/*
 * Shows one book's detail page: the book id comes from the launching intent, the presenter is
 * asked to load it, and its callbacks fill in the cover, counts, star row, intro, hot comments and
 * a random pick of recommended books. Shelf, download and read state live in boolean fields that
 * three sources update: the presenter callbacks, the bound download service, and the results sent
 * back by the reader or chapter screen. The book object chosen in showBookDetail is what the read,
 * chapter, shelf and download actions pass on, so those actions carry whatever that callback last
 * stored.
 */
package ts.novel.mfts.ui.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.novel.reader.App;
import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.holder.NameHolder;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.bean.DetialCommentBean;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.presenter.BookDetailPresenter;
import ts.novel.mfts.presenter.contract.BookDetailContract;
import ts.novel.mfts.service.DownloadService;
import ts.novel.mfts.ui.adapter.HotCommentAdapter;
import ts.novel.mfts.ui.adapter.RecommendBookAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class BookDetialActivity extends BaseMVPActivity implements BookDetailContract.BookDetailView {
    /**
     * Request code for both the reader and the chapter screen; onActivityResult checks the literal
     * 1, which equals this value.
     */
    private static final int requestCode = 1;
    /**
     * Result extra keys that the reader or chapter screen sets to report shelf and download state
     * back to this page.
     */
    public static final String RESULT_IS_COLLECTED="result_is_collected",RESULT_IS_DOWNLOAD="result_is_download";
    private HotCommentAdapter hotCommentAdapter;
    private RecommendBookAdapter recommendAdapter;
    @BindView(R.id.detial_cover)
    ImageView mBookCoverImg;
    @BindView(R.id.detial_title)
    TextView mBookTitleTv;
    @BindView(R.id.detial_author)
    TextView mBookAuthorTv;
    @BindView(R.id.detial_tag)
    TextView mBookTagTv;
    @BindView(R.id.detial_word_count)
    TextView mBookWordCountTv;
    @BindView(R.id.detial_price)
    TextView mBookPriceTv;
    @BindView(R.id.detial_score)
    TextView mBookScoreTv;
    @BindView(R.id.detial_score_number)
    TextView mBookScoreNumberTv;
    @BindView(R.id.detial_retain)
    TextView mBookRetainTv;
    @BindView(R.id.detial_day_word_number)
    TextView mDayWordNumber;
    @BindView(R.id.detial_chapters)
    TextView mBookChaptersTv;
    @BindView(R.id.detial_intro)
    TextView mBookInroTv;
    @BindView(R.id.detial_intro_show)
    ImageView mIntroShowImg;
    @BindView(R.id.detial_download)
    ImageView mDownTv;
    @BindView(R.id.detial_read)
    ImageView mReadImg;
    @BindView(R.id.detial_stars)
    LinearLayout mBookStarsLl;
    @BindView(R.id.detial_toshelf)
    ImageView mToshelfImg;
    @BindView(R.id.detial_to_chapter)
    ImageView mTochapterTV;
    @BindView(R.id.detial_recommend_ll)
    RelativeLayout mRecommendll;
    @BindView(R.id.detial_toshelf_rl)
    RelativeLayout mToshelRl;
    @BindView(R.id.detial_down_ic)
    ImageView mDownIv;
    @BindView(R.id.detial_download_rl)
    RelativeLayout mDownRl;
    @BindView(R.id.detial_btn)
    LinearLayout mBtnbtm;
    @BindView(R.id.detial_comment_ll)
    RelativeLayout mCommentLl;
    @BindView(R.id.detial_comments)
    RecyclerView mHotCommentList;
    @BindView(R.id.detial_recomment)
    RecyclerView mRecommendList;
    @BindView(R.id.detial_intro_rl)
    RelativeLayout mIntroRl;
    @BindView(R.id.detial_chapter_ll)
    RelativeLayout mChapterLl;
    @BindView(R.id.detial_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.bookdetial_left)
    ImageView mbackImg;
    @BindView(R.id.detial_last_chapter)
    TextView mLastChapterTv;
    @BindView(R.id.top_bg_img)
    ImageView mTopImg;
    @BindView(R.id.detial_top_bgll)
    LinearLayout mTopBgLl;
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createBookDetailPresenter();
    }

    /**
     * When EXTRA_IS_RETURN_READ is true, the read button closes this page instead of opening a new
     * reader.
     */
    public static final String EXTRA_BOOK_ID = "extra_book_id",EXTRA_IS_RETURN_READ="extra_is_return_read";
    private String bookId,bookTitle,bookAuthor;
    private CollBookBean collBook;
    private List<DownloadTaskBean> downloadTasks;
    private DownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    /**
     * These flags mirror the shelf and download icons; canRead is switched by the presenter
     * through disableReading and enableReading, and isIntroExpanded tracks the intro toggle.
     */
    private boolean isCollected = false, isIntroExpanded = false,isDownloaded=false, isReturnRead = false,canRead=true;
    private AccountHelper accountHelper;
    /**
     * Only the book id is passed, so EXTRA_IS_RETURN_READ falls back to false and the read button
     * opens a new reader.
     */
    public static void start(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetialActivity.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookdetial;
    }

    /**
     * Kept apart from createPresenter, which returns the base presenter type; the click handlers
     * cast presenter back to this API interface.
     */
    protected BookDetailContract.BookDetailPresenterApi createBookDetailPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        accountHelper = AccountHelper.getInstance();
        // loadData uses this id for loading and reloading, and the chapter screen receives it too.
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        isReturnRead = getIntent().getBooleanExtra(EXTRA_IS_RETURN_READ, false);
    }
    @Override
    protected void initView() {
        super.initView();
        initRecyclerViews();
    }
    private void initRecyclerViews() {
        //热评列表
        hotCommentAdapter = new HotCommentAdapter();
        mHotCommentList.setLayoutManager(new LinearLayoutManager(this));
        mHotCommentList.setAdapter(hotCommentAdapter);
        //推荐列表
        recommendAdapter = new RecommendBookAdapter();
        // Four columns, so the eight books picked by randomSample fill two rows.
        mRecommendList.setLayoutManager(new GridLayoutManager(this, 4));
        mRecommendList.setAdapter(recommendAdapter);
    }
  @Override
    protected void initListener() {
        super.initListener();
        mbackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        // Logs an analytics event, then queues the whole book once; isDownloaded blocks repeat
        // taps, and the service binding and returned results can also set it.
        mDownRl.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "下载全本");
            MobclickAgent.onEvent(App.getAppContext(), "Detailspage",map);
            //加入下载队列，下载全本
            if(!isDownloaded){
                ((BookDetailContract.BookDetailPresenterApi) presenter).cacheBook(collBook);
                isDownloaded=true;
                mDownTv.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_down_have));
            }

        });
        // Opens another detail page for the tapped recommendation, stacked on top of this one.
        recommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                start(BookDetialActivity.this,recommendAdapter.getItem(position).get_id());
                Log.d("1111","推荐的书的ID："+recommendAdapter.getItem(position).get_id());
            }
        });
        mReadImg.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "免费阅读");
            MobclickAgent.onEvent(App.getAppContext(), "Detailspage",map);

            // The reader that opened this page is still below it, so finishing with a slide
            // animation is enough to return to reading.
            if(isReturnRead){
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                finish();
            }else {
                // If the presenter has disabled reading, only a toast is shown; otherwise the
                // network is checked before the reader opens, and its result comes back through
                // onActivityResult.
                if(canRead){
                    if(NetworkUtils.isNetworkAvailable()){
                        startActivityForResult(new Intent(this, ReadActivity.class)
                                .putExtra("extra_is_collected", isCollected)
                                .putExtra("extra_is_return_bookdetial", true)
                                .putExtra("extra_coll_book", collBook), requestCode);
                    }else {
                        ToastUtils.show("请检查您的网络");
                    }
                }else {
                    ToastUtils.show("读取信息失败");
                }
            }
        });
        mToshelRl.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "加入书架");
            MobclickAgent.onEvent(App.getAppContext(), "Detailspage",map);

            // Adding only works one way: the icon and flag change before the presenter call, so a
            // later showAddToShelfError toast appears while the icon still shows the book as
            // shelved. A task object is then posted on the event bus.
            if (!isCollected) {
                mToshelfImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_detial_in_bkshelf));
                isCollected = true;
                ((BookDetailContract.BookDetailPresenterApi) presenter).addToBookshelf(collBook);
                //添加书架任务完成
                TaskJumpBean task=new TaskJumpBean();
                task.setId(3);
                RxBus2.getInstance().post(task);
            }
        });
        mChapterLl.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "目录");
            MobclickAgent.onEvent(App.getAppContext(), "Detailspage",map);

            // Uses the same request code as the reader, so the chapter screen's result updates the
            // shelf and download icons in the same way.
            startActivityForResult(new Intent(this, ChapterActivity.class)
                    .putExtra("extra_book_id", bookId)
                    .putExtra("extra_is_collected", isCollected)
                    .putExtra("extra_coll_book", collBook)
                    .putExtra("extra_book_title", bookTitle), requestCode);
        });
        mBookAuthorTv.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "作者");
            MobclickAgent.onEvent(App.getAppContext(), "Detailspage",map);

            AuthorWorksActivity.start(this, bookAuthor);
        });
        mIntroRl.setOnClickListener(v -> {
            // Uses the same 145-character threshold as showBookDetail. Longer intros toggle
            // between 4 and 8 visible lines and swap the arrow icon; shorter ones hide the arrow
            // and never expand.
            if (mBookInroTv.getText().toString().length() >= 145) {
                mIntroShowImg.setVisibility(View.VISIBLE);
                if (isIntroExpanded) {
                    mBookInroTv.setMaxLines(4);
                    isIntroExpanded = false;
                    mIntroShowImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_up));
                } else {
                    mBookInroTv.setMaxLines(8);
                    isIntroExpanded = true;
                    mIntroShowImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_shang));
                }
            } else {
                mIntroShowImg.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onBackPressed() {
        exitPage();
    }
    /**
     * Shared by the back arrow and the system back key: the page finishes, then the default back
     * handling runs.
     */
    private void exitPage(){
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("1111","detial:"+"onresume");
    }

   @Override
    protected void loadData() {
        super.loadData();
        // Once bound, the service's task list is scanned for this book id. This covers the case
        // where the tasks arrive after showBookDetail, whose own check is skipped while
        // downloadTasks is still null.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadService.DownloadBinder) service;
                downloadTasks=downloadBinder.getDownloadTasks();
                for(int i=0;i<downloadBinder.getDownloadTasks().size();i++){
                    if(downloadBinder.getDownloadTasks().get(i).getBookId().equals(bookId)){
                        isDownloaded=true;
                        mDownTv.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_down_have));
                    }
                }
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {
              }
        };
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is released in
        // onDestroy.
        bindService(new Intent(this, DownloadService.class), serviceConnection, BIND_AUTO_CREATE);
        addDisposable(RxBus2.getInstance().observeType(NameHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> {

                }));
        ((BookDetailContract.BookDetailPresenterApi) presenter).loadBook(bookId);
        //重新加载
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((BookDetailContract.BookDetailPresenterApi) presenter).loadBook(bookId);
            }
        });
    }

    @Override
    public void showLoading() {
     // The spinner started here is stopped at the end of showBookDetail, and onEmptyState swaps it
     // for the error view.
     myRefreshLayout.startRefreshing();
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showBookDetail(BookDetailBean mBookDetailBean) {
        // Author and title are kept for the author click and for the chapter screen.
        bookAuthor=mBookDetailBean.getAuthor();
        bookTitle=mBookDetailBean.getTitle();
        Glide.with(this)
                .load("http://statics.zhuishushenqi.com" + mBookDetailBean.getCover())
                .dontAnimate()
                .into(mBookCoverImg);

        mBookTitleTv.setText(mBookDetailBean.getTitle());
        mBookAuthorTv.setText(mBookDetailBean.getAuthor());
        //属于一个小数必须先进行类型转换，否则得出来的数据都是0
        mBookTagTv.setText(mBookDetailBean.getMajorCate());
        // Counts above 10000 are shown in units of ten thousand with one decimal, e.g. 123456
        // gives "12.3万字"; exactly 10000 falls to the else branch as "10000字".
        if (mBookDetailBean.getWordCount() > 10000) {
            String bookWordCount = String.format("%.1f", mBookDetailBean.getWordCount() / 10000f);
            mBookWordCountTv.setText(bookWordCount + "万字");
        } else {
            mBookWordCountTv.setText(mBookDetailBean.getWordCount() + "字");
        }
//        电子书价格
        double exactPrice =mBookDetailBean.getWordCount()*0.00005;
        int price=(int)exactPrice;
        mBookPriceTv.setText("原价格：" +price+"元");
        mBookPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The score arrives as a string and is parsed with Float.valueOf, which throws
        // NumberFormatException on non-numeric text; "8.25" is shown as "8.3".
        String bookScore = String.format("%.1f", Float.valueOf(mBookDetailBean.getSocre()));
        mBookScoreTv.setText(bookScore);
        //根据评分显示星级
        float score=Float.valueOf(mBookDetailBean.getSocre());
        // Assumes the star row has five children at indices 0 to 4. Above 9.5 all five are full;
        // from 9 to 9.5 four are full and the fifth is half.
        if(score>9.5){
            Log.d("1111","fff:"+score+"score>9");
            for(int i=0;i<mBookStarsLl.getChildCount();i++){
                mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
            }
        }else if(score>=9){
            mBookStarsLl.getChildAt(4).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_half));
            for(int i=0;i<4;i++){
                mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
            }
        }
        // Below 9 the fifth star is gray and each lower band sets every star, e.g. 7.4 gives three
        // full stars, a half fourth star and a gray fifth one.
        if(9>score){
            //第五颗星为灰色
            mBookStarsLl.getChildAt(4).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_gray));
            if(score>=8){
                for(int i=0;i<4;i++){
                    mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }
            }else if(score>=7){
                mBookStarsLl.getChildAt(3).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_half));
                for(int i=0;i<3;i++){
                    mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }
            }else if(score>=5){
                mBookStarsLl.getChildAt(3).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_gray));
                if(score>=6){
                    mBookStarsLl.getChildAt(2).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }else{
                    mBookStarsLl.getChildAt(2).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_half));
                }
                for(int i=0;i<2;i++){
                    mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }
            }else if(score>=3){
                for(int i=2;i<5;i++){
                    mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_gray));
                }
                if(score>=4){
                    mBookStarsLl.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }else{
                    mBookStarsLl.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_half));
                }
                mBookStarsLl.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
            }else{
                for(int i=1;i<5;i++){
                    mBookStarsLl.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_gray));
                }
                if(score>=2){
                    mBookStarsLl.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_all));
                }else{
                    mBookStarsLl.getChildAt(0).setBackground(getResources().getDrawable(R.drawable.ic_guide3_star_half));
                }
            }
        }
        mBookScoreNumberTv.setText(mBookDetailBean.getScoreCount() + "人评分");
        mBookRetainTv.setText(mBookDetailBean.getRetentionRatio() + "%");
        mDayWordNumber.setText(""+mBookDetailBean.getSerializeWordCount());
        mBookChaptersTv.setText("共" + mBookDetailBean.getChaptersCount() + "章");
        mBookInroTv.setText(mBookDetailBean.getLongIntro());
        // The same 145-character threshold as the intro click handler decides whether the expand
        // arrow is shown.
        if (mBookInroTv.getText().toString().length() >= 145) {
            mIntroShowImg.setVisibility(View.VISIBLE);
        } else {
            mIntroShowImg.setVisibility(View.GONE);
        }
        //看是否已经在书架上
        collBook = ChapterCache.getInstance().getCollBook(mBookDetailBean.get_id());
        if (collBook != null) {
            isCollected = true;
            mToshelfImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_detial_in_bkshelf));
        } else {
            collBook = mBookDetailBean.getCollBookBean();
            mToshelfImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_detial_to_bkshelf));
        }
        // A missing id is filled from the intent id, so later actions and the download check
        // always have one.
        if(collBook.get_id()==null){
            collBook.set_id(bookId);
        }
        //是否已经下载
        if(downloadTasks!=null&&downloadTasks.size()>0){
            for(int i=0;i<downloadTasks.size();i++){
                if(downloadTasks.get(i).getBookId().equals(bookId)){
                    isDownloaded=true;
                    mDownTv.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_down_have));
                }

            }
        }

        // When no user is logged in the bottom bar is left as the layout defines it; for logged-in
        // users it is shown only when the book is barred from the free app.
        if(accountHelper.isLogin()){
            //需要付费或者非免费
            if(mBookDetailBean.isForbidForFreeApp()){
                mBtnbtm.setVisibility(View.VISIBLE);
            }else {
                mBtnbtm.setVisibility(View.GONE);
            }
        }
        myRefreshLayout.stopRefreshing();
    }

    @Override
    public void showComments(List<DetialCommentBean> mCommentList) {
        //热评列表显示
        if(mCommentList.size()>0){
            mCommentLl.setVisibility(View.VISIBLE);
        }else {
            mCommentLl.setVisibility(View.GONE);
        }
        hotCommentAdapter.refreshItems(mCommentList);
    }

    @Override
    public void showRecommendBooks(List<BookListBean> mRecommendBookList) {
        // Visibility follows the full list size, before sampling trims it to eight.
        if(mRecommendBookList.size()>0){
            mRecommendll.setVisibility(View.VISIBLE);
        }else {
            mRecommendll.setVisibility(View.GONE);
        }
        //推荐书籍列表显示
        recommendAdapter.refreshItems(randomSample(mRecommendBookList,8));
    }

    /**
     * Returns n distinct books in random order when the list has at least n; a shorter list is
     * returned as given, unshuffled. For example, from 10 books it picks 8 different indices.
     */
    public static List randomSample(List<BookListBean> list, int n) {

        if(list.size()>=n){
            Random random = new Random();
            //存放随机的值,判断重复用
            ArrayList arr = new ArrayList();
            //存放随机取到的值,返回结果集用
            ArrayList newArr = new ArrayList();
            for (int i = 0; i < n; i++) {
                // Picked indices are stored as strings; a repeated index is rejected and i is
                // decremented so the loop draws again. Because list.size() >= n, enough distinct
                // indices always exist.
                int j = random.nextInt(list.size());
                if (!arr.contains(j + "")) {
                    arr.add(j + "");
                    newArr.add(list.get(j));
                } else {
                    i--;
                }
            }
            list=newArr;

        }

        return list;
    }

    @Override
    public void onEmptyState() {
        myRefreshLayout.showError();
    }

    @Override
    public void showAddToShelfError() {
        ToastUtils.show("加入书架失败！");
    }

    @Override
    public void showAddToShelfSuccess() {
        ToastUtils.show("成功加入书架！");
    }

    @Override
    public void hideRefresh() {

        }

    @Override
    public void disableReading() {
        canRead=false;
    }

    @Override
    public void enableReading() {
        canRead=true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both the reader and the chapter screen. Without data the current
        // flags are kept; with data, a missing extra resets the flag to false.
        if(requestCode==1){
            if(data!=null){
                isCollected=data.getBooleanExtra(RESULT_IS_COLLECTED,false);
                isDownloaded=data.getBooleanExtra(RESULT_IS_DOWNLOAD,false);
            }
            // Icons are only switched to the collected or downloaded state here and are never
            // switched back, even when a flag comes back false.
            if(isCollected){
                mToshelfImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_detial_in_bkshelf));
            }
            Log.d("1111","detial:"+requestCode+" collect:"+isCollected);
            if(isDownloaded){
                mDownTv.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_down_have));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound in loadData to read the download tasks
        unbindService(serviceConnection);
    }
}
