// Stand-in for the lzy HeaderViewPager library (not served by any registry): the page that
// HeaderViewPager scrolls together with its header.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
