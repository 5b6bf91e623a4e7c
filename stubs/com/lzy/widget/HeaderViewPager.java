// Stand-in for the lzy HeaderViewPager library (not served by any registry): a vertical layout of
// a header over a pager. It reports how far the header has been scrolled away (0 to its height) to
// its OnScrollListener; the page itself scrolls inside the current scrollable container.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {
    private OnScrollListener listener;
    private HeaderScrollHelper.ScrollableContainer container;
    private int topOffset;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxY = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - topOffset);
        int currentY = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, currentY);
        if (listener != null) {
            listener.onScroll(currentY, maxY);
        }
    }
}
