/*
 * Binds the search screen's nine views to SearchBookActivity's fields and clears them again. The
 * constructor fills each field by id under a root view; unbind() nulls them all and then refuses
 * any further call by clearing its own target.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view is not of the given class,
    // so a layout lacking one of these nine ids fails while binding.
    target.searchContentEdit = Utils.findRequiredViewAsType(source, R.id.search_et_bar, "field 'searchContentEdit'", EditText.class);
    target.dismissTv = Utils.findRequiredViewAsType(source, R.id.search_dismiss, "field 'dismissTv'", TextView.class);
    target.hotList = Utils.findRequiredViewAsType(source, R.id.search_hot_list, "field 'hotList'", RecyclerView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyList'", RecyclerView.class);
    target.delect = Utils.findRequiredViewAsType(source, R.id.search_delect, "field 'delect'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'refreshLayout'", MyRefreshLayout.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'resultList'", RecyclerView.class);
    target.serarchHotLl = Utils.findRequiredViewAsType(source, R.id.searchbook_searccontent, "field 'serarchHotLl'", LinearLayout.class);
    target.cleanSearchEt = Utils.findRequiredViewAsType(source, R.id.search_clean, "field 'cleanSearchEt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // The first unbind() clears target, so any second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of these views; code that still reads them, such as its
    // listeners, would see null.
    target.searchContentEdit = null;
    target.dismissTv = null;
    target.hotList = null;
    target.historyList = null;
    target.delect = null;
    target.refreshLayout = null;
    target.resultList = null;
    target.serarchHotLl = null;
    target.cleanSearchEt = null;
  }
}
