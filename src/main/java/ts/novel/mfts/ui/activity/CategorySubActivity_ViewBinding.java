/*
 * Binds the seven CategorySubActivity views to its fields by their layout ids and clears them
 * again on unbind. Each lookup fails with an exception naming the field if the view is missing or
 * of another type.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class CategorySubActivity_ViewBinding implements Unbinder {
  private CategorySubActivity target;

  /**
   * Binds against the activity's decor view, so the whole window's layout is searched.
   */
  @UiThread
  public CategorySubActivity_ViewBinding(CategorySubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySubActivity_ViewBinding(CategorySubActivity target, View source) {
    this.target = target;

    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.category_sub_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mSubTitleList = Utils.findRequiredViewAsType(source, R.id.ctsub_sub_title_list, "field 'mSubTitleList'", RecyclerView.class);
    target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.ctsub_left, "field 'mLeftImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ctsub_title, "field 'mTitleTv'", TextView.class);
    target.mToBookshelf = Utils.findRequiredViewAsType(source, R.id.subct_to_bookshelf, "field 'mToBookshelf'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ctsub_group, "field 'radioGroup'", RadioGroup.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.ctsub_content_list, "field 'mContentList'", RecyclerView.class);
  }

  /**
   * Nulls each bound field and drops the target; a second call finds the target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategorySubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRefreshLayout = null;
    target.mSubTitleList = null;
    target.mLeftImg = null;
    target.mTitleTv = null;
    target.mToBookshelf = null;
    target.radioGroup = null;
    target.mContentList = null;
  }
}
