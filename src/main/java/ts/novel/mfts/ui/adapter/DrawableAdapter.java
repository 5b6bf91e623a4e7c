/*
 * Lists background drawables and marks one of them as checked. The mark follows either the page
 * mode set from outside or the last clicked row. Both paths write the same selectedIndex, which
 * onBindViewHolder compares with each position as rows are bound.
 */
package ts.novel.mfts.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ts.novel.mfts.ui.adapter.holder.ReadBgHolder;
import ts.novel.mfts.ui.base.adapter.DelegateViewHolder;
import ts.novel.mfts.ui.base.adapter.RecyclerAdapterBase;
import ts.novel.mfts.widget.page.PageMode;

public class DrawableAdapter extends RecyclerAdapterBase<Drawable> {
    /**
     * Position of the checked row. It defaults to 0, so the first drawable is marked until a mode
     * is set or a row is clicked.
     */
    private int selectedIndex;

    @Override
    protected ItemHolder<Drawable> createItemDelegate(int viewType) {
        return new ReadBgHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast to ReadBgHolder holds because createItemDelegate only ever returns that type.
        ReadBgHolder bgHolder = (ReadBgHolder) ((DelegateViewHolder) holder).delegate;
        if (selectedIndex == position) {
            bgHolder.showChecked();
        }
    }

    public void setPageMode(PageMode pageMode) {
        // Uses the enum's ordinal as a list position, so the drawables must be in the same order
        // as the PageMode constants; for example, the third constant marks the item at index 2. No
        // refresh is triggered here, so call it before the list is bound or refresh afterwards.
        selectedIndex = pageMode.ordinal();
    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        selectedIndex = pos;
        // Rebinds every row so the check moves to the clicked position.
        notifyDataSetChanged();
    }
}
