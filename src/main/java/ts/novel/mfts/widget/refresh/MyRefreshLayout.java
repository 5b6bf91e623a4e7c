/*
 * Adds to the base state overlay an empty state whose tap calls an add-books listener instead of
 * reloading. The start and stop methods are aliases for showLoading and showFinish. Every other
 * state change clears the empty flag, so a tap reaches the listener only while the latest state is
 * the empty one.
 */
package ts.novel.mfts.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import app.novel.reader.R;

/**
 * 小说各页面的状态布局：在加载中、失败、完成之外还有“空”状态（可去添加书籍）
 */
public class MyRefreshLayout extends ts.novel.mfts.widget.MyRefreshLayout {
    private OnAddBooksListener addBooksListener;
    private boolean empty;

    /**
     * Same single method as ReloadingListener, registered through setOnReloadingListener.
     */
    public interface OnReloadListener extends ReloadingListener {
    }

    public interface OnAddBooksListener {
        void onAddBooks();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAddBooks(OnAddBooksListener listener) {
        addBooksListener = listener;
    }

    public void startLoading() {
        showLoading();
    }

    public void startRefresh() {
        showLoading();
    }

    public void startRefreshing() {
        showLoading();
    }

    public void showContent() {
        showFinish();
    }

    public void stopLoading() {
        showFinish();
    }

    public void stopRefreshing() {
        showFinish();
    }

    /**
     * 没有内容：提示去添加书籍
     */
    public void showEmpty() {
        // The flag is set after show because the show override below clears it.
        show(R.string.state_empty, false);
        empty = true;
    }

    @Override
    protected void show(int text, boolean error) {
        empty = false;
        super.show(text, error);
    }

    @Override
    public void showFinish() {
        empty = false;
        super.showFinish();
    }

    @Override
    protected void onStateClick() {
        // In the empty state a tap goes to the add-books listener; otherwise the base rule
        // applies, which reloads only after an error.
        if (empty && addBooksListener != null) {
            addBooksListener.onAddBooks();
        } else {
            super.onStateClick();
        }
    }
}
