/*
 * Finds the four views that BookLikeSubActivity marks with @BindView, by resource id under a root
 * view, and assigns them to its fields. The root is either the activity's decor view or a view the
 * caller passes in. unbind sets those fields back to null and drops the activity reference, and it
 * may be called only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class BookLikeSubActivity_ViewBinding implements Unbinder {
  private BookLikeSubActivity target;

  @UiThread
  public BookLikeSubActivity_ViewBinding(BookLikeSubActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookLikeSubActivity_ViewBinding(BookLikeSubActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.like_left, "field 'mBackImg'", ImageView.class);
    target.mToBkShelfImg = Utils.findRequiredViewAsType(source, R.id.like_to_bookshelf, "field 'mToBkShelfImg'", ImageView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.like_sub_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.like_sub_content, "field 'mContentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLikeSubActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any activity code that still
    // uses them will see null.
    target.mBackImg = null;
    target.mToBkShelfImg = null;
    target.myRefreshLayout = null;
    target.mContentList = null;
  }
}
