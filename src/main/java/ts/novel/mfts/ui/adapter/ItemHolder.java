/*
 * Row delegate contract: build a view in a parent, bind one item with its position, and handle
 * recycling and release.
 */
package ts.novel.mfts.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 处理视图创建与数据绑定，主要用于 RecyclerView 的 Adapter 进行复用。
 */
public interface ItemHolder<T> {
    View createView(ViewGroup parent);

    void bindData(T data, int pos);

    void onRecycle(int position);

    void initViews();

    void release();
}
