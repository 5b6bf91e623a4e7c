/*
 * Connects RankingListActivity's view fields to its layout and releases them. The decor-view
 * constructor delegates to the two-argument one, which looks up the two refresh layouts, the back
 * button, the title and the list by id with a type check. It fails at bind time if any of these is
 * absent or of the wrong type. unbind() clears the target before nulling the fields, so calling it
 * twice throws IllegalStateException.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // The layout must be set before this runs, because the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rankinglist_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.rankinglist_swiprefresh, "field 'pullRefresh'", BookStoreSwipeRefresh.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.rankinglist_left, "field 'back'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rankinglist_title, "field 'mTitle'", TextView.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.ranking_content_list, "field 'mContentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // Reached on a repeated unbind(), after the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRefreshLayout = null;
    target.pullRefresh = null;
    target.back = null;
    target.mTitle = null;
    target.mContentList = null;
  }
}
