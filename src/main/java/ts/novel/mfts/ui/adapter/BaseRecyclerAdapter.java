/*
 * Base adapter whose subclasses supply row holders through createHolder and react to clicks by
 * overriding handleItemClick, which does nothing by default. setData and replaceItems both end in
 * refreshItems. The removal methods edit the inherited items list and then redraw every row.
 */
package ts.novel.mfts.ui.adapter;

import android.view.View;

import java.util.List;

import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 由 createHolder 创建每一行的适配器；行被点击时调用 handleItemClick
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter<T> {
    public interface OnItemClickListener extends RecyclerAdapterContract.OnItemClickListener {
    }

    protected abstract ItemHolder<T> createHolder(int viewType);

    @Override
    protected ItemHolder<T> createItemDelegate(int viewType) {
        return createHolder(viewType);
    }

    @Override
    protected void onItemClick(View view, int pos) {
        handleItemClick(view, pos);
    }

    protected void handleItemClick(View v, int position) {
    }

    @Override
    public void setData(List<T> list) {
        replaceItems(list);
    }

    public void replaceItems(List<T> list) {
        refreshItems(list);
    }

    /**
     * position must be a valid index into items, or List.remove throws; the whole list is redrawn,
     * not only the removed row.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * removeAll drops every item that equals any entry of list, so duplicates are removed too.
     */
    public void removeItems(List<T> list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }
}
