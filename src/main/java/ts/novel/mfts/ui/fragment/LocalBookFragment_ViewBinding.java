/*
 * Binds LocalBookFragment's refresh layout and content list from its inflated view, and unbind
 * clears those fields again.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class LocalBookFragment_ViewBinding implements Unbinder {
  private LocalBookFragment target;

  @UiThread
  public LocalBookFragment_ViewBinding(LocalBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRlRefresh'", MyRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.local_book_rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalBookFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRefresh = null;
    target.mRvContent = null;
  }
}
