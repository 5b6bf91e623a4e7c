/*
 * Shows one category's books in four tabs. The title and category id come from the launch intent
 * or from saved state, and initView builds one BookSortFragment per tab with that id. The back
 * button closes the page, and the search button opens SearchActivity.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.ui.adapter.HomeTabFragmentAdapter;
import ts.novel.mfts.ui.fragment.BookSortFragment;
import ts.novel.mfts.widget.bar.NavitationLayout;

/**
 * 书籍分类详情页面
 */

public class BookSortActivity extends BaseActivity {

  private static final String extraTitleName = "extra_title_name";
  private static final String extraClassifyId = "extra_classify_id";

  @BindView(R.id.sort_back_btn)
  ImageView mBackBtn;
  @BindView(R.id.sort_title_tv)
  TextView mSortTitleTv;
  @BindView(R.id.sort_search_btn)
  ImageView mSortSearchBtn;
  @BindView(R.id.sort_bar)
  NavitationLayout mNavBar;
  @BindView(R.id.sort_vp)
  ViewPager mSortVp;

  /**
   * Titles pair by index with the four fragments created in initView.
   */
  private String[] tabTitles = new String[]{"热门排行", "最新作品", "完结作品", "连载作品"};
  /**
   * Filled in initView in the same order as tabTitles.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private String titleName;
  /**
   * Category id passed to every tab fragment; it is 0 when the intent carries none.
   */
  private int classifyId;

  public static void start(Context context, String titleName, int classifyId) {
    Intent intent = new Intent(context, BookSortActivity.class);
    intent.putExtra(extraTitleName, titleName);
    intent.putExtra(extraClassifyId, classifyId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_book_sort;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Saved state is read first, so a recreated page keeps its title and category.
    if (savedInstanceState != null) {
      titleName = savedInstanceState.getString(extraTitleName);
      classifyId = savedInstanceState.getInt(extraClassifyId);
    } else {
      titleName = getIntent().getStringExtra(extraTitleName);
      classifyId = getIntent().getIntExtra(extraClassifyId, 0);
    }
    mSortTitleTv.setText(titleName);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(extraTitleName, titleName);
    outState.putInt(extraClassifyId, classifyId);
  }

  @Override
  protected void initView() {
    super.initView();

    // The first argument rises from 1 to 4 with the tab index, pairing each fragment with its
    // title.
    fragments.add(BookSortFragment.newInstance(1, classifyId));
    fragments.add(BookSortFragment.newInstance(2, classifyId));
    fragments.add(BookSortFragment.newInstance(3, classifyId));
    fragments.add(BookSortFragment.newInstance(4, classifyId));
    HomeTabFragmentAdapter adapter = new HomeTabFragmentAdapter(getSupportFragmentManager());
    adapter.setFragments(fragments);
    mSortVp.setAdapter(adapter);
    // A limit of 4 covers more than the three pages beside any tab, so all four fragments stay
    // alive while switching tabs.
    mSortVp.setOffscreenPageLimit(4);
    mNavBar.setViewPager(this, tabTitles, mSortVp, R.color.home_tab_textcolor_unfocus, R.color.home_tab_textcolor_focus,
        16, 16, 0, 12, true);
    mNavBar.setBgLine(this, 1, R.color.colorAccent);
    mNavBar.setNavLine(this, 2, R.color.home_tab_textcolor_focus, 0);
  }

  @Override
  protected void initListener() {
    super.initListener();
    mBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mSortSearchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchActivity.launch(BookSortActivity.this);
      }
    });

  }
}
