/*
 * ViewHolder that hands its ItemHolder to DelegateViewHolder and also keeps that same object in a
 * public final field for direct access.
 */
package ts.novel.mfts.ui.adapter;

import android.view.View;

import ts.novel.mfts.ui.base.adapter.DelegateViewHolder;

/**
 * 列表的 ViewHolder；itemHolder 与 delegate 是同一个 ItemHolder
 */
public class BaseViewHolder<T> extends DelegateViewHolder<T> {
    public final ItemHolder<T> itemHolder;

    public BaseViewHolder(View itemView, ItemHolder<T> itemHolder) {
        super(itemView, itemHolder);
        this.itemHolder = itemHolder;
    }
}
