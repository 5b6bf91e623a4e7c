/*
 * Declares the long-press callback; in BaseAdapter its boolean becomes the press's handled result.
 */
package ts.novel.mfts.ui.base;

import android.view.View;

/**
 * 列表项长按
 */
public interface ItemLongClickContract {

    interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
