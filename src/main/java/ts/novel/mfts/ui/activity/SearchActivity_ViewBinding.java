/*
 * Looks up the search screen's six views by id in the activity's window and assigns them to its
 * fields. unbind() later clears those fields and the binding's own reference, and it may be called
 * only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.gujun.android.taggroup.TagGroup;

import ts.novel.mfts.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root, so setContentView must have run first, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each call throws an IllegalStateException if the id is absent under source or the view is
    // not of the given class; the quoted text names the field in the message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.search_back_btn, "field 'mBackBtn'", TextView.class);
    target.mCangeBtn = Utils.findRequiredViewAsType(source, R.id.search_change_word, "field 'mCangeBtn'", TextView.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'mSearchET'", EditText.class);
    target.mTagGroup = Utils.findRequiredViewAsType(source, R.id.search_tag_group, "field 'mTagGroup'", TagGroup.class);
    target.mDelRecordBtn = Utils.findRequiredViewAsType(source, R.id.search_del_record, "field 'mDelRecordBtn'", ImageView.class);
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mCangeBtn = null;
    target.mSearchET = null;
    target.mTagGroup = null;
    target.mDelRecordBtn = null;
    target.mHistoryRv = null;
  }
}
