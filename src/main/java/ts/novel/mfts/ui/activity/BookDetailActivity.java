/*
 * Shows one book's details. The book id and a back-to-play flag arrive by intent or saved state,
 * the presenter loads the book, and showBookDetail fills the header, builds the two tab fragments
 * and reveals the play-all button. Until then a loading view covers the page and the title bar is
 * transparent; scrolling the header fades the title bar in. The collect button toggles the book in
 * ReadHistoryManager, and refreshBookingState re-reads that state after the load and on restart.
 * Back, by button or key, finishes the page, and when the flag is set it first opens
 * PlayDetailActivity with isBack.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

import app.novel.reader.App;
import jp.wasabeef.glide.transformations.BlurTransformation;
import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.presenter.BookDetailPresenterImpl;
import ts.novel.mfts.presenter.contract.BookDetailContract;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.fragment.BookDetailsFragment;
import ts.novel.mfts.ui.fragment.BookPlaylistFragment;
import ts.novel.mfts.utils.DimenUtils;
import ts.novel.mfts.utils.StatusBarUtils;
import ts.novel.mfts.widget.MyRefreshLayout;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class BookDetailActivity extends BaseMVPActivity
        implements BookDetailContract.BookDetailView {

    /**
     * Serves as both the intent extra key and the saved-state key for the book id, so
     * onSaveInstanceState and initData stay in step.
     */
    private static String extraBookId = "extra_book_id";
    private static String extraBackPlay = "extra_back_play";

    @BindView(R.id.detail_system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.detail_title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.bookdetail_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.bookdetail_fefresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.detail_scroll_layout)
    HeaderViewPager mScrollLayout;
    @BindView(R.id.detail_head_layout_bg)
    ImageView mHeadLayoutBg;
    @BindView(R.id.bookdetail_cover)
    ImageView mBookCover;
    @BindView(R.id.bookdetail_name)
    TextView mBookName;
    @BindView(R.id.bookdetail_type)
    TextView mBookType;
    @BindView(R.id.bookdetail_booking_btn)
    RelativeLayout mBookingBtn;
    @BindView(R.id.bookdetail_booking_tv)
    TextView mBookingTv;
    @BindView(R.id.detail_nav_bar)
    NavitationLayout mNavBar;

    @BindView(R.id.bookdetail_vp)
    ViewPager mDetailVp;
    @BindView(R.id.bookdetail_play_all_btn)
    RelativeLayout mPlayAllBtn;

    private DetailPagerAdapter pagerAdapter;
    private BookPlaylistFragment playlistFragment;
    private ReadHistoryManager bookRepository;
    private BookDetailBean bookDetail;

    /**
     * Mirrors whether the book is collected; the collect button flips it and refreshBookingState
     * resets it from the repository.
     */
    private boolean booked = false;
    private String bookId;
    private String[] tabTitles = {"播放列表", "详情介绍"};
    /**
     * Index 0 is the playlist fragment and index 1 the details fragment, matching tabTitles; both
     * are added in showBookDetail, and each is cast to ScrollableContainer.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * When true, leaving this page reopens PlayDetailActivity.
     */
    private boolean backToPlay = false;

    /**
     * NEW_TASK lets callers start this page from a non-activity context.
     */
    public static void start(Context context, String bookId, boolean backToPlay) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(extraBookId, bookId);
        intent.putExtra(extraBackPlay, backToPlay);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    protected BookDetailContract.BookDetailPresenter createPresenter() {
        return new BookDetailPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        // The system bar spacer takes the status bar height, so content sits below the translucent
        // status bar. The title bar adds 40dp for its own row; at density 3 with a 24dp status bar
        // that is 72px + 120px = 192px.
        mSystemBar.getLayoutParams().height = DimenUtils.getStatusBarHeight();
        mTitleBar.getLayoutParams().height = DimenUtils.getStatusBarHeight() + DimenUtils.dpToPx(40);
        bookRepository = ReadHistoryManager.getInstance();
        // Saved state is read before the intent, so a recreated activity keeps its book; without
        // the extra the flag defaults to false.
        if (savedInstanceState != null) {
            bookId = savedInstanceState.getString(extraBookId);
            backToPlay = savedInstanceState.getBoolean(extraBackPlay);
        } else {
            bookId = getIntent().getStringExtra(extraBookId);
            backToPlay = getIntent().getBooleanExtra(extraBackPlay, false);
        }
        // Starts invisible; the scroll listener in initView raises its alpha.
        mTitleBar.setAlpha(0);
        // Stays hidden until showBookDetail has built a playlist for play-all to act on.
        mPlayAllBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(extraBookId, bookId);
        outState.putBoolean(extraBackPlay, backToPlay);
    }

    @Override
    protected void initView() {
        super.initView();
        ((BookDetailContract.BookDetailPresenter) presenter).loadBookDetail(bookId);
        mRefresh.showLoading();
        mScrollLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int current, int maxY) {
                // Alpha reaches 1 at half the maximum scroll. With maxY 400, current 100 gives 0.5
                // and current 200 gives 1. maxY/2 is integer division.
                float alpha = 1f * current / (maxY / 2);
                mTitleBar.setAlpha(alpha);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player page first when this page was reached from it, then closes this
                // one.
                if (backToPlay) {
                    Intent intent = new Intent(BookDetailActivity.this, PlayDetailActivity.class);
                    intent.putExtra("isBack", true);
                    startActivity(intent);
                }
                finish();
            }
        });
        // Retries the same load when the error view asks to reload.
        mRefresh.setOnReloadingListener(new MyRefreshLayout.ReloadingListener() {
            @Override
            public void onReload() {
                ((BookDetailContract.BookDetailPresenter) presenter).loadBookDetail(bookId);
            }
        });
        mBookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles collection and restyles the button to match; the styles are the same
                // pairs that refreshBookingState uses.
                if (booked) {
                    bookRepository.removeCollect(bookDetail.getId());
                    mBookingBtn.setBackgroundResource(R.drawable.detail_unbooking_bg);
                    mBookingTv.setText("收藏");
                    mBookingTv.setTextColor(Color.parseColor("#FFFFFF"));
                    booked = false;
                } else {
                    bookRepository.addCollect(bookDetail.getBookInfo());
                    mBookingBtn.setBackgroundResource(R.drawable.detail_booking_bg);
                    mBookingTv.setText("已收藏");
                    mBookingTv.setTextColor(Color.parseColor("#B4B4B4"));
                    booked = true;
                }
            }
        });
        mPlayAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment exists only after showBookDetail, and the button is also hidden
                // until then.
                if (playlistFragment != null)
                    playlistFragment.playAll();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back button. super is skipped here, so the
        // default back handling does not run.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (backToPlay) {
                Intent intent = new Intent(BookDetailActivity.this, PlayDetailActivity.class);
                intent.putExtra("isBack", true);
                startActivity(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets the header's top offset to the title bar height, so the header stops scrolling just
        // below the title bar. The measured height is available once the window has focus.
        mScrollLayout.setTopOffset(mTitleBar.getHeight());
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showBookDetail(BookDetailBean bookDetailBean) {
        // Stored for the collect button, refreshBookingState and onRestart, all of which read it.
        bookDetail = bookDetailBean;
        refreshBookingState();
        // A blurred copy of the cover fills the header background, while the small cover below is
        // center-cropped.
        Glide.with(App.getAppContext())
                .load(bookDetail.getCover())
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(this, 14, 3))
                .into(mHeadLayoutBg);
        Glide.with(App.getAppContext())
                .load(bookDetail.getCover())
                .asBitmap()
                .centerCrop()
                .into(mBookCover);
        mBookName.setText(bookDetail.getName());
        mBookType.setText(bookDetail.getType());

        // Kept in a field so that play-all and onRestart can reach the playlist.
        playlistFragment =BookPlaylistFragment.newInstance(bookDetail);
        fragments.add(playlistFragment);
        fragments.add(BookDetailsFragment.newInstance(bookDetail));
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        mDetailVp.setAdapter(pagerAdapter);
        mDetailVp.setCurrentItem(0);

        mNavBar.setViewPager(this, tabTitles, mDetailVp, R.color.detail_tab_textcolor_unfocus, R.color.detail_tab_textcolor_focus,
                16, 16, 0, 62, true);
        mNavBar.setNavLine(this, 2, R.color.colorPrimary, 0);

        // The header scrolls together with the container of the visible page. Page 0 is set now,
        // and the listener below switches the container on each page change.
        mScrollLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        mDetailVp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mScrollLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
        // Reveals play-all and clears the loading view only after everything above is in place.
        mPlayAllBtn.setVisibility(View.VISIBLE);
        mRefresh.showFinish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // details may not have loaded yet
        if (bookDetail == null) {
            return;
        }
        refreshBookingState();
        playlistFragment.refreshSelection();
    }

    public void refreshBookingState() {
        // For a collected book, addCollect is called again with the freshly loaded info before the
        // collected style is applied.
        if (bookRepository.isCollected(bookDetail.getId())) {  //更新已收藏状态
            bookRepository.addCollect(bookDetail.getBookInfo());
            mBookingBtn.setBackgroundResource(R.drawable.detail_booking_bg);
            mBookingTv.setText("已收藏");
            mBookingTv.setTextColor(Color.parseColor("#B4B4B4"));
            booked = true;
        } else {
            mBookingBtn.setBackgroundResource(R.drawable.detail_unbooking_bg);
            mBookingTv.setText("收藏");
            mBookingTv.setTextColor(Color.parseColor("#FFFFFF"));
            booked = false;
        }
    }

    /**
     * Pages come straight from the fragments list, so the pager shows both fragments once
     * showBookDetail has filled it.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter{

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
