/*
 * Builds the home screen: a tab bar over a ViewPager of four HomeContentFragment pages, a search
 * button, and a top notice bar that reports download progress. It binds to DownloadService while
 * setting up its data and registers itself as the service's DownloadCallback once connected. State
 * and progress reports then arrive in onDownloadStateChanged and onDownloadProgress, until
 * onDestroyView removes the callback and unbinds. showStartNotice reuses the same bar for a short
 * prompt, which a Handler message hides after three seconds. Search taps and page selections are
 * logged through MobclickAgent.
 */
package ts.novel.mfts.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.service.DownloadService;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.activity.SearchActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.bar.NavitationLayout;

/**
 * 描述：主页
 */
public class HomeFragment extends BaseFragment implements DownloadService.DownloadCallback {
    @BindView(R.id.home_search_btn)
    ImageView mSearchBtn;
    @BindView(R.id.home_bar)
    NavitationLayout mNavBar;
    @BindView(R.id.home_download_rl)
    RelativeLayout mDownloadNoticeRl;
    @BindView(R.id.home_download_pb)
    ProgressBar mDownloadPb;
    @BindView(R.id.home_download_tv)
    TextView mDownloadTv;
    @BindView(R.id.home_vp)
    ViewPager mHomeVp;

    /**
     * Four titles for the four pages created in initData, handed to the tab bar together with the
     * pager in initView.
     */
    private String[] tabTitles = new String[]{"最近更新", "热门评书", "热门小说", "最新连载"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * True while the start prompt is on screen, so showStartNotice cannot queue a second hide
     * message before the first has run.
     */
    private boolean noticeShowing = false;
    private DownloadService.DownloadBinder downloadBinder;
    private ServiceConnection connection;

    /**
     * State codes compared in onDownloadStateChanged. STATE_PROGRESS matches none of its branches,
     * so that state leaves the bar unchanged.
     */
    public static final int STATE_TEXT = 1;
    public static final int STATE_START = 2;
    public static final int STATE_PROGRESS = 3;
    public static final int STATE_UPDATE = 4;
    public static final int STATE_FINISH = 5;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each page gets its own type, which HomeContentFragment passes on to its presenter.
        fragments.add(HomeContentFragment.newInstance(1));
        fragments.add(HomeContentFragment.newInstance(2));
        fragments.add(HomeContentFragment.newInstance(3));
        fragments.add(HomeContentFragment.newInstance(4));
        HomeTabFragmentAdapter adapter = new HomeTabFragmentAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        mHomeVp.setAdapter(adapter);
        // A limit of 4 with four pages keeps every page's view alive while switching tabs, so no
        // page rebuilds and reloads when shown again.
        mHomeVp.setOffscreenPageLimit(4);
        // The connection created here is the one onDestroyView passes to unbindService.
        bindDownloadService();
    }

    @Override
    protected void initView() {
        super.initView();
        mNavBar.setViewPager(getActivity(), tabTitles, mHomeVp, R.color.home_tab_textcolor_unfocus, R.color.home_tab_textcolor_focus, 16, 16, 0, 12, true);
        mNavBar.setBgLine(getActivity(), 1, R.color.colorAccent);
        mNavBar.setNavLine(getActivity(), 2, R.color.home_tab_textcolor_focus, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launch(getActivity());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "搜索");
                // Logs a "Home" event whose type names the action taken.
                MobclickAgent.onEvent(getContext(), "Home", map);
            }
        });

        mHomeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HashMap<String, String> map = new HashMap<String, String>();
                switch (position) {
                    case 0:
                        map.put("type", "最近更新");
                        break;
                    case 1:
                        map.put("type", "热门书评");
                        break;
                    case 2:
                        map.put("type", "热门小说");
                        break;
                    case 3:
                        map.put("type", "最新连载");
                        break;
                }
                MobclickAgent.onEvent(getContext(), "Home", map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindDownloadService() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds only when the service returns its DownloadBinder in this process.
                // From here on the service can call back into this fragment.
                downloadBinder = (DownloadService.DownloadBinder) service;
                downloadBinder.setDownloadCallback(HomeFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running. onServiceConnected fires
        // asynchronously afterwards, so downloadBinder stays null until then.
        getContext().bindService(new Intent(getContext(), DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound with this view, so released with it; the service then no longer calls back here
        if (downloadBinder != null) {
            downloadBinder.setDownloadCallback(null);
        }
        getContext().unbindService(connection);
    }


    @Override
    public void onDownloadStateChanged(int state, String msg) {

        // STATE_START slides the bar in with the message, TEXT and UPDATE only replace the text,
        // and FINISH slides it out, hides it and shows a completion toast; any other state does
        // nothing.
        if (state == STATE_START) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in);
            mDownloadTv.setText(msg);
            mDownloadNoticeRl.setVisibility(View.VISIBLE);
            mDownloadNoticeRl.setAnimation(animation);
        } else if (state == STATE_TEXT) {
            mDownloadTv.setText(msg);
        } else if (state == STATE_UPDATE) {
            mDownloadTv.setText(msg);
        } else if (state == STATE_FINISH) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_out);
            mDownloadNoticeRl.setAnimation(animation);
            mDownloadNoticeRl.setVisibility(View.GONE);
            ToastUtils.show("下载完成");
        }

    }

    @Override
    public void onDownloadProgress(int progress, int max) {
        // Max is set before progress because ProgressBar clamps progress to its current max. With
        // an old max of 100, setting progress 300 first would store 100 even after max became 500.
        mDownloadPb.setMax(max);
        mDownloadPb.setProgress(progress);
    }
    // Message 1 hides the notice bar again after the delay set in showStartNotice
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Clearing noticeShowing here lets the next showStartNotice call show the prompt
            // again.
            if(msg.what == 1){
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_out);
                mDownloadNoticeRl.setAnimation(animation);
                mDownloadNoticeRl.setVisibility(View.GONE);
                noticeShowing = false;
            }
        }
    };
    public void showStartNotice(){
        // Calls made while the prompt is already up are ignored, so repeated calls neither restart
        // the three-second timer nor stack hide messages.
        if(!noticeShowing) {
            noticeShowing = true;
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in);
            mDownloadTv.setText("你还没有开始听书，快去选择一本");
            mDownloadNoticeRl.setVisibility(View.VISIBLE);
            mDownloadNoticeRl.setAnimation(animation);
            handler.sendEmptyMessageDelayed(1,3000);
        }

    }
}
