/*
 * Binds the playlist fragment's seven view fields by id and sets them back to null on unbind. Each
 * field is looked up with findRequiredViewAsType, so the layout must contain every id with a
 * matching view type. The playlist id must resolve to the custom ScrollRefreshRecyclerView. The
 * binding holds a reference to the fragment until unbind runs.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class BookPlaylistFragment_ViewBinding implements Unbinder {
  private BookPlaylistFragment target;

  @UiThread
  public BookPlaylistFragment_ViewBinding(BookPlaylistFragment target, View source) {
    this.target = target;

    target.mFragmentLl = Utils.findRequiredViewAsType(source, R.id.playlist_fragment_ll, "field 'mFragmentLl'", LinearLayout.class);
    target.mPlayAllBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_play_all, "field 'mPlayAllBtn'", LinearLayout.class);
    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_order_btn, "field 'mOrderBtn'", LinearLayout.class);
    target.mOrderTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_order_iv, "field 'mOrderTv'", ImageView.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_select_btn, "field 'mSelectBtn'", LinearLayout.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_download_btn, "field 'mDownloadBtn'", LinearLayout.class);
    // The type must be ScrollRefreshRecyclerView, because the fragment calls its refresh,
    // load-more and inner-list methods.
    target.mPlaylistRv = Utils.findRequiredViewAsType(source, R.id.bookdetail_playlist_rv, "field 'mPlaylistRv'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPlaylistFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentLl = null;
    target.mPlayAllBtn = null;
    target.mOrderBtn = null;
    target.mOrderTv = null;
    target.mSelectBtn = null;
    target.mDownloadBtn = null;
    target.mPlaylistRv = null;
  }
}
