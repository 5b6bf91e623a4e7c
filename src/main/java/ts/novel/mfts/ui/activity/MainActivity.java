/*
 * Hosts four tab fragments in a ViewPager and keeps the RadioGroup in step with it. Swiping checks
 * the button at the page's index, and tapping a tab button moves to that button's index in the
 * group. A SwitchPageEvent or RecordEvent of type 1 jumps back to the first page. Two image views
 * lead to PlayDetailActivity, whose static fields decide whether anything is playing and which
 * cover to show.
 */
package ts.novel.mfts.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.novel.reader.RxBus2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import ts.novel.mfts.R;
import ts.novel.mfts.event.RecordEvent;
import ts.novel.mfts.event.SwitchPageEvent;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.fragment.ClassifyFragment;
import ts.novel.mfts.ui.fragment.DownloadFragment;
import ts.novel.mfts.ui.fragment.HomeFragment;
import ts.novel.mfts.ui.fragment.MineFragment;
import ts.novel.mfts.utils.ToastUtils;

/**
 * 主界面：首页、分类、下载、我的四个Tab
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tb_vp)
    ViewPager mVp;
    @BindView(R.id.main_tab_rg)
    RadioGroup mRg;
    @BindView(R.id.main_rb_home)
    RadioButton mHomeRb;
    @BindView(R.id.main_rb_classify)
    RadioButton mClassifyRb;
    @BindView(R.id.main_rb_download)
    RadioButton mDownloadRb;
    @BindView(R.id.main_tab_mine)
    RadioButton mMineRb;
    @BindView(R.id.iv_round)
    ImageView mRoundImageView;
    @BindView(R.id.iv_start)
    ImageView mStartImageView;

    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // The add order sets the page indexes. onPageSelected and onClick map these indexes
        // one-to-one onto the RadioGroup's children.
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(ClassifyFragment.newInstance());
        mFragments.add(DownloadFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        HomeTabFragmentAdapter adapter = new HomeTabFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);
        // Keeps all four pages alive, so switching tabs never destroys and rebuilds a fragment.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Casts the group's child at the page index, so the group's children must be the radio
        // buttons in page order.
        mVp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRg.getChildAt(position)).setChecked(true);
            }
        });
        // 下载页里空列表的提示：回到首页去选书
        addDisposable(RxBus2.getInstance().observeType(SwitchPageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showHome(event.getType())));
        // Same handling as SwitchPageEvent: only its type decides whether to jump.
        addDisposable(RxBus2.getInstance().observeType(RecordEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showHome(event.getType())));
    }

    /**
     * Only type 1 moves to the first page, without animation. Every other type is ignored.
     */
    private void showHome(int type) {
        if (type == 1) {
            mVp.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onResumeExtra() {
        // Runs on every resume, so the cover follows whatever book is playing at that moment.
        super.onResumeExtra();
        // 正在播放的书的封面
        if (PlayDetailActivity.bookName != null) {
            Glide.with(this).load(PlayDetailActivity.bookName).into(mRoundImageView);
        }
    }

    /**
     * Tab buttons move by their position inside the group, not by their id, so reordering them in
     * the layout changes which page each one opens.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_rb_home:
            case R.id.main_rb_classify:
            case R.id.main_rb_download:
            case R.id.main_tab_mine:
                mVp.setCurrentItem(mRg.indexOfChild(v), false);
                break;
            case R.id.iv_round:
            case R.id.iv_start:
                // 回到正在播放的界面，播放按钮同时继续播放
                if (PlayDetailActivity.instance == null) {
                    ToastUtils.show(getString(R.string.nothing_playing));
                    break;
                }
                Intent intent = new Intent(this, PlayDetailActivity.class);
                // The start image sets the extra "start" to true and the round image sets "isBack"
                // to true.
                intent.putExtra(v.getId() == R.id.iv_start ? "start" : "isBack", true);
                startActivity(intent);
                break;
        }
    }
}
