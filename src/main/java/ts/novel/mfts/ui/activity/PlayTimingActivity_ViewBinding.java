/*
 * Connects the views of the play-timing screen's layout to fields of a PlayTimingActivity, then
 * clears them again. A binding object is built with the activity, and the activity's window decor
 * view is the root searched unless another root is passed in. Each field is filled from a lookup
 * by resource id that also checks the view's class. unbind() may be called once; it drops the link
 * to the activity and sets all twenty-seven view fields back to null.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class PlayTimingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind() has run, and that is how a
   * second unbind is detected.
   */
  private PlayTimingActivity target;

  @UiThread
  public PlayTimingActivity_ViewBinding(PlayTimingActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set before this constructor runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayTimingActivity_ViewBinding(PlayTimingActivity target, View source) {
    // Stored before any lookup so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup throws an IllegalStateException if no view under source has this id or the view
    // is not of the given class; the quoted text names the field in that message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.timing_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTimingSwitch = Utils.findRequiredViewAsType(source, R.id.timing_stop_switch, "field 'mTimingSwitch'", Switch.class);
    // The two RadioGroups, top and bottom, are bound separately from the RadioButtons that follow;
    // which button sits in which group is set by the layout, not here.
    target.mTimingTopRg = Utils.findRequiredViewAsType(source, R.id.timing_rg_top, "field 'mTimingTopRg'", RadioGroup.class);
    target.mTimingButtomRg = Utils.findRequiredViewAsType(source, R.id.timing_rg_buttom, "field 'mTimingButtomRg'", RadioGroup.class);
    target.mTiming10Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_10, "field 'mTiming10Rb'", RadioButton.class);
    target.mTiming20Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_20, "field 'mTiming20Rb'", RadioButton.class);
    target.mTiming30Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_30, "field 'mTiming30Rb'", RadioButton.class);
    target.mTiming45Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_45, "field 'mTiming45Rb'", RadioButton.class);
    target.mTiming60Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_60, "field 'mTiming60Rb'", RadioButton.class);
    target.mTiming90Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_90, "field 'mTiming90Rb'", RadioButton.class);
    target.mTiming120Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_120, "field 'mTiming120Rb'", RadioButton.class);
    target.mTiming150Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_150, "field 'mTiming150Rb'", RadioButton.class);
    target.mTiming180Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_180, "field 'mTiming180Rb'", RadioButton.class);
    target.mTiming240Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_240, "field 'mTiming240Rb'", RadioButton.class);
    // A second set of the same shape starts here: one Switch, two RadioGroups and ten
    // RadioButtons, like the timing set above.
    target.mSetSwitch = Utils.findRequiredViewAsType(source, R.id.set_stop_switch, "field 'mSetSwitch'", Switch.class);
    target.mSetTopRg = Utils.findRequiredViewAsType(source, R.id.set_rg_top, "field 'mSetTopRg'", RadioGroup.class);
    target.mSetButtomRg = Utils.findRequiredViewAsType(source, R.id.set_rg_buttom, "field 'mSetButtomRg'", RadioGroup.class);
    target.mSet1Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_1, "field 'mSet1Rb'", RadioButton.class);
    target.mSet2Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_2, "field 'mSet2Rb'", RadioButton.class);
    target.mSet3Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_3, "field 'mSet3Rb'", RadioButton.class);
    target.mSet4Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_4, "field 'mSet4Rb'", RadioButton.class);
    target.mSet5Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_5, "field 'mSet5Rb'", RadioButton.class);
    target.mSet6Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_6, "field 'mSet6Rb'", RadioButton.class);
    target.mSet7Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_7, "field 'mSet7Rb'", RadioButton.class);
    target.mSet8Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_8, "field 'mSet8Rb'", RadioButton.class);
    target.mSet9Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_9, "field 'mSet9Rb'", RadioButton.class);
    target.mSet10Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_10, "field 'mSet10Rb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the nulling below can still reach
    // the activity.
    PlayTimingActivity target = this.target;
    // A second call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; after this point the activity's view
    // fields are null, so code that touches them would throw a NullPointerException.
    target.mBackBtn = null;
    target.mTimingSwitch = null;
    target.mTimingTopRg = null;
    target.mTimingButtomRg = null;
    target.mTiming10Rb = null;
    target.mTiming20Rb = null;
    target.mTiming30Rb = null;
    target.mTiming45Rb = null;
    target.mTiming60Rb = null;
    target.mTiming90Rb = null;
    target.mTiming120Rb = null;
    target.mTiming150Rb = null;
    target.mTiming180Rb = null;
    target.mTiming240Rb = null;
    target.mSetSwitch = null;
    target.mSetTopRg = null;
    target.mSetButtomRg = null;
    target.mSet1Rb = null;
    target.mSet2Rb = null;
    target.mSet3Rb = null;
    target.mSet4Rb = null;
    target.mSet5Rb = null;
    target.mSet6Rb = null;
    target.mSet7Rb = null;
    target.mSet8Rb = null;
    target.mSet9Rb = null;
    target.mSet10Rb = null;
  }
}
