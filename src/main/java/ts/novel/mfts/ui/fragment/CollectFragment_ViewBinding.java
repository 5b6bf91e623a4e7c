/*
 * Binds CollectFragment's list and empty-state view to views found by id, and clears both fields
 * on unbind.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has another type.
    target.mCollectRv = Utils.findRequiredViewAsType(source, R.id.collect_rv, "field 'mCollectRv'", ScrollRefreshRecyclerView.class);
    target.mAddRecord = Utils.findRequiredViewAsType(source, R.id.collect_nodata_ll, "field 'mAddRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // Only one unbind is allowed; the second throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectRv = null;
    target.mAddRecord = null;
  }
}
