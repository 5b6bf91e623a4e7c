/*
 * Adapter for a list of strings, drawn by RankingLeftHolder, that marks one row as checked. The
 * marked position starts at 0 and moves when a row is clicked or selectPosition is called. Both go
 * through setSelectedPosition, which refreshes the whole list.
 */
package ts.novel.mfts.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ts.novel.mfts.ui.adapter.holder.RankingLeftHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

public class StringAdapter extends BaseAdapter<String> {
    private int selectedPosition = 0;

    @Override
    protected ItemHolder<String> createItemDelegate(int viewType) {
        return new RankingLeftHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because createItemDelegate only returns RankingLeftHolder.
        RankingLeftHolder rankingHolder = (RankingLeftHolder) ((BaseViewHolder) holder).delegate;
        if (position == selectedPosition) {
            rankingHolder.showChecked();
        }
    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        setSelectedPosition(pos);
    }

    public void selectPosition(int postion) {
        setSelectedPosition(postion);
    }

    private void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh rebinds every row so the check follows the new position.
        notifyDataSetChanged();
    }
}
