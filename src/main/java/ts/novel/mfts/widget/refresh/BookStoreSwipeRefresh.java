/*
 * SwipeRefreshLayout subclass with only the XML-inflation constructor; the refreshing behaviour is
 * the library's.
 */
package ts.novel.mfts.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 书城与排行列表的下拉刷新
 */
public class BookStoreSwipeRefresh extends SwipeRefreshLayout {

    public BookStoreSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
