/*
 * Fills MineFragment's disclaimer and clear-cache rows and its cache-size and app-version text
 * views from the fragment's view, and unbind nulls them again.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if a view is missing or of the wrong class, so the layout must
    // hold all four ids.
    target.mDisclaimerBtn = Utils.findRequiredViewAsType(source, R.id.mine_disclaimer_btn, "field 'mDisclaimerBtn'", RelativeLayout.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'mCacheSize'", TextView.class);
    target.mClearCachingBtn = Utils.findRequiredViewAsType(source, R.id.mine_clear_caching, "field 'mClearCachingBtn'", RelativeLayout.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.mine_app_version, "field 'mAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.mDisclaimerBtn = null;
    target.mCacheSize = null;
    target.mClearCachingBtn = null;
    target.mAppVersion = null;
  }
}
