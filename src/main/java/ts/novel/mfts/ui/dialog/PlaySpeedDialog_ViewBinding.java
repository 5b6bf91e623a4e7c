/*
 * Butter Knife binding that finds the speed dialog's six rows and six checkmark images by id,
 * assigns them to its fields, and sets them all back to null on unbind.
 */
package ts.novel.mfts.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class PlaySpeedDialog_ViewBinding implements Unbinder {

    private PlaySpeedDialog target;

    @UiThread
    public PlaySpeedDialog_ViewBinding(PlaySpeedDialog target) {
        // Uses the dialog window's decor view as the search root, so the content view has to be in
        // place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaySpeedDialog_ViewBinding(PlaySpeedDialog target, View source) {
        // Holds the dialog only until unbind, which reads this reference to know what to clear.
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, naming the
        // field in the message; rows are RelativeLayouts and checkmarks are ImageViews.
        target.mSpeed05 = Utils.findRequiredViewAsType(source, R.id.play_speed_05, "field 'mSpeed05'", RelativeLayout.class);
        target.mSpeed05Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_05_Iv, "field 'mSpeed05Iv'", ImageView.class);
        target.mSpeed075 = Utils.findRequiredViewAsType(source, R.id.play_speed_075, "field 'mSpeed075'", RelativeLayout.class);
        target.mSpeed075Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_075_Iv, "field 'mSpeed075Iv'", ImageView.class);
        target.mSpeed1 = Utils.findRequiredViewAsType(source, R.id.play_speed_1, "field 'mSpeed1'", RelativeLayout.class);
        target.mSpeed1Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_1_Iv, "field 'mSpeed1Iv'", ImageView.class);
        target.mSpeed125 = Utils.findRequiredViewAsType(source, R.id.play_speed_125, "field 'mSpeed125'", RelativeLayout.class);
        target.mSpeed125Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_125_Iv, "field 'mSpeed125Iv'", ImageView.class);
        target.mSpeed15 = Utils.findRequiredViewAsType(source, R.id.play_speed_15, "field 'mSpeed15'", RelativeLayout.class);
        target.mSpeed15Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_15_Iv, "field 'mSpeed15Iv'", ImageView.class);
        target.mSpeed2 = Utils.findRequiredViewAsType(source, R.id.play_speed_2, "field 'mSpeed2'", RelativeLayout.class);
        target.mSpeed2Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_2_Iv, "field 'mSpeed2Iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaySpeedDialog target = this.target;
        // Guards against a second unbind, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the dialog no longer holds its views after unbind.
        target.mSpeed05 = null;
        target.mSpeed05Iv = null;
        target.mSpeed075 = null;
        target.mSpeed075Iv = null;
        target.mSpeed1 = null;
        target.mSpeed1Iv = null;
        target.mSpeed125 = null;
        target.mSpeed125Iv = null;
        target.mSpeed15 = null;
        target.mSpeed15Iv = null;
        target.mSpeed2 = null;
        target.mSpeed2Iv = null;
    }
}
