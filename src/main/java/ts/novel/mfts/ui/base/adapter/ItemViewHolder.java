/*
 * Gives ItemHolder implementations layout inflation from getLayoutId, remembering the row view and
 * its context so subclasses can look up child views and reach resources.
 */
package ts.novel.mfts.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ts.novel.mfts.ui.adapter.ItemHolder;

/**
 * 列表每一行的视图：加载布局、查找控件、绑定数据
 */
public abstract class ItemViewHolder<T> implements ItemHolder<T> {
    private View view;
    private Context context;

    @Override
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false because the list attaches the row itself.
        view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return view;
    }

    @Override
    public void onRecycle(int position) {
    }

    @Override
    public void release() {
    }

    protected <V extends View> V findView(int id) {
        // Works only after createView, since view is null before then.
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected abstract int getLayoutId();
}
