/*
 * Connects ManageBookActivity's view fields to the views of its layout and disconnects them again.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each field by id with a type check, so a missing view or one of the wrong
 * type fails at bind time. unbind() nulls the fields and can run only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManageBookActivity_ViewBinding implements Unbinder {
  private ManageBookActivity target;

  @UiThread
  public ManageBookActivity_ViewBinding(ManageBookActivity target) {
    // The activity's layout must already be set, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageBookActivity_ViewBinding(ManageBookActivity target, View source) {
    this.target = target;

    target.selectAll = Utils.findRequiredViewAsType(source, R.id.manager_checked_size, "field 'selectAll'", TextView.class);
    target.finiishTv = Utils.findRequiredViewAsType(source, R.id.manager_finish_tv, "field 'finiishTv'", TextView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.manager_content_list, "field 'contentList'", RecyclerView.class);
    target.delectLl = Utils.findRequiredViewAsType(source, R.id.manager_delect_btn, "field 'delectLl'", LinearLayout.class);
    target.delectTv = Utils.findRequiredViewAsType(source, R.id.manager_delect_tv, "field 'delectTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.manager_refresh, "field 'refreshLayout'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageBookActivity target = this.target;
    // The target reference is cleared first, so a second unbind() call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.finiishTv = null;
    target.contentList = null;
    target.delectLl = null;
    target.delectTv = null;
    target.refreshLayout = null;
  }
}
