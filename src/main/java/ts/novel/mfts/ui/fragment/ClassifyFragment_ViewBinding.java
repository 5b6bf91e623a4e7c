/*
 * Binds ClassifyFragment's five view fields, namely the refresh layout, the search button and
 * three grids, to views looked up by id, and clears them on unbind.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.MyRefreshLayout;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, so the layout must
    // hold all five views.
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.classify_search_btn, "field 'mSearchBtn'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.classify_refresh_layout, "field 'mRefresh'", MyRefreshLayout.class);
    target.mReviewBookRv = Utils.findRequiredViewAsType(source, R.id.classify_review_book_rv, "field 'mReviewBookRv'", RecyclerView.class);
    target.mVoiceBookRv = Utils.findRequiredViewAsType(source, R.id.classify_voice_novel_rv, "field 'mVoiceBookRv'", RecyclerView.class);
    target.mColligateRv = Utils.findRequiredViewAsType(source, R.id.classify_colligate_rv, "field 'mColligateRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, since the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to views of the destroyed layout.
    target.mSearchBtn = null;
    target.mRefresh = null;
    target.mReviewBookRv = null;
    target.mVoiceBookRv = null;
    target.mColligateRv = null;
  }
}
