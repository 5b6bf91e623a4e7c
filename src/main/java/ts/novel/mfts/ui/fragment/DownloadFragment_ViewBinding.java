/*
 * Binds DownloadFragment's tab bar and pager to views found by id, and clears both fields on
 * unbind.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  @UiThread
  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or the view is of another type.
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.download_bar, "field 'mNavBar'", NavitationLayout.class);
    target.mDownloadVp = Utils.findRequiredViewAsType(source, R.id.download_vp, "field 'mDownloadVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mDownloadVp = null;
  }
}
