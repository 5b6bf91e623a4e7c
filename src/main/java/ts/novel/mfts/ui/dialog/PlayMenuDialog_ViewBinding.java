/*
 * Butter Knife binding that finds the menu dialog's four views in its window and clears them on
 * unbind.
 */
package ts.novel.mfts.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class PlayMenuDialog_ViewBinding implements Unbinder {

    private PlayMenuDialog target;

    @UiThread
    public PlayMenuDialog_ViewBinding(PlayMenuDialog target) {
        // Searches from the dialog window's decor view, so the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayMenuDialog_ViewBinding(PlayMenuDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class.
        target.mPlaylist = Utils.findRequiredViewAsType(source, R.id.menu_playlist, "field 'mPlaylist'", LinearLayout.class);
        target.mFeedback = Utils.findRequiredViewAsType(source, R.id.menu_feedback, "field 'mFeedback'", LinearLayout.class);
        target.mBookdetail = Utils.findRequiredViewAsType(source, R.id.menu_bookdetail, "field 'mBookdetail'", LinearLayout.class);
        target.mVolumeBar = Utils.findRequiredViewAsType(source, R.id.menu_volume_seekbar, "field 'mVolumeBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayMenuDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeat unbind hits the check above and throws.
        this.target = null;

        target.mPlaylist = null;
        target.mFeedback = null;
        target.mBookdetail = null;
        target.mVolumeBar = null;
    }
}
