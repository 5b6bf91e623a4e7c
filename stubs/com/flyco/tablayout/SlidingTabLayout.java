// Stand-in for FlycoTabLayout's SlidingTabLayout (not served by any registry): a row of tabs, one
// per page title of a ViewPager, that switches the pager and marks the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private int selected = -1;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The pager keeps one page listener, which its screen may set, so the current page is
        // followed before each draw.
        pager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                select(pager.getCurrentItem());
                return true;
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Colors and text sizes are fixed here, while the library takes them from layout
            // attributes, which this stub ignores.
            tab.setTextColor(i == position ? Color.WHITE : 0xFF4A1512);
            tab.setTextSize(i == position ? 18 : 15);
        }
    }
}
