// Stand-in for the lzy HeaderViewPager library (not served by any registry): a vertical layout of
// a header over a pager. It reports how far the header has been scrolled away (0 to its height) to
// its OnScrollListener. A vertical drag scrolls the header away first (and back once the current
// scrollable container is at its top); the rest of the drag scrolls the page inside that container.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {
    private OnScrollListener listener;
    private HeaderScrollHelper.ScrollableContainer container;
    private int topOffset;
    private float lastY;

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

    private int maxY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - topOffset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int dy = Math.round(lastY - event.getY());
        lastY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dy != 0) {
            View page = container == null ? null : container.getScrollableView();
            if (dy > 0 ? getScrollY() < maxY() : getScrollY() > 0 && (page == null || !page.canScrollVertically(-1))) {
                scrollTo(0, getScrollY() + dy);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxY = maxY();
        int currentY = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, currentY);
        if (listener != null) {
            listener.onScroll(currentY, maxY);
        }
    }
}
