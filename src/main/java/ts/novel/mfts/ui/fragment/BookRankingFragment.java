/*
 * Ranking screen: a sliding tab strip over a ViewPager with three ranking pages, plus a search
 * icon that opens the search screen. initView builds the pages and connects the pager to the tabs.
 * The title array and the page list must keep the same order and length, because the pager adapter
 * reads both by the same position.
 */
package ts.novel.mfts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import app.novel.reader.R;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.utils.StatusBarUtils;

/**
 * 书籍排行榜
 */
public class BookRankingFragment extends BaseFragment {
    @BindView(R.id.ranking_sub_search)
    ImageView mSearch;
    @BindView(R.id.category_system_status)
    LinearLayout mSystemStatus;
    @BindView(R.id.ranking_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ranking_viewpager)
    ViewPager viewPager;
    private RankingPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private final String[] titles = {"男生", "女生", "其他"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTranslucentStatus(getActivity());
        // Sizes the spacer to the status bar height so content starts below the translucent bar
        // set just before.
        mSystemStatus.getLayoutParams().height = getStatusBarHeight();
        fragments = new ArrayList<>();
        // The page order male, female, other matches the titles array, so position 1 shows the
        // female list under the second title.
        RankingSubFragment fm = RankingSubFragment.newInstance("male");
        RankingSubFragment wm = RankingSubFragment.newInstance("female");
        RankingSubFragment rs = RankingSubFragment.newInstance("other");
        fragments.add(fm);
        fragments.add(wm);
        fragments.add(rs);
        pagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page stays loaded once created.
        viewPager.setOffscreenPageLimit(3);
        // Must come after setAdapter, since the tab strip builds its tabs from the pager adapter's
        // titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchBookActivity.class)));
    }

    class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position that getItem uses for the fragment list.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
