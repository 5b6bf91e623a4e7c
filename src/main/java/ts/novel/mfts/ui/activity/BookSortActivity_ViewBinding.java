/*
 * Binds the five BindView fields of BookSortActivity to views found by id, and nulls them on
 * unbind.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class BookSortActivity_ViewBinding implements Unbinder {
  private BookSortActivity target;

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.sort_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSortTitleTv = Utils.findRequiredViewAsType(source, R.id.sort_title_tv, "field 'mSortTitleTv'", TextView.class);
    target.mSortSearchBtn = Utils.findRequiredViewAsType(source, R.id.sort_search_btn, "field 'mSortSearchBtn'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.sort_bar, "field 'mNavBar'", NavitationLayout.class);
    target.mSortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'mSortVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mSortTitleTv = null;
    target.mSortSearchBtn = null;
    target.mNavBar = null;
    target.mSortVp = null;
  }
}
