/*
 * Reads a book one chapter at a time in a PageView. For online books the chapter list comes from
 * the presenter. For local books it comes from splitting a txt file on chapter headings.
 * openChapter shows a chapter from memory or the cache, or shows a loading page and asks the
 * presenter to cache it; onChapterSaved reopens it once the cache has it. The reading position is
 * saved on each page change except while a chapter is waiting. The back flow offers to shelve an
 * unshelved book, then returns whether it is collected and whether a download was started.
 */
package ts.novel.mfts.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.presenter.ReadPresenter;
import ts.novel.mfts.presenter.contract.ReadContract;
import ts.novel.mfts.ui.adapter.holder.CategoryAdapter;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.page.PageChapter;
import ts.novel.mfts.widget.page.PageView;
import zsjh.advertising.system.interfaces.AdBannerListener;
import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.manager.AdBannerManager;
import zsjh.advertising.system.manager.AdFeedManager;
import zsjh.advertising.system.model.AdInfoBean;

/**
 * 阅读器：逐页显示章节正文，翻页、切换章节、侧边目录、记住阅读位置；
 * 返回时告诉调用者这本书是否已加入书架、是否已下载；底部横幅广告与章节间的广告
 */
public class ReadActivity extends BaseMVPActivity<ReadContract.ReadPresenterApi> implements ReadContract.ReadView,
        AdBannerListener, AdFeedListener {
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    /**
     * When present, this chapter opens at page 0 instead of the saved record.
     */
    public static final String EXTRA_CHAPTER_POSITION = "extra_is_chapter_position";
    public static final String EXTRA_RETURN_BOOKDETIAL = "extra_is_return_bookdetial";
    /**
     * Matches a whole line, allowing leading whitespace, that starts with 第, then Arabic or
     * Chinese numerals, then one of 章节回卷. For example, "  第十二章 雨夜" gives the title "第十二章 雨夜".
     */
    private static final Pattern CHAPTER_TITLE = Pattern.compile("(?m)^\\s*(第[0-9零一二三四五六七八九十百千万]+[章节回卷].*)$");

    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.read_tv_brief)
    TextView mTvBrief;
    @BindView(R.id.read_tv_change_resource)
    TextView mTvChangeResource;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_tv_category)
    TextView mTvCategory;
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.read_tv_download)
    TextView mTvDownload;
    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    @BindView(R.id.read_bottom_adview)
    RelativeLayout mBtmAdRl;
    @BindView(R.id.read_btm_ad_ll)
    RelativeLayout mAdContentLl;
    @BindView(R.id.read_btm_adview_title)
    TextView mBtmAdTitle;
    @BindView(R.id.read_btm_ad_iv)
    ImageView mBtmIv;
    @BindView(R.id.read_ad_close)
    ImageView mBtmAdClose;
    @BindView(R.id.read_center_adview_ll)
    LinearLayout mCenAdviewLl;
    @BindView(R.id.read_center_title)
    TextView mCenAdTitle;
    @BindView(R.id.read_center_author)
    TextView mCenBookAuthorTv;
    @BindView(R.id.read_center_next_chapter)
    TextView mCenNextChapter;
    @BindView(R.id.read_center_ad_close)
    ImageView mCenAdivewCloseIv;
    @BindView(R.id.read_center_ad_iv)
    ImageView mCenAdIv;
    @BindView(R.id.read_center_ad_continue)
    TextView mContinueRead;
    @BindView(R.id.read_center_ad_rl)
    RelativeLayout mCenterADRl;

    /**
     * Shared by the category list, the download button and openChapter. Positions in this list are
     * the chapter indexes used everywhere else.
     */
    private final List<PageChapter> chapters = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private CollBookBean collBook;
    private boolean isCollected;
    private boolean isDownload;
    private boolean returnToDetail;
    /**
     * The chapter being shown. It is also the chapter saved in the read record and the one
     * onChapterSaved checks.
     */
    private int chapterIndex;
    /**
     * The page that the first opened chapter starts from.
     */
    private int startPage;
    /** 正在等待下载的章节：下载好后从这一页开始显示 */
    private int waitingPage = Integer.MIN_VALUE;
    /**
     * Stays null unless the page ad is enabled. openChapter checks for null before it asks for an
     * ad.
     */
    private AdFeedManager pageAdManager;
    private AdInfoBean pageAd;

    public static void start(Context context, CollBookBean collBook, boolean isCollected) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_COLL_BOOK, collBook)
                .putExtra(EXTRA_IS_COLLECTED, isCollected));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected ReadContract.ReadPresenterApi createPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        collBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        returnToDetail = getIntent().getBooleanExtra(EXTRA_RETURN_BOOKDETIAL, false);
        // Updates the stored shelf copy, not the book object passed in the intent.
        CollBookBean shelved = ChapterCache.getInstance().getCollBook(collBook.get_id());
        if (shelved != null) {
            // 书架上的书：打开即清除更新标记，记下最后阅读的时间
            shelved.setUpdate(false);
            shelved.setLastRead(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            ChapterCache.getInstance().saveCollBook(shelved);
        }
        int[] record = ChapterCache.getInstance().getReadRecord(collBook.get_id());
        // With the record {5, 12} and no extra, this opens chapter 5 at page 12. An extra of 3
        // opens chapter 3 at page 0.
        chapterIndex = getIntent().getIntExtra(EXTRA_CHAPTER_POSITION, record[0]);
        startPage = getIntent().hasExtra(EXTRA_CHAPTER_POSITION) ? 0 : record[1];
        // Read only once here, so a change in the settings screen takes effect the next time a
        // book is opened.
        if (PreferenceHelper.getInstance().getBoolean(MoreSettingActivity.KEY_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        categoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(categoryAdapter);
        // A local book's text is already in memory, so there is nothing to download.
        mTvDownload.setVisibility(collBook.isLocal() ? View.GONE : View.VISIBLE);
        showMenu(false);
        if (AccountHelper.getInstance().isReadBottomAdEnabled()) {
            new AdBannerManager(this).setBannerConfigure(this, mAdContentLl);
        }
        if (AccountHelper.getInstance().isReadPageAdEnabled()) {
            pageAdManager = new AdFeedManager(this);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPvPage.setOnPageListener(new PageView.OnPageListener() {
            @Override
            public void onPageChange(int page, int pageCount) {
                // The seek bar runs from 0 to pageCount - 1, so 8 pages give a max of 7. Math.max
                // keeps the max at 0 when there are no pages.
                mSbChapterProgress.setMax(Math.max(0, pageCount - 1));
                mSbChapterProgress.setProgress(page);
                // Skipped while the loading page of an uncached chapter is shown, so its page
                // numbers cannot overwrite the saved position.
                if (waitingPage == Integer.MIN_VALUE) {
                    ChapterCache.getInstance().saveReadRecord(collBook.get_id(), chapterIndex, page);
                }
            }

            @Override
            public void onPrevChapter() {
                // Paging back from a chapter's first page opens the previous chapter at its last
                // page (-1). The menu button below opens it at page 0.
                openChapter(chapterIndex - 1, -1);
            }

            @Override
            public void onNextChapter() {
                openChapter(chapterIndex + 1, 0);
            }

            @Override
            public void onCenterClick() {
                showMenu(mLlBottomMenu.getVisibility() != View.VISIBLE);
            }
        });
        mTvPreChapter.setOnClickListener(v -> openChapter(chapterIndex - 1, 0));
        mTvNextChapter.setOnClickListener(v -> openChapter(chapterIndex + 1, 0));
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Shows the page 1-based: progress 0 with a max of 7 reads "1/8". The jump
                    // itself happens only when the finger lifts.
                    mTvPageTip.setText((progress + 1) + "/" + (seekBar.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTvPageTip.setVisibility(View.GONE);
                mPvPage.setPage(seekBar.getProgress());
            }
        });
        mTvCategory.setOnClickListener(v -> {
            showMenu(false);
            mDlSlide.openDrawer(Gravity.START);
        });
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawers();
            openChapter(position, 0);
        });
        mTvDownload.setOnClickListener(v -> {
            // Queues every chapter for caching and sets isDownload, so finishWithResult reports a
            // download.
            presenter.cacheChapters(collBook.get_id(), "", chapters);
            isDownload = true;
            ToastUtils.show(getString(R.string.read_download_start));
        });
        mTvSetting.setOnClickListener(v -> MoreSettingActivity.start(this));
        mBtmAdClose.setOnClickListener(v -> onAdClose());
        mCenAdivewCloseIv.setOnClickListener(v -> mCenterADRl.setVisibility(View.GONE));
        mContinueRead.setOnClickListener(v -> mCenterADRl.setVisibility(View.GONE));
        mCenAdIv.setOnClickListener(v -> pageAdManager.onClick(pageAd.getAdId(), v));
        mTvBrief.setOnClickListener(v -> {
            // When the reader was opened from the detail screen, this returns the result to it
            // instead of stacking another detail screen.
            if (returnToDetail) {
                finishWithResult();
            } else {
                startActivity(new Intent(this, BookDetialActivity.class)
                        .putExtra(BookDetialActivity.EXTRA_BOOK_ID, collBook.get_id())
                        .putExtra(BookDetialActivity.EXTRA_IS_RETURN_READ, true));
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Local books are split here at once. Online chapter lists arrive later in showChapters.
        if (collBook.isLocal()) {
            loadLocalBook();
        } else {
            presenter.loadChapterList(collBook.get_id());
        }
    }

    /**
     * 本地 txt：按“第…章”一类的标题分章，没有标题时整本作为一章
     */
    private void loadLocalBook() {
        String text;
        File file = new File(collBook.get_id());
        try (InputStream in = new FileInputStream(file)) {
            // Reads the whole file into memory. The loop repeats because a single read may fill
            // only part of the buffer.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            text = new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            showError();
            return;
        }
        Matcher matcher = CHAPTER_TITLE.matcher(text);
        List<int[]> bounds = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        while (matcher.find()) {
            // Keeps each heading's start and end. A chapter's content runs from the end of its
            // heading to the start of the next heading, so the heading itself is not part of the
            // content.
            bounds.add(new int[]{matcher.start(), matcher.end()});
            titles.add(matcher.group(1).trim());
        }
        // With no heading, the bounds {0, 0} make the whole text a single chapter titled after the
        // book. When headings do exist, any text before the first one belongs to no chapter.
        if (bounds.isEmpty()) {
            bounds.add(new int[]{0, 0});
            titles.add(collBook.getTitle());
        }
        for (int i = 0; i < bounds.size(); i++) {
            // With headings at 0–6 and 500–508 in a 1000-character text, chapter 0 is [6, 500) and
            // chapter 1 is [508, 1000).
            int end = i + 1 < bounds.size() ? bounds.get(i + 1)[0] : text.length();
            // The id is the chapter index as a string. The book id and link are null because the
            // content is set right away.
            PageChapter chapter = new PageChapter(null, String.valueOf(i), null, titles.get(i));
            chapter.setContent(text.substring(bounds.get(i)[1], end));
            chapters.add(chapter);
        }
        categoryAdapter.refreshItems(chapters);
        // Clamps the saved chapter to the last one, so a record of 9 with 4 chapters opens chapter
        // 3.
        openChapter(Math.min(chapterIndex, chapters.size() - 1), startPage);
    }

    @Override
    public void showChapters(List<BookChapterBean> list) {
        // Cleared first, so a repeated load replaces the list instead of appending to it.
        chapters.clear();
        for (BookChapterBean bean : list) {
            chapters.add(new PageChapter(collBook.get_id(), bean.getId(), bean.getLink(), bean.getTitle()));
        }
        categoryAdapter.refreshItems(chapters);
        // An empty list leaves the page view as it was.
        if (!chapters.isEmpty()) {
            openChapter(Math.min(chapterIndex, chapters.size() - 1), startPage);
        }
    }

    /**
     * 打开第 index 章，从第 page 页开始（-1 为最后一页）；没有缓存的章节先下载
     */
    private void openChapter(int index, int page) {
        // An index outside the list only shows a toast; chapterIndex and the page stay unchanged.
        if (index < 0) {
            ToastUtils.show(getString(R.string.read_first_chapter));
            return;
        }
        if (index >= chapters.size()) {
            ToastUtils.show(getString(R.string.read_last_chapter));
            return;
        }
        // Asks for an ad only when moving forward exactly one chapter. The check runs before
        // chapterIndex is updated, and the ad arrives later in onAdDisplay(List).
        if (pageAdManager != null && index == chapterIndex + 1) {
            mCenAdTitle.setText(collBook.getTitle());
            mCenBookAuthorTv.setText(collBook.getAuthor());
            mCenNextChapter.setText(chapters.get(index).getTitle());
            pageAdManager.setFeedConfigure(this, 1);
        }
        chapterIndex = index;
        categoryAdapter.setSelectedPosition(index);
        PageChapter chapter = chapters.get(index);
        String content = collBook.isLocal() ? chapter.getContent()
                : ChapterCache.getInstance().getChapter(collBook.get_id(), chapter.getTitle());
        if (content == null) {
            // Remembers the requested page and shows a loading page. It then caches this chapter
            // and the next one; at the last chapter only that chapter is requested.
            waitingPage = page;
            mPvPage.openChapter(chapter.getTitle(), getString(R.string.read_loading), 0);
            presenter.cacheChapters(collBook.get_id(), "", chapters.subList(index, Math.min(chapters.size(), index + 2)));
            return;
        }
        waitingPage = Integer.MIN_VALUE;
        chapter.setContent(content);
        // Only the shown text goes through convertChinese. The chapter object keeps the text as it
        // was stored.
        mPvPage.openChapter(chapter.getTitle(), DateFormatter.convertChinese(content, this), page);
    }

    @Override
    public void onChapterSaved() {
        // Runs for every chapter that gets saved, including the ones queued by the download
        // button.
        categoryAdapter.notifyDataSetChanged();
        // Reopens only when a chapter is waiting and the current one is now cached. Passing
        // waitingPage keeps a last-page request (-1) intact.
        if (waitingPage != Integer.MIN_VALUE && ChapterCache.getInstance()
                .isChapterCached(collBook.get_id(), chapters.get(chapterIndex).getTitle())) {
            openChapter(chapterIndex, waitingPage);
        }
    }

    @Override
    public void showError() {
        ToastUtils.show(getString(R.string.read_load_error));
    }

    /**
     * 底部横幅广告：图片已作为 read_btm_ad_ll 的背景载入
     */
    @Override
    public void onAdDisplay(View adView) {
        // With a null view, only the container is made visible.
        if (adView != null) {
            mAdContentLl.addView(adView);
        }
        mBtmAdRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdRecieved(ArrayList list) {
        // Uses only the first entry of the list.
        AdInfoBean ad = (AdInfoBean) list.get(0);
        mBtmAdTitle.setText(ad.getAdBrief());
        Glide.with(this).load(ad.getAdAppLogo()).into(mBtmIv);
    }

    @Override
    public void onAdClose() {
        mBtmAdRl.setVisibility(View.GONE);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdFailed(String errorMsg) {
    }

    /**
     * 章节间的广告
     */
    @Override
    public void onAdDisplay(List<AdInfoBean> ads) {
        // Takes the first ad, passes its id and image view to onShow, then shows the overlay that
        // the close and continue buttons hide again.
        pageAd = ads.get(0);
        Glide.with(this).load(pageAd.getAdImgPath()).into(mCenAdIv);
        pageAdManager.onShow(pageAd.getAdId(), mCenAdIv);
        mCenterADRl.setVisibility(View.VISIBLE);
    }

    private void showMenu(boolean show) {
        mAblTopMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checked on every key press, so a change in the settings applies as soon as the user
        // returns. All other keys go to the default handling.
        if (PreferenceHelper.getInstance().getBoolean(MoreSettingActivity.KEY_VOLUME_TURN_PAGE, false)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mPvPage.prev();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                mPvPage.next();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu. For an uncollected book it asks about the shelf;
        // otherwise it returns right away.
        if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
            showMenu(false);
        } else if (!isCollected) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.read_add_to_shelf)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // Saves the book exactly as it arrived in the intent.
                        ChapterCache.getInstance().saveCollBook(collBook);
                        isCollected = true;
                        finishWithResult();
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> finishWithResult())
                    .show();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // Every exit through here returns RESULT_OK carrying both flags.
        setResult(RESULT_OK, new Intent()
                .putExtra(BookDetialActivity.RESULT_IS_COLLECTED, isCollected)
                .putExtra(BookDetialActivity.RESULT_IS_DOWNLOAD, isDownload));
        finish();
    }
}
