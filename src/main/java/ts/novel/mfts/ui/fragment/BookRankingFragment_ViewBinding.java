/*
 * Binds the ranking fragment's view fields. The constructor looks up each id in the inflated
 * layout and assigns it, failing if an id is absent or has another view type, and unbind sets the
 * fields back to null. The stored target shows whether the binding is live.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import app.novel.reader.R;

public class BookRankingFragment_ViewBinding implements Unbinder {
  private BookRankingFragment target;

  @UiThread
  public BookRankingFragment_ViewBinding(BookRankingFragment target, View source) {
    this.target = target;

    target.mSystemStatus = Utils.findRequiredViewAsType(source, R.id.category_system_status, "field 'mSystemStatus'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ranking_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ranking_viewpager, "field 'viewPager'", ViewPager.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.ranking_sub_search, "field 'mSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankingFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mSystemStatus = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mSearch = null;
  }
}
