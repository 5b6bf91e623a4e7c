/*
 * Hosts three pages in a ViewPager under a tab bar, built in initData from new CollectFragment,
 * HistoryFragment and DownloadPageFragment instances. initView hands the tab bar the titles and
 * the pager, and a page-change listener sends an analytics event naming the selected tab.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class DownloadFragment extends BaseFragment {

    @BindView(R.id.download_bar)
    NavitationLayout mNavBar;
    @BindView(R.id.download_vp)
    ViewPager mDownloadVp;

    /**
     * Titles and pages share one order: entries 0, 1 and 2 of mTitles label entries 0, 1 and 2 of
     * mFragments, and onPageSelected uses the same positions.
     */
    private String[] mTitles = {"收藏", "历史", "下载"};
    private List<Fragment> mFragments = new ArrayList<>();

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFragments.add(new CollectFragment());
        mFragments.add(new HistoryFragment());
        mFragments.add(new DownloadPageFragment());

        // The child fragment manager scopes the pages to this fragment rather than to the
        // activity.
        HomeTabFragmentAdapter pagerAdapter = new HomeTabFragmentAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(mFragments);
        mDownloadVp.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mDownloadVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                HashMap<String, String> map = new HashMap<>();
                // Each position maps to the same label as its tab title; a position outside 0 to 2
                // still sends the event, with an empty map.
                switch (position) {
                    case 0:
                        map.put("type", "收藏");
                        break;
                    case 1:
                        map.put("type", "历史");
                        break;
                    case 2:
                        map.put("type", "下载");
                        break;
                    default:
                        break;
                }
                MobclickAgent.onEvent(getContext(), "download", map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Passes the tab titles, the pager, and the unfocused and focused text colors to the tab
        // bar.
        mNavBar.setViewPager(getActivity(), mTitles, mDownloadVp, R.color
                .home_tab_textcolor_unfocus, R.color.home_tab_textcolor_focus, 16,
                16, 0, 42, true);
        mNavBar.setBgLine(getActivity(), 1, R.color.colorAccent);
        mNavBar.setNavLine(getActivity(), 2, R.color.home_tab_textcolor_focus, 0);
    }
}
