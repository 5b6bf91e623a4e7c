/*
 * Adds finishRefresh, which hides the pull-to-refresh spinner, to the refreshable list.
 */
package ts.novel.mfts.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 书架列表：下拉刷新，刷新完成时收起
 */
public class MyScrollRefreshRecyclerView extends ScrollRefreshRecyclerView {
    public MyScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
