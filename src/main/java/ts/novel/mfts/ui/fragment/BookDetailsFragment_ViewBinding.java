/*
 * Binds the fragment's three view fields by id from the inflated layout and clears them again on
 * unbind. Each lookup is required, so a layout that lacks any of these ids fails in the
 * constructor, and unbind may run only once per binding.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class BookDetailsFragment_ViewBinding implements Unbinder {
  private BookDetailsFragment target;

  @UiThread
  public BookDetailsFragment_ViewBinding(BookDetailsFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a view is missing or has the
    // wrong type.
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_introduce, "field 'mIntroduceTv'", TextView.class);
    target.mIntroIv = Utils.findRequiredViewAsType(source, R.id.bookdetail_introduce_iv, "field 'mIntroIv'", ImageView.class);
    target.mRecomRv = Utils.findRequiredViewAsType(source, R.id.bookdetail_recom_rv, "field 'mRecomRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroduceTv = null;
    target.mIntroIv = null;
    target.mRecomRv = null;
  }
}
