/*
 * Wires a HomeFragment to its layout. The constructor looks up the search button, tab bar,
 * download notice bar with its progress bar and text, and the pager by id in the root view, and
 * fails if any is absent or of the wrong type. unbind nulls all six fields.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.bar.NavitationLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The only state this binding holds; unbind uses it to know which fragment's fields to clear.
    this.target = target;

    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.home_search_btn, "field 'mSearchBtn'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'mNavBar'", NavitationLayout.class);
    target.mDownloadNoticeRl = Utils.findRequiredViewAsType(source, R.id.home_download_rl, "field 'mDownloadNoticeRl'", RelativeLayout.class);
    target.mDownloadPb = Utils.findRequiredViewAsType(source, R.id.home_download_pb, "field 'mDownloadPb'", ProgressBar.class);
    target.mDownloadTv = Utils.findRequiredViewAsType(source, R.id.home_download_tv, "field 'mDownloadTv'", TextView.class);
    target.mHomeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mHomeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Thrown on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mNavBar = null;
    target.mDownloadNoticeRl = null;
    target.mDownloadPb = null;
    target.mDownloadTv = null;
    target.mHomeVp = null;
  }
}
