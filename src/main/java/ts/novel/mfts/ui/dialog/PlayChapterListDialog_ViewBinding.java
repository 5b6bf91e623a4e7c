/*
 * Butter Knife binding that looks up the chapter dialog's six views by id, stores them in its
 * fields, and clears them again on unbind.
 */
package ts.novel.mfts.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class PlayChapterListDialog_ViewBinding implements Unbinder {

    private PlayChapterListDialog target;

    @UiThread
    public PlayChapterListDialog_ViewBinding(PlayChapterListDialog target) {
        // Uses the dialog window's decor view as the root to search, so the dialog's content must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayChapterListDialog_ViewBinding(PlayChapterListDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or, for typed lookups,
        // if the view has another class; the string names the field in that error.
        target.mView = Utils.findRequiredView(source, R.id.play_list_view, "field 'mView'");
        target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.list_order_btn, "field 'mOrderBtn'", LinearLayout.class);
        target.mOrderBtnTv = Utils.findRequiredViewAsType(source, R.id.list_order_btn_tv, "field 'mOrderBtnTv'", TextView.class);
        target.mOrderBtnIv = Utils.findRequiredViewAsType(source, R.id.list_order_btn_iv, "field 'mOrderBtnIv'", ImageView.class);
        target.mChapterRv = Utils.findRequiredViewAsType(source, R.id.list_scroll_rv, "field 'mChapterRv'", RecyclerView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.play_list_close, "field 'mBackBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayChapterListDialog target = this.target;
        // A second unbind throws, since the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mOrderBtn = null;
        target.mOrderBtnTv = null;
        target.mOrderBtnIv = null;
        target.mChapterRv = null;
        target.mBackBtn = null;
    }
}
