/*
 * Pairs a RecyclerView row view with the ItemHolder that fills it, so binding code can reach that
 * holder again by casting the view holder.
 */
package ts.novel.mfts.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ts.novel.mfts.ui.adapter.ItemHolder;

/**
 * RecyclerView 的 ViewHolder，持有负责该行的 ItemHolder
 */
public class DelegateViewHolder<T> extends RecyclerView.ViewHolder {
    public final ItemHolder<T> delegate;

    public DelegateViewHolder(View itemView, ItemHolder<T> delegate) {
        super(itemView);
        this.delegate = delegate;
    }
}
