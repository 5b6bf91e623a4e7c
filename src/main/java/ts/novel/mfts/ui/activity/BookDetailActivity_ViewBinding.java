/*
 * Binds the BookDetailActivity fields marked with BindView to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root it is given.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.widget.HeaderViewPager;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.MyRefreshLayout;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the tree or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.detail_system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.detail_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.bookdetail_fefresh, "field 'mRefresh'", MyRefreshLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.detail_scroll_layout, "field 'mScrollLayout'", HeaderViewPager.class);
    target.mHeadLayoutBg = Utils.findRequiredViewAsType(source, R.id.detail_head_layout_bg, "field 'mHeadLayoutBg'", ImageView.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.bookdetail_cover, "field 'mBookCover'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.bookdetail_name, "field 'mBookName'", TextView.class);
    target.mBookType = Utils.findRequiredViewAsType(source, R.id.bookdetail_type, "field 'mBookType'", TextView.class);
    target.mBookingBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_booking_btn, "field 'mBookingBtn'", RelativeLayout.class);
    target.mBookingTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_booking_tv, "field 'mBookingTv'", TextView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.detail_nav_bar, "field 'mNavBar'", NavitationLayout.class);
    target.mDetailVp = Utils.findRequiredViewAsType(source, R.id.bookdetail_vp, "field 'mDetailVp'", ViewPager.class);
    target.mPlayAllBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_play_all_btn, "field 'mPlayAllBtn'", RelativeLayout.class);
  }

  /**
   * Clears the stored target first, so a second unbind throws, then nulls every bound field so the
   * activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemBar = null;
    target.mTitleBar = null;
    target.mBackBtn = null;
    target.mRefresh = null;
    target.mScrollLayout = null;
    target.mHeadLayoutBg = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mBookType = null;
    target.mBookingBtn = null;
    target.mBookingTv = null;
    target.mNavBar = null;
    target.mDetailVp = null;
    target.mPlayAllBtn = null;
  }
}
