/*
 * Wires a HistoryFragment to its layout. The constructor finds the history list and the
 * empty-state layout in the root view by id and fails if either is absent or of another type;
 * unbind nulls both fields.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'mHistoryRv'", ScrollRefreshRecyclerView.class);
        target.mAddRecord = Utils.findRequiredViewAsType(source, R.id.history_nodata_ll, "field 'mAddRecord'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // Guards against a second unbind, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHistoryRv = null;
        target.mAddRecord = null;
    }
}
