/*
 * Wires a DownloadPageFragment to its layout. The constructor looks up the download list and the
 * empty-state layout by id in the given root view and stores them in the fragment's fields, and
 * unbind clears those fields again.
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

public class DownloadPageFragment_ViewBinding implements Unbinder {
    private DownloadPageFragment target;

    @UiThread
    public DownloadPageFragment_ViewBinding(DownloadPageFragment target, View source) {
        this.target = target;

        target.mDownloadRv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'mDownloadRv'", ScrollRefreshRecyclerView.class);
        target.mAdRecord = Utils.findRequiredViewAsType(source, R.id.download_nodata_ll, "field 'mAdRecord'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadPageFragment target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadRv = null;
        target.mAdRecord = null;
    }
}
