/*
 * Nests a long-press listener type that only renames the one from ItemLongClickContract.
 */
package ts.novel.mfts.ui.base;

/**
 * 列表项的监听
 */
public interface ItemListeners {

    interface OnItemLongClickListener extends ItemLongClickContract.OnItemLongClickListener {
    }
}
