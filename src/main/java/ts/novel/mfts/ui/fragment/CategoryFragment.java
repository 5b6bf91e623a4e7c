/*
 * Category screen: a RadioGroup acts as the tab bar for a ViewPager of three category pages, and a
 * search icon opens search. loadData selects the first page and then links the two controls both
 * ways. Swiping checks the matching radio button and logs an analytics event, and checking a
 * button moves the pager without animation.
 */
package ts.novel.mfts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.novel.reader.R;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.utils.StatusBarUtils;

/**
 * 分类界面
 */
public class CategoryFragment extends BaseFragment {
    @BindView(R.id.category_search)
    ImageView mSearch;
    @BindView(R.id.category_system_status)
    LinearLayout mSystemStatus;
    @BindView(R.id.category_content_rg)
    RadioGroup radioGroup;
    @BindView(R.id.category_viewpager)
    ViewPager viewPager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private HomeTabFragmentAdapter adapter;
    private PreferenceHelper tabHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTranslucentStatus(getActivity());
        // The spacer takes the status bar height so the content sits below the translucent bar.
        mSystemStatus.getLayoutParams().height = getStatusBarHeight();
        // This order must match the radio ids used in both listeners: index 0 man, 1 woman, 2
        // publish.
        fragments.add(new ManCategoryFragment());
        fragments.add(new WoManCategoryFragment());
        fragments.add(new PublishCategoryFragment());
        // The child fragment manager scopes these pages to this fragment.
        adapter = new HomeTabFragmentAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side in memory, so at most one of the three pages can be released
        // at a time.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * 搜索按钮
     */
    @Override
    protected void initListener() {
        super.initListener();
        mSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchBookActivity.class)));
    }

    /**
     * 滑动监听
     */
    @Override
    protected void loadData() {
        super.loadData();
        // 设置默认radioButton为选中状态，并且打开默认界面(男生)
        radioGroup.check(R.id.category_man_rb);
        viewPager.setCurrentItem(0);
        // setOnPageChangeListener replaces any earlier listener rather than adding one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "男");
                        MobclickAgent.onEvent(getContext(), "classification", map);
                        // Checking a button fires the radio listener, which requests the page
                        // already shown. ViewPager ignores a request for the same item, so no
                        // second onPageSelected follows and the two listeners do not loop.
                        radioGroup.check(R.id.category_man_rb); // 同时改变radioGroup界面
                        break;
                    case 1:
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("type", "女");
                        MobclickAgent.onEvent(getContext(), "classification", map1);
                        radioGroup.check(R.id.category_woman_rb);
                        break;
                    case 2:
                        HashMap<String, String> map2 = new HashMap<>();
                        map2.put("type", "出");
                        MobclickAgent.onEvent(getContext(), "classification", map2);
                        radioGroup.check(R.id.category_publish_rb);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 设置nav的监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.category_man_rb:
                        // Passing false jumps without scrolling, but onPageSelected still runs and
                        // logs the event, so taps and swipes are counted alike. Its radio check is
                        // a no-op because RadioGroup ignores an id that is already checked.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.category_woman_rb:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.category_publish_rb:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }
}
