/*
 * Binds the category fragment's view fields by id in the inflated layout, failing when an id is
 * absent or has another view type. unbind sets them back to null so the fragment stops holding
 * views of a layout being torn down. The target field doubles as a live flag, so a second unbind
 * throws.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mSystemStatus = Utils.findRequiredViewAsType(source, R.id.category_system_status, "field 'mSystemStatus'", LinearLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.category_search, "field 'mSearch'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.category_content_rg, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means the check above catches any repeat call.
    this.target = null;

    target.mSystemStatus = null;
    target.mSearch = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
