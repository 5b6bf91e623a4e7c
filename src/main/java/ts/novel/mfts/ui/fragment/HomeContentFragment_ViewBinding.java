/*
 * Wires a HomeContentFragment to its layout. The constructor stores the refresh layout and the
 * update list found by id in the root view, and unbind clears both fields again.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.MyRefreshLayout;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'mRefresh'", MyRefreshLayout.class);
    target.mUpdataRv = Utils.findRequiredViewAsType(source, R.id.home_update_rv, "field 'mUpdataRv'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mRefresh = null;
    target.mUpdataRv = null;
  }
}
