/*
 * Bookstore screen: three store pages under a sliding tab strip, with a search bar that logs an
 * analytics event and then opens search. initView builds the pages and connects the pager to the
 * tabs. setupTabStyle can later resize each tab to its text width with fixed side margins. It
 * reads each tab's text view through reflection once the strip has been laid out.
 */
package ts.novel.mfts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import app.novel.reader.R;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.utils.DimenUtils;
import ts.novel.mfts.utils.StatusBarUtils;

/**
 * 书城页面
 */
public class BookStoreFragment extends BaseFragment {

    @BindView(R.id.category_system_status)
    LinearLayout mSystemStatus;
    @BindView(R.id.booktore_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.bookstore_search)
    LinearLayout toSearch;
    @BindView(R.id.bookstore_viewpager)
    ViewPager viewPager;
    private StorePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private final String[] titles = {"男生", "女生", "出版"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstore;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTranslucentStatus(getActivity());
        // The spacer takes the status bar height so the content sits below the translucent bar.
        mSystemStatus.getLayoutParams().height = getStatusBarHeight();
        fragments = new ArrayList<>();
        fragments.add(new ManBookStoreFragment());
        fragments.add(new WoManBookStoreFragment());
        fragments.add(new PublishBookStoreFragment());
        // The pages are hosted by the child fragment manager, so they are tied to this fragment's
        // lifecycle.
        pagerAdapter = new StorePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its titles from the adapter, so it is attached after setAdapter.
        tabLayout.setViewPager(viewPager);
        // Keeps one page on each side in memory, so while the last page is shown, the first page's
        // view may be released.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toSearch.setOnClickListener(v -> {
            // The event is sent before the search screen starts, with its type set to the search
            // label.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "搜索");
            MobclickAgent.onEvent(getContext(), "Bookcity", map);
            startActivity(new Intent(getActivity(), SearchBookActivity.class));
        });
    }

    class StorePagerAdapter extends FragmentPagerAdapter {
        public StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same position indexes titles and fragments, so both must keep the same length
            // and order.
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

    // 动态设置Tab 间距
    public void setupTabStyle(final SlidingTabLayout tabLayout) {
        // Posting defers the work until after the strip's layout pass, so the text views usually
        // already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes the strip's first child is the row that holds one view per tab.
                    LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
                    int leftRightMargin = DimenUtils.dpToPx(10);
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View tabView = layout.getChildAt(i);
                        // Reads the tab view's private text view field by name. If the field is
                        // missing, NoSuchFieldException ends the loop, leaving earlier tabs
                        // restyled and later ones unchanged.
                        Field mTextViewFiled = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewFiled.setAccessible(true);
                        TextView textView = (TextView) mTextViewFiled.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        if (width == 0) {
                            // 宽度还未确定时先手动测量再取宽
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        // 设置tab的布局参数，宽就用上面得到的，左右margin是固定的10dp
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Tab width equals the text width, and padding was cleared above. A 60px
                        // title therefore takes 60px plus the 10dp margin on each side.
                        lp.width = width;
                        lp.leftMargin = leftRightMargin;
                        lp.rightMargin = leftRightMargin;
                        tabView.setLayoutParams(lp);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
