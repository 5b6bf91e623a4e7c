/*
 * Adds two listener types that only rename the click and long-press callbacks; all list behaviour
 * comes from BaseAdapter.
 */
package ts.novel.mfts.ui.base.adapter;

import ts.novel.mfts.ui.base.ItemLongClickContract;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;

/**
 * BaseAdapter 的另一名称，带同名的点击与长按接口
 */
public abstract class RecyclerAdapterBase<T> extends BaseAdapter<T> {
    public interface ItemClickListener extends RecyclerAdapterContract.OnItemClickListener {
    }

    public interface OnItemLongClickListener extends ItemLongClickContract.OnItemLongClickListener {
    }
}
