/*
 * Drives a RecyclerView whose adapter positions run: at most one header, then the data items, then
 * any footers. Header and footers are marked with negative view types and built by their
 * providers, while data rows get an ItemHolder from createItemDelegate wrapped in a view holder.
 * On bind, the adapter position is shifted by the header count, so click callbacks, getItem and
 * refreshItem all speak in data positions. Every list change calls notifyDataSetChanged.
 */
package ts.novel.mfts.ui.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ts.novel.mfts.ui.adapter.BaseViewHolder;
import ts.novel.mfts.ui.adapter.ItemHolder;
import ts.novel.mfts.ui.base.ItemLongClickContract;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;

/**
 * RecyclerView 适配器基类：数据列表、头部与尾部视图、点击事件，每一行交给 ItemHolder。
 * 点击回调与 getItem 用的位置都是数据的位置（不算头部）。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener extends RecyclerAdapterContract.OnItemClickListener {
    }

    public interface HeaderProvider extends RecyclerAdapterContract.HeaderProvider {
    }

    /**
     * View type of the header row; data rows use the default type 0 from getItemViewType, so the
     * two never clash.
     */
    private static final int TYPE_HEADER = -1;
    /**
     * Footer i gets type -1000 - i, so the second footer is -1001 and onCreateViewHolder recovers
     * index -1000 - (-1001) = 1.
     */
    private static final int TYPE_FOOTER = -1000;

    protected final List<T> items = new ArrayList<>();
    private final List<RecyclerAdapterContract.FooterProvider> footers = new ArrayList<>();
    private RecyclerAdapterContract.HeaderProvider header;
    private RecyclerAdapterContract.OnItemClickListener clickListener;
    private ItemLongClickContract.OnItemLongClickListener longClickListener;

    protected abstract ItemHolder<T> createItemDelegate(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(header.createHeaderView(parent)) {
            };
        }
        if (viewType <= TYPE_FOOTER) {
            View footer = footers.get(TYPE_FOOTER - viewType).onCreateFooterView(parent);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        ItemHolder<T> delegate = createItemDelegate(viewType);
        View view = delegate.createView(parent);
        // The holder looks up its child views once here, not on every bind.
        delegate.initViews();
        return new BaseViewHolder<>(view, delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        if (header != null && adapterPosition == 0) {
            header.onBindHeader(holder.itemView);
            return;
        }
        // Converts to a data position; with a header and 3 items, adapter position 4 gives
        // position 3, which is past the items and so binds footer 0.
        final int position = adapterPosition - headerCount();
        if (position >= items.size()) {
            footers.get(position - items.size()).onBindFooterView(holder.itemView);
            return;
        }
        ((DelegateViewHolder<T>) holder).delegate.bindData(items.get(position), position);
        // Listeners are set on every bind and capture this bind's data position; both the external
        // listener and the onItemClick hook get it, the listener first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
                onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the press is reported as not handled.
                return longClickListener != null && longClickListener.onItemLongClick(v, position);
            }
        });
    }

    protected void onItemClick(View view, int pos) {
    }

    @Override
    public int getItemViewType(int adapterPosition) {
        if (header != null && adapterPosition == 0) {
            return TYPE_HEADER;
        }
        int position = adapterPosition - headerCount();
        if (position >= items.size()) {
            return TYPE_FOOTER - (position - items.size());
        }
        // The base implementation returns 0, so all data rows share one view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example: a header, 10 items and 2 footers give 13 rows.
        return headerCount() + items.size() + footers.size();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    public void setHeaderProvider(RecyclerAdapterContract.HeaderProvider header) {
        this.header = header;
        // Adding or removing the header shifts every row by one, hence the full refresh.
        notifyDataSetChanged();
    }

    public void addHeaderView(RecyclerAdapterContract.HeaderProvider header) {
        setHeaderProvider(header);
    }

    public void removeHeaderViews() {
        setHeaderProvider(null);
    }

    public void setOnItemClickListener(RecyclerAdapterContract.OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickContract.OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemSize() {
        return items.size();
    }

    /**
     * Returns the live list; edits made through it are not shown until a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Copies the elements of the given list, so later changes to the caller's list don't reach the
     * adapter.
     */
    public void refreshItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        refreshItems(list);
    }

    public void updateItems(List<T> list) {
        refreshItems(list);
    }

    public void refreshItem(int position) {
        // Adds the header offset: with a header, data position 2 is adapter position 3.
        notifyItemChanged(position + headerCount());
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item, if there is one.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        addItems(list);
    }

    public void addItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T item) {
        addItem(position, item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public void addFooter(RecyclerAdapterContract.FooterProvider footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }
}
