/*
 * Binds the bookshelf fragment's view fields, from the refresh container and book list to the top
 * ad area, by looking up ids in the inflated layout. Each lookup fails if its id is missing or has
 * another view type, so the layout must contain all of them. unbind releases the fields and may
 * run only once for each binding.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;
import ts.novel.mfts.widget.refresh.MyScrollRefreshRecyclerView;

public class BookSelfFragment_ViewBinding implements Unbinder {
  private BookSelfFragment target;

  @UiThread
  public BookSelfFragment_ViewBinding(BookSelfFragment target, View source) {
    this.target = target;

    // Every lookup passes a field description that is used in the error when the view is missing.
    target.mSystemStatus = Utils.findRequiredViewAsType(source, R.id.category_system_status, "field 'mSystemStatus'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bookself_refresh, "field 'refreshLayout'", MyRefreshLayout.class);
    target.mBookLlist = Utils.findRequiredViewAsType(source, R.id.bookself_book_list, "field 'mBookLlist'", MyScrollRefreshRecyclerView.class);
    target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.bookself_search, "field 'mSearchImg'", ImageView.class);
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.bookself_more, "field 'mMoreImg'", ImageView.class);
    target.topAdall = Utils.findRequiredViewAsType(source, R.id.bookself_ad_list, "field 'topAdall'", RelativeLayout.class);
    target.mTopAdTitle = Utils.findRequiredViewAsType(source, R.id.bookshelf_ad_title, "field 'mTopAdTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a repeated unbind into an IllegalStateException rather than a
    // silent second pass.
    this.target = null;

    // Clearing these fields drops the fragment's references to views of a layout that is being
    // torn down.
    target.mSystemStatus = null;
    target.refreshLayout = null;
    target.mBookLlist = null;
    target.mSearchImg = null;
    target.mMoreImg = null;
    target.topAdall = null;
    target.mTopAdTitle = null;
  }
}
