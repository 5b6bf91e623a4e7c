/*
 * Binds the home activity's pager, radio group and three tab buttons by id, and clears them again
 * on unbind.
 */
package ts.novel.mfts.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;

public class BaseHomeActivity_ViewBinding implements Unbinder {
  private BaseHomeActivity target;

  @UiThread
  public BaseHomeActivity_ViewBinding(BaseHomeActivity target) {
    // Without a given root, the window's decor view is searched, since it holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseHomeActivity_ViewBinding(BaseHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, naming the
    // field in the message. A layout mismatch therefore fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_groups, "field 'radioGroup'", RadioGroup.class);
    target.bookselfBtn = Utils.findRequiredViewAsType(source, R.id.home_bookshelf, "field 'bookselfBtn'", RadioButton.class);
    target.bookstorBtn = Utils.findRequiredViewAsType(source, R.id.home_bookstore, "field 'bookstorBtn'", RadioButton.class);
    target.classifyBtn = Utils.findRequiredViewAsType(source, R.id.home_bookclassify, "field 'classifyBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeActivity target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws. The fields are
    // then nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.radioGroup = null;
    target.bookselfBtn = null;
    target.bookstorBtn = null;
    target.classifyBtn = null;
  }
}
