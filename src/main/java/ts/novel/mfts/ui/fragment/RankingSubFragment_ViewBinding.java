/*
 * Binds the three view fields of RankingSubFragment to the views with matching resource ids inside
 * a source view, and clears them again on unbind. The constructor fills the fields and unbind sets
 * them to null. A second unbind on the same binding throws.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class RankingSubFragment_ViewBinding implements Unbinder {
  private RankingSubFragment target;

  @UiThread
  public RankingSubFragment_ViewBinding(RankingSubFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name only
    // labels the error raised when the view is missing or has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_sub_refrsh, "field 'refreshLayout'", MyRefreshLayout.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.ranking_sub_list, "field 'mContentList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.ranking_sub_swiprefresh, "field 'swipeRefresh'", BookStoreSwipeRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingSubFragment target = this.target;
    // Clearing target marks this binding as used, so a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mContentList = null;
    target.swipeRefresh = null;
  }
}
