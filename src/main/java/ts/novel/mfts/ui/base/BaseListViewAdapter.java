/*
 * Backs a ListView with an internal copy of the data, creating an ItemHolder only when ListView
 * offers no recycled row and stashing it in that row's tag so later calls just rebind.
 */
package ts.novel.mfts.ui.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ts.novel.mfts.ui.adapter.ItemHolder;

/**
 * ListView 适配器基类：每一行交给 ItemHolder，ItemHolder 存在行视图的 tag 中复用
 */
public abstract class BaseListViewAdapter<T> extends android.widget.BaseAdapter {
    private final List<T> items = new ArrayList<>();

    protected abstract ItemHolder<T> createViewHolder(int viewType);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder<T> holder;
        // A new row: create its holder, inflate, store the holder in the tag, then let it find its
        // child views before the first bind.
        if (convertView == null) {
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createView(parent);
            convertView.setTag(holder);
            holder.initViews();
        } else {
            holder = (ItemHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public void refreshItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
