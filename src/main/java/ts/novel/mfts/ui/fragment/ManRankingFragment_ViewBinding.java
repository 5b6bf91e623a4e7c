/*
 * Binds a ManRankingFragment's refresh layout and ranking list by resource id, and unbind nulls
 * them again. A missing or mistyped view makes the constructor throw.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManRankingFragment_ViewBinding implements Unbinder {
  private ManRankingFragment target;

  @UiThread
  public ManRankingFragment_ViewBinding(ManRankingFragment target, View source) {
    this.target = target;

    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.ranking_content_list, "field 'mContentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManRankingFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRefreshLayout = null;
    target.mContentList = null;
  }
}
