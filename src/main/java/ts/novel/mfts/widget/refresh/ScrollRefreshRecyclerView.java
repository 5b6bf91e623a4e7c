/*
 * SwipeRefreshLayout that creates its own RecyclerView as its only child. Pull-to-refresh comes
 * from the library, and callers configure the list through setLayoutManager, setAdapter or
 * getRecyclerView. A scroll listener asks for more items when a downward scroll reaches the end of
 * the list.
 */
package ts.novel.mfts.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class ScrollRefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public ScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires on every downward scroll step that ends at the bottom, so one fling can
                // call onLoadMore several times for the same load. Upward scrolls and
                // zero-distance scroll events never trigger it.
                if (dy > 0 && !view.canScrollVertically(1) && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
