/*
 * Home screen that hosts four fragments in a ViewPager, with shelf, ranking, store and category at
 * pages 0 to 3, driven by a bottom RadioGroup. initData builds the fragments, and initView
 * attaches them and picks the start page from a stored preference. initListener links tab checks
 * to page changes and analytics events. It also subscribes to RxBus2 for TaskJumpBean posts, so
 * other code can switch this screen to the shelf or store tab.
 */
package ts.novel.mfts.ui.base;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.novel.reader.App;
import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.fragment.BookRankingFragment;
import ts.novel.mfts.ui.fragment.BookSelfFragment;
import ts.novel.mfts.ui.fragment.BookStoreFragment;
import ts.novel.mfts.ui.fragment.CategoryFragment;
import ts.novel.mfts.utils.PreferenceHelper;

public class BaseHomeActivity  extends BaseActivity{

    @BindView(R.id.home_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_groups)
    RadioGroup radioGroup;
    @BindView(R.id.home_bookshelf)
    RadioButton bookselfBtn;
    @BindView(R.id.home_bookstore)
    RadioButton bookstorBtn;
    @BindView(R.id.home_bookclassify)
    RadioButton classifyBtn;

    private PreferenceHelper prefs;

    private BookSelfFragment bookshelfFragment;
    private BookRankingFragment rankingFragment;
    private BookStoreFragment storeFragment;
    private CategoryFragment classifyFragment;

    private HomeTabFragmentAdapter pagerAdapter;

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        prefs = PreferenceHelper.getInstance();
        bookshelfFragment = new BookSelfFragment();
        rankingFragment = new BookRankingFragment();
        storeFragment = new BookStoreFragment();
        classifyFragment = new CategoryFragment();
        // The order in this list fixes the page indexes used below; reordering these adds breaks
        // the mapping between tabs and pages.
        fragments = new ArrayList<>();
        fragments.add(bookshelfFragment);
        fragments.add(rankingFragment);
        fragments.add(storeFragment);
        fragments.add(classifyFragment);
    }

    @Override
    protected void initView() {
        super.initView();
        pagerAdapter = new HomeTabFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the other three of the four pages alive, so switching tabs does not
        // recreate a fragment's view.
        mViewPager.setOffscreenPageLimit(3);
        Log.d("1111", "basehomeActivity：XiaoMiMarket version:1.2");
        // AppEnterType picks the start page. 3 gives page 3 with the category button, and 2 gives
        // page 2 with the store button. Any other value, including a missing key (0), gives the
        // shelf.
        int type = prefs.getInt("AppEnterType", 0);
        if (type == 3) {
            mViewPager.setCurrentItem(3, false);
            radioGroup.check(R.id.home_bookclassify);
        }
        else if(type == 2){
            mViewPager.setCurrentItem(2, false);
            radioGroup.check(R.id.home_bookstore);
        }
        else {
            mViewPager.setCurrentItem(0, false);
            radioGroup.check(R.id.home_bookshelf);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab check reports a TABbar event with the tab's name through MobclickAgent
                // and then moves the pager with animation. The ranking button has no bound field
                // here, but its id is handled the same way.
                Map<String, String> map = new HashMap<>();
                switch (checkedId) {
                    case R.id.home_bookshelf:
                        map.put("type","书架");
                        MobclickAgent.onEvent(App.getAppContext(), "TABbar", map);
                        mViewPager.setCurrentItem(0, true);
                        break;
                    case R.id.home_bookranking:
                        map.put("type","排行");
                        MobclickAgent.onEvent(App.getAppContext(), "TABbar", map);
                        mViewPager.setCurrentItem(1, true);
                        break;
                    case R.id.home_bookstore:
                        map.put("type","书城");
                        MobclickAgent.onEvent(App.getAppContext(), "TABbar", map);
                        mViewPager.setCurrentItem(2, true);
                        break;
                    case R.id.home_bookclassify:
                        map.put("type","分类");
                        MobclickAgent.onEvent(App.getAppContext(), "TABbar", map);
                        mViewPager.setCurrentItem(3, true);
                        // Choosing the category tab also posts a TaskJumpBean with id 4; the
                        // subscriber below acts only on ids 1 and 2, so it does nothing for this
                        // post.
                        TaskJumpBean bean = new TaskJumpBean();
                        bean.setId(4);
                        RxBus2.getInstance().post(bean);
                        break;
                }
            }
        });

        // Events are observed on the main thread because the handler changes views.
        addDisposable(RxBus2.getInstance().observeType(TaskJumpBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if(bean.getId() == 1){
                        // check fires the change listener when the selection actually changes, and
                        // that listener already moves the page and logs an event. The explicit
                        // setCurrentItem also covers the case where the tab was already checked.
                        radioGroup.check(R.id.home_bookshelf);
                        mViewPager.setCurrentItem(0, true);
                    }
                    if(bean.getId() == 2){
                        radioGroup.check(R.id.home_bookstore);
                        mViewPager.setCurrentItem(2, true);
                    }
                }));
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
    }
}
