/*
 * Binds MainActivity's view pager, radio group, four tab radio buttons and two image views, and
 * sends clicks on those six clickable views to the activity's single onClick through debouncing
 * listeners. The constructor keeps each clickable view in its own field so that unbind can later
 * detach its listener. unbind first nulls the activity's fields, then removes the listeners and
 * drops the held views; it works once per binding, and a second call throws.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the five view fields below serve
   * the same purpose.
   */
  private View homeRbView;

  private View classifyRbView;

  private View downloadRbView;

  private View mineRbView;

  private View roundImageView;

  private View startImageView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found, cast to its field's type, stored in its own
    // field, and then given a listener.
    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.main_tb_vp, "field 'mVp'", ViewPager.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.main_tab_rg, "field 'mRg'", RadioGroup.class);
    // The description string only feeds the exception message thrown when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.main_rb_home, "field 'mHomeRb' and method 'onClick'");
    target.mHomeRb = Utils.castView(view, R.id.main_rb_home, "field 'mHomeRb'", RadioButton.class);
    homeRbView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until a posted reset has run
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick(View), so MainActivity has to tell the sources
        // apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rb_classify, "field 'mClassifyRb' and method 'onClick'");
    target.mClassifyRb = Utils.castView(view, R.id.main_rb_classify, "field 'mClassifyRb'", RadioButton.class);
    classifyRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rb_download, "field 'mDownloadRb' and method 'onClick'");
    target.mDownloadRb = Utils.castView(view, R.id.main_rb_download, "field 'mDownloadRb'", RadioButton.class);
    downloadRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_mine, "field 'mMineRb' and method 'onClick'");
    target.mMineRb = Utils.castView(view, R.id.main_tab_mine, "field 'mMineRb'", RadioButton.class);
    mineRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two image views go through the same onClick as the tab buttons, not through the radio
    // group.
    view = Utils.findRequiredView(source, R.id.iv_round, "field 'mRoundImageView' and method 'onClick'");
    target.mRoundImageView = Utils.castView(view, R.id.iv_round, "field 'mRoundImageView'", ImageView.class);
    roundImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'mStartImageView' and method 'onClick'");
    target.mStartImageView = Utils.castView(view, R.id.iv_start, "field 'mStartImageView'", ImageView.class);
    startImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step means a later unbind call fails at the check above and
    // does not repeat the work.
    this.target = null;

    target.mVp = null;
    target.mRg = null;
    target.mHomeRb = null;
    target.mClassifyRb = null;
    target.mDownloadRb = null;
    target.mMineRb = null;
    target.mRoundImageView = null;
    target.mStartImageView = null;

    // Each anonymous listener captures the final target, so removing it breaks the reference from
    // the view back to the activity.
    homeRbView.setOnClickListener(null);
    homeRbView = null;
    classifyRbView.setOnClickListener(null);
    classifyRbView = null;
    downloadRbView.setOnClickListener(null);
    downloadRbView = null;
    mineRbView.setOnClickListener(null);
    mineRbView = null;
    roundImageView.setOnClickListener(null);
    roundImageView = null;
    startImageView.setOnClickListener(null);
    startImageView = null;
  }
}
