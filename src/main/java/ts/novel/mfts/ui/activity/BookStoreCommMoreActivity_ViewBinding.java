/*
 * Finds the four views that BookStoreCommMoreActivity binds (back image, title text, refresh
 * layout and list) by id under a root view and stores them in its fields. unbind sets those fields
 * back to null, drops the activity reference and may be called only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class BookStoreCommMoreActivity_ViewBinding implements Unbinder {
  private BookStoreCommMoreActivity target;

  @UiThread
  public BookStoreCommMoreActivity_ViewBinding(BookStoreCommMoreActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookStoreCommMoreActivity_ViewBinding(BookStoreCommMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is of another type, so a changed layout fails here rather than later.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.storecommom_left, "field 'mBackImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.storecommom_title, "field 'mTitle'", TextView.class);
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.storecommom_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.storecommom_works_list, "field 'mContentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreCommMoreActivity target = this.target;
    // A repeated unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that still touches the views, such as late presenter
    // callbacks, would get null.
    target.mBackImg = null;
    target.mTitle = null;
    target.myRefreshLayout = null;
    target.mContentList = null;
  }
}
