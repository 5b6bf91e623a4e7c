/*
 * Butter Knife binding that fills FeedbackActivity's three view fields from the layout and clears
 * them again. The constructor looks up each id under the source view and fails if one is missing
 * or has the wrong type; unbind nulls the fields and may run only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.MyRefreshLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no source view given, the ids are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.feedback_refresh, "field 'mRefresh'", MyRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.reedback_webview, "field 'content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mRefresh = null;
    target.content = null;
  }
}
