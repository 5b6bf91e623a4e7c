/*
 * Binds a ManCategoryFragment's refresh layout, count text, category list and swipe refresh to its
 * fields by resource id. unbind clears them again. A missing id or a view of the wrong class makes
 * the constructor throw. The target reference marks whether the bindings are live.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManCategoryFragment_ViewBinding implements Unbinder {
  private ManCategoryFragment target;

  @UiThread
  public ManCategoryFragment_ViewBinding(ManCategoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.man_ct_refresh, "field 'refreshLayout'", MyRefreshLayout.class);
    target.mBookCountsTv = Utils.findRequiredViewAsType(source, R.id.man_ct_number, "field 'mBookCountsTv'", TextView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.category_man_list, "field 'contentList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.category_swiprefresh, "field 'swipeRefresh'", BookStoreSwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManCategoryFragment target = this.target;
    // Unbinding twice throws. The target is cleared first, then each of the four fields is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mBookCountsTv = null;
    target.contentList = null;
    target.swipeRefresh = null;
  }
}
