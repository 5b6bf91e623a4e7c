/*
 * Runs the playback screen for a list of book chapters. It starts and binds MediaService, asks the
 * presenter for the chosen chapter's book details or audio URL, and passes each returned URL to
 * the service binder. Chapter stepping, collecting, speed, sleep timing and the chapter dialog all
 * read or move chapterIndex within the static chapterList that start() fills. Once the service
 * connects, a one-second loop refreshes the seek bar, moves to the next chapter near the end of a
 * track, counts down chapter-based sleep timing and saves the position as a history record.
 * Leaving by back or close only moves the task to the background, while other returns pass through
 * PlayJumpActivity so onResumeExtra can tell how the screen was re-entered.
 */
package ts.novel.mfts.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.novel.reader.RxBus2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ts.novel.mfts.R;
import ts.novel.mfts.event.TimingEvent;
import ts.novel.mfts.presenter.PlayPresenterImpl;
import ts.novel.mfts.presenter.contract.PlayContract;
import ts.novel.mfts.model.local.PlaySettings;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.service.MediaService;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.dialog.PlayChapterListDialog;
import ts.novel.mfts.ui.dialog.PlayMenuDialog;
import ts.novel.mfts.ui.dialog.PlaySpeedDialog;
import ts.novel.mfts.ui.fragment.PlayDiskFragment;
import ts.novel.mfts.ui.fragment.PlayIntroFragment;
import ts.novel.mfts.utils.DimenUtils;
import ts.novel.mfts.utils.SleepTimer;
import ts.novel.mfts.utils.StatusBarUtils;
import ts.novel.mfts.utils.ToastUtils;

public class PlayDetailActivity extends BaseMVPActivity implements View.OnClickListener, PlayContract.PlayView {
    /**
     * showBookDetail stores the cover image URL here, not a title, and the same value feeds the
     * disk fragment and the blurred background.
     */
    public static String  bookName;
    private     String  bookId;
    /**
     * Mirrors playbackActive for outside readers: set true whenever a chapter is loaded or
     * resumed, false on pause or when a sleep countdown ends.
     */
    public      boolean isPlaying;
    /**
     * Assigned in initData, so it points at the most recently created instance of this screen.
     */
    public static PlayDetailActivity instance = null;
    //界面控件
    @BindView(R.id.play_system_bar)
    RelativeLayout   mSystemBar;
    @BindView(R.id.play_cover_bg)
    ImageView        mCoverBg;
    @BindView(R.id.play_colse_btn)
    ImageView        mBackBtn;
    @BindView(R.id.play_title_tv)
    TextView         mTitleTv;
    @BindView(R.id.play_menu_btn)
    ImageView        mMenuBtn;
    @BindView(R.id.play_vp)
    ViewPager        mPlayVp;
    @BindView(R.id.play_collect_btn)
    LinearLayout     mCollectBtn;
    @BindView(R.id.play_collect_iv)
    ImageView        mCollectIv;
    @BindView(R.id.play_timing_btn)
    LinearLayout     mTimingBtn;
    @BindView(R.id.play_list_btn)
    LinearLayout     mListBtn;
    @BindView(R.id.play_speed_btn)
    LinearLayout     mSpeedBtn;
    @BindView(R.id.play_speed_tv)
    TextView         mSpeedTv;
    @BindView(R.id.iv_fall_back_btn)
    ImageView        mFallbackBtn;
    @BindView(R.id.iv_left_play)
    ImageView        mLeftPlay;
    @BindView(R.id.iv_start_play)
    ImageView        mImageStartPlay;
    @BindView(R.id.iv_right_play)
    ImageView        mRightPlay;
    @BindView(R.id.iv_forward_btn)
    ImageView        mForwardBtn;
    @BindView(R.id.seek_bar)
    SeekBar          mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView         mCurrentTime;
    @BindView(R.id.tv_duration)
    TextView         mDuration;
    // 可复用的dailog
    private PlayChapterListDialog chapterListDialog;
    private PlayMenuDialog        menuDialog;
    private PlaySpeedDialog       speedDialog;
    //碎片
    private PlayDiskFragment  diskFragment;
    private PlayIntroFragment introFragment;

    private HomeTabFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    //状态
    private boolean backgrounded  = false;
    /**
     * Play/pause state that the start button toggles; progressUpdater only saves history while it
     * is true.
     */
    private boolean playbackActive = true;
    /**
     * Lets the first onResumeExtra skip reloading, because initView has already requested the
     * chapter.
     */
    private boolean firstLaunch   = true;
    private boolean isCollected   = false;

    private Bundle dataBundle;
    //播放设置
    private ReadHistoryManager playRecordStore;
    private PlaySettings       playSettings;

    /**
     * Static so start() can hand the list over without putting it in the intent; every instance
     * indexes it with chapterIndex.
     */
    private static List<ChapterBean> chapterList;
    /**
     * Position of the current chapter in chapterList; the step buttons and auto-advance keep it
     * between 0 and size - 1.
     */
    private int chapterIndex;

    /**
     * service
     */
    private MediaService.MediaBinder mediaBinder;
    private SleepTimer               sleepTimer;
    /**
     * Chapter-count sleep mode: when true, remainingChapters is counted down at each automatic
     * advance and playback pauses once it reaches zero.
     */
    private boolean                  sleepByChapters;
    private int                      remainingChapters = 0;
    /**
     * Screen-bright lock taken in onResume and released in onPause, so the screen stays on only
     * while this screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;             //常亮

    /**
     * Renders the binder's millisecond durations and positions as minutes and seconds for the two
     * time labels.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");  //进度条时间格式
    /**
     * Created with the activity on the main thread, so progressUpdater's view updates run there
     * too.
     */
    private Handler          handler    = new Handler();

    /**
     * Only the position travels in the "data" bundle; the list goes into the static field, and
     * initView and onResumeExtra read both back.
     */
    public static void start(Context context,List<ChapterBean> list, int position) {
        Intent i = new Intent(context, PlayDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        i.putExtra("data", bundle);
        context.startActivity(i);
        chapterList = list;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gather_play_detail;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter hands this object to the base class as presenter, and the calls below cast
     * it back to PlayContract.PlayPresenter.
     */
    protected PlayContract.PlayPresenter newPresenter() {
        return new PlayPresenterImpl();
    }

    /**
     * Sets up views, stores and pager pages; initView reads playSettings, so it relies on this
     * method having run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        // Sizes the spacer view to the status bar height, since the translucent status bar lets
        // content draw underneath it.
        mSystemBar.getLayoutParams().height = DimenUtils.getStatusBarHeight();
        instance = this ;
        playRecordStore = ReadHistoryManager.getInstance();
        playSettings = PlaySettings.getInstance();
        // Sleep timing is switched off each time this screen is created, so a TimingEvent only
        // arms a countdown after timing is enabled again.
        playSettings.setTimingEnabled(false);

        //碎片
        diskFragment = PlayDiskFragment.newInstance();
        introFragment = PlayIntroFragment.newInstance();
        // The disk page is page 0 and the intro page is page 1 of the pager.
        fragments.add(diskFragment);
        fragments.add(introFragment);
        pagerAdapter = new HomeTabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mPlayVp.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both fragments alive, so setCover, setIntro,
        // showPlaying and showPaused can reach either page at any time.
        mPlayVp.setOffscreenPageLimit(2);

        mBackBtn.setOnClickListener(this);
        mFallbackBtn.setOnClickListener(this);
        mLeftPlay.setOnClickListener(this);
        mImageStartPlay.setOnClickListener(this);
        mRightPlay.setOnClickListener(this);
        mForwardBtn.setOnClickListener(this);
    }

    //初始化数据
    @Override
    protected void initView() {
        super.initView();
        // Reads the launch bundle, takes the wake lock, starts the service and requests the first
        // chapter; initListener uses the dialogs created here, so it must run after this method.
        dataBundle = getIntent().getBundleExtra("data");
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "keep bright");
        Intent playIntent = new Intent(this, MediaService.class);
        // Starting the service as well as binding it keeps it running apart from the binding;
        // onDestroy undoes both.
        startService(playIntent);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The position from start() picks the chapter; the presenter's reply arrives in
        // showBookDetail, which loads the URL into the binder.
        chapterIndex = dataBundle.getInt("position");
        ((PlayContract.PlayPresenter) presenter).loadBookDetail(chapterList.get(chapterIndex));

        // Shows the stored speed with an X suffix, e.g. 1.5 becomes "1.5X", the same form
        // onSpeedChanged writes.
        mSpeedTv.setText(playSettings.getSpeed() + "X");

        menuDialog = new PlayMenuDialog(this);
        speedDialog = new PlaySpeedDialog(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResumeExtra reads the "start", "isBack" and "data"
        // extras of the latest launch, not of the first one.
        setIntent(intent);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialog.show();
            }
        });
        //点击列表中的按钮时的响应处理
        menuDialog.setMenuListener(new PlayMenuDialog.OnMenuActionListener() {
            @Override
            public void onPlaylistClick() {
                chapterListDialog.show();
                chapterListDialog.selectChapter(chapterIndex);
            }

            @Override
            public void onFeedbackClick() {
                startActivity(new Intent(PlayDetailActivity.this, FeedbackActivity.class));
            }

            @Override
            public void onBookDetailClick() {
                BookDetailActivity.start(PlayDetailActivity.this, bookId,true);
            }
        });

        //收藏按钮监听
        mCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollected) {
                    // The icon mirrors the collect state: ic__play_collect is the "collected" look,
                    // as in showBookDetail, and isCollected must stay in step with the stored record.
                    playRecordStore.removeCollect(chapterList.get(chapterIndex).getBookId());
                    mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
                    isCollected = false;
                } else {
                    playRecordStore.addCollect(chapterList.get(chapterIndex).toCollectRecord());
                    mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
                    isCollected = true;
                }
            }
        });

        mTimingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayTimingActivity.start(PlayDetailActivity.this);
            }
        });

        //listen for when the play speed button is clicked
        mSpeedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedDialog.show();
            }
        });
        //倍速选择
        speedDialog.setSpeedListener(new PlaySpeedDialog.OnSpeedSelectedListener() {
            @Override
            public void onSpeedChanged(float speed) {
                // The new speed goes to the binder and the label at once, so both agree with the
                // speed dialog's choice.
                mediaBinder.setSpeed(speed);
                mSpeedTv.setText(speed + "X");
            }
        });

        //popup the chapter list when the corresponding button is clicked
        mListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterListDialog.show();
                chapterListDialog.selectChapter(chapterIndex);
            }
        });

    }
    //点击事件
    @Override
    public void onClick(View v) {
        // Handles close, seek and chapter-step buttons plus play/pause, all acting through
        // mediaBinder and chapterIndex.
        switch (v.getId()) {
            case R.id.play_colse_btn:  //返回按钮
                // Marks the exit as deliberate so onRestart will not hop through PlayJumpActivity;
                // the activity is not finished.
                backgrounded = true;
                moveTaskToBack(true);
                break;
            case R.id.iv_fall_back_btn:  //快退按钮
                // Steps back 15000 ms (15 s); the binder gets the raw difference, so at a position
                // of 10000 ms it receives -5000.
                mediaBinder.seekTo(mediaBinder.getCurrentPosition() - 15000);
                break;
            case R.id.iv_left_play:  //播放上一个按钮
                // Allows a step back only from index 1 to size - 1, e.g. with five chapters at
                // index 1 the index becomes 0 and the previous-chapter arrow is dimmed.
                if (chapterList.size() > chapterIndex && chapterIndex >= 1) {
                    chapterIndex--;
                    ((PlayContract.PlayPresenter) presenter).loadPlayUrl(chapterList.get(chapterIndex));
                    if (chapterIndex == 0) {
                        //如果当前已经是第一章了，没有上一章了，那上一章按钮就不亮

                        mLeftPlay.setBackgroundResource(R.drawable.ic_unhas_left_chapter);
                    }
                    // After a step back the index is at most size - 2, so this holds each time and
                    // the next-chapter arrow is lit.
                    if (chapterIndex < chapterList.size() - 1) {
                        //切换上一章，下一章按钮也亮起来
                        mRightPlay.setBackgroundResource(R.drawable.ic_has_right_chapter);
                    }
                } else {
                    ToastUtils.show("已经到头了");
                }
                break;

            case R.id.iv_start_play:  //开始播放按钮
                // playbackActive decides the direction of the toggle; isPlaying, the disk
                // animation and the button icon are set to match it.
                if (playbackActive) {
                    playbackActive = false;
                    mediaBinder.pause();
                    diskFragment.showPaused();
                    isPlaying = false;
                    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
                } else {
                    playbackActive = true;
                    mediaBinder.play();
                    diskFragment.showPlaying();
                    isPlaying = true;
                    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
                }
                break;
            case R.id.iv_right_play:  //播放下一个按钮
                // Allows a step forward only while the index is below size - 1, e.g. with five
                // chapters at index 3 it becomes 4 and the next-chapter arrow is dimmed.
                if (chapterList.size() - 1 > chapterIndex && chapterIndex >= 0) {
                    chapterIndex++;
                    ((PlayContract.PlayPresenter) presenter).loadPlayUrl(chapterList.get(chapterIndex));
                    if (chapterIndex == chapterList.size() - 1) {
                        mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
                    }
                    // After a step forward the index is at least 1, so the previous-chapter arrow
                    // is lit each time.
                    if (chapterIndex > 0) {
                        mLeftPlay.setBackgroundResource(R.drawable.ic_has_left_chapter);
                    }
                } else {
                    ToastUtils.show("已经到末尾了");
                }
                break;

            case R.id.iv_forward_btn:  //快进按钮
                mediaBinder.seekTo(mediaBinder.getCurrentPosition() + 15000);
                break;
            default:
                break;
        }
    }

    //播放状态的切换和恢复
    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Skipped on the first pass because initView has already loaded the chapter. On later
        // passes, "start" resumes playback, "isBack" (set by PlayJumpActivity) keeps the current
        // state, and anything else reloads the position from the new intent.
        if (!firstLaunch) {
            if (getIntent().getBooleanExtra("start", false)) {
                if (!playbackActive) {
                    mediaBinder.play();
                    playbackActive = true;
                    isPlaying = true;
                    diskFragment.showPlaying();
                    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
                }
            } else if (!getIntent().getBooleanExtra("isBack",false)){
                chapterIndex = getIntent().getBundleExtra("data").getInt("position");
                isPlaying = true;
                ((PlayContract.PlayPresenter) presenter).loadBookDetail(chapterList.get(chapterIndex));
                // Records the newly opened chapter in the history store straight away, before
                // progressUpdater starts saving positions for it.
                playRecordStore.saveHistoryRecord(chapterList.get(chapterIndex).toHistoryRecord());
            }
        }
        firstLaunch = false;

        // Rebuilt on every pass so the dialog reflects the current static chapterList. A chapter
        // picked here becomes the current one.
        chapterListDialog = new PlayChapterListDialog(this, chapterList);

        chapterListDialog.setChapterSelectListener(new PlayChapterListDialog.OnChapterSelectedListener() {
            @Override
            public void onChapterSelected(int index) {
                // Only the audio URL is fetched for a picked chapter, so the title changes through
                // showPlayUrl while cover, intro and collect state stay as they are.
                chapterIndex = index;
                ((PlayContract.PlayPresenter) presenter).loadPlayUrl(chapterList.get(index));
            }
        });

        //获取定时数据设置
        addDisposable(RxBus2.getInstance().observeType(TimingEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    switch (event.getType()) {
                        case 1://定时方式按照时间停止播放
                            if (playSettings.isTimingEnabled()) {
                                if (sleepByChapters == true) {
                                    sleepByChapters = false;
                                    remainingChapters = 0;
                                }
                                // Any running timer is cancelled and its listener detached before
                                // a new one starts, so an old countdown cannot pause playback
                                // later.
                                if (sleepTimer != null) {
                                    sleepTimer.cancel();
                                    sleepTimer.setOnTimerFinishedListener(null);
                                    sleepTimer = null;
                                }
                                // Inside the lambda, this is the activity; the length comes from
                                // playSettings.getTimingValue().
                                sleepTimer = new SleepTimer(this, playSettings.getTimingValue());
                                sleepTimer.start();
                                sleepTimer.setOnTimerFinishedListener(new SleepTimer.OnTimerFinishedListener() {
                                    @Override
                                    public void onTimerFinished() {//倒计时为0，暂停
                                        playbackActive = false;
                                        isPlaying = false;
                                        sleepByChapters = false;
                                        mediaBinder.pause();
                                        diskFragment.showPaused();
                                        playSettings.setTimingEnabled(false);
                                        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
                                    }
                                });
                            } else {
                                if (sleepTimer != null) {
                                    sleepTimer.cancel();
                                    sleepTimer.setOnTimerFinishedListener(null);
                                    sleepTimer = null;
                                }
                            }
                            break;
                        case 2://记录下来，在下一章时会判断倒计时是否为0，若为0则暂停
                            if (playSettings.isTimingEnabled()) {
                                if (sleepTimer != null) {
                                    sleepTimer.cancel();
                                    sleepTimer.setOnTimerFinishedListener(null);
                                    sleepTimer = null;
                                }
                                sleepByChapters = true;
                                // Example: a value of 2 lets the first automatic advance drop the
                                // count to 1 and pauses at the second, when it reaches 0.
                                remainingChapters = playSettings.getTimingValue();
                            } else {
                                // With timing switched off, chapter counting is cleared, so
                                // progressUpdater stops counting down.
                                sleepByChapters = false;
                                remainingChapters = 0;
                            }
                            break;
                        default:
                            break;
                    }
                }));
    }

    @Override
    public void showLoading() {
        // No loading indicator is shown on this screen.
        ;
    }

    @Override
    public void hideLoading() {
        ;
    }

    //显示书籍的详细信息
    @Override
    public void showBookDetail(String url, BookDetailBean bean) {

        mTitleTv.setText(chapterList.get(chapterIndex).getTitle());

        // bookId is kept for the book detail menu entry and for looking up the history record in
        // progressUpdater.
        bookId = bean.getId();
        bookName = bean.getCover();
        diskFragment.setCover(bookName);
        introFragment.setIntro(bean.getIntro());

        // Loads the cover URL into the background with a cross-fade and a blur of radius 14 at
        // sampling 3.
        Glide.with(this)
                .load(bookName)
                .crossFade()
                .bitmapTransform(new BlurTransformation(this, 14, 3))
                .into(mCoverBg);

        // Restores the collect icon and isCollected from the store so the collect button toggles
        // from the stored state.
        if (playRecordStore.isCollected(bean.getId())) {
            mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
            isCollected = true;
        } else {
            mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
            isCollected = false;
        }
        mediaBinder.load(url);
        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
        isPlaying = true;
        diskFragment.showPlaying();
    }

    /**
     * Used for chapter changes: unlike showBookDetail it also sets playbackActive, so a paused
     * player shows the playing state once the new URL loads.
     */
    @Override
    public void showPlayUrl(String url, String title) {
        mTitleTv.setText(title);
        mediaBinder.load(url);
        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
        playbackActive = true;
        isPlaying = true;
        diskFragment.showPlaying();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (!backgrounded) {
            startActivity(new Intent(this, PlayJumpActivity.class));

        } else {
            // Clears the flag so the next stop is judged on its own.
            backgrounded = false;
        }
    }
    @Override
    protected void onPause() {
    super.onPause();
        wakeLock.release();
    }

    /**
     * Stops the progress loop and playback before unbinding and stopping the service, so the loop
     * no longer reads from the binder once it goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeProgressCallbacks();
        stopPlayback();
        unbindService(serviceConnection);
        Intent playIntent = new Intent(this, MediaService.class);
        stopService(playIntent);
    }

    /**
     * Service
     */
    /*绑定播放服务的回调函数以播放控制*/
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mediaBinder = (MediaService.MediaBinder) service;
            //当用户拉动进度条时调用以跳过播放中的不同时间位置
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress from progressUpdater also triggers this callback; the fromUser
                    // check keeps those ticks from seeking, so only drags move playback.
                    if (fromUser) mediaBinder.seekTo(seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Starts the once-a-second refresh loop; it keeps reposting itself until
            // removeProgressCallbacks is called.
            handler.post(progressUpdater);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * 更新进度条的固定回调（每秒）
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            mDuration.setText(timeFormat.format(mediaBinder.getDuration()));
            mSeekBar.setMax(mediaBinder.getDuration());
            mSeekBar.setProgress(mediaBinder.getCurrentPosition());
            mCurrentTime.setText(timeFormat.format(mediaBinder.getCurrentPosition()));
            // Waits until a track longer than 5000 ms has played past 3000 ms, e.g. at duration
            // 60000 and position 2000 nothing is advanced or saved.
            if (mediaBinder.getDuration()>5000 &&
                    mediaBinder.getCurrentPosition()>3000 ) {
                // Advancing within 500 ms of the end or at it: for example, with duration 60000, a
                // position of 59500 or more loads the next chapter, as long as one exists.
                if (mediaBinder.getCurrentPosition()>=mediaBinder.getDuration()-500 && chapterList.size()-1 > chapterIndex && chapterIndex>=0) {
                    ((PlayContract.PlayPresenter) presenter).loadPlayUrl(chapterList.get(++chapterIndex ));
                    // Each automatic advance uses up one chapter of the sleep count; once it
                    // reaches zero playback pauses and timing is switched off.
                    if (sleepByChapters) {
                        remainingChapters--;
                        if (remainingChapters <= 0) {
                            playbackActive = false;
                            isPlaying = false;
                            sleepByChapters = false;
                            mediaBinder.pause();
                            diskFragment.showPaused();
                            playSettings.setTimingEnabled(false);
                            mImageStartPlay.setImageDrawable(PlayDetailActivity.this.getDrawable(R.drawable.ic_player_start));
                        }
                    }
                }
                if (playbackActive) {
                    // Updates the book's existing record if the store has one, otherwise builds a
                    // new one from the current chapter, then saves either with the current chapter
                    // index and position.
                    HistoryRecordBean playRecord = playRecordStore.getHistoryRecord(bookId);
                    if (playRecord != null) {
                        playRecord.setChapterIndex(chapterIndex);
                        playRecord.setProgress(mediaBinder.getCurrentPosition());
                    } else {
                        playRecord = chapterList.get(chapterIndex).toHistoryRecord();
                        playRecord.setChapterIndex(chapterIndex);
                        playRecord.setProgress(mediaBinder.getCurrentPosition());
                    }
                    playRecordStore.saveHistoryRecord(playRecord);
                }
            }
            //get it to perform this method again in 1000 milliseconds
            handler.postDelayed(this, 1000);
        }
    };
    /*暂停进度条回调*/
    public void removeProgressCallbacks() {
        // Drops any pending tick of progressUpdater, which ends the loop.
        handler.removeCallbacks(progressUpdater);
    }
    /**
     * 播放停止程序
     */
    public void stopPlayback() {
        // Stops the loop first so no tick reads the binder after it has been stopped.
        removeProgressCallbacks();
        mediaBinder.stop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves the activity running in the background, like the close button, and
        // marks the exit as deliberate for onRestart; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backgrounded = true;
            moveTaskToBack(true);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
