/*
 * Tab strip that follows a ViewPager: a row of equal-width titles, an indicator line under the
 * selected title, and optional dividers below. setViewPager builds the titles and ties title
 * clicks and a pre-draw check to the pager. Every path ends in select, which restyles the titles
 * and posts the line's width and offset. The line stays zero-sized until setNavLine gives it a
 * height.
 */
package ts.novel.mfts.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：标题、选中颜色与字号、选中标签下的指示线
 */
public class NavitationLayout extends LinearLayout {
    /**
     * Height 0 with weight 1 makes the title row take the space left above the line in this
     * vertical layout.
     */
    private final LinearLayout titleBar;
    private final View navLine;
    private TextView[] titles = new TextView[0];
    private int unselectColor;
    private int selectColor;
    private int unselectSize;
    private int selectSize;
    /**
     * The pre-draw check compares against this index, so restyling runs only when the pager's page
     * actually changes.
     */
    private int selected;

    public NavitationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        navLine = new View(context);
        addView(navLine, new LayoutParams(0, 0));
    }

    /**
     * The color arguments are resource ids resolved here, and the sizes are in sp. A repeated call
     * rebuilds the title row from texts.
     */
    public void setViewPager(Context context, String[] texts, final ViewPager viewPager, int unselectColorRes,
                             int selectColorRes, int unselectTextSize, int selectTextSize, int currentPosition,
                             int widthOffset, final boolean smoothScroll) {
        unselectColor = context.getResources().getColor(unselectColorRes);
        selectColor = context.getResources().getColor(selectColorRes);
        unselectSize = unselectTextSize;
        selectSize = selectTextSize;
        titleBar.removeAllViews();
        titles = new TextView[texts.length];
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            titles[i] = new TextView(context);
            titles[i].setText(texts[i]);
            titles[i].setGravity(Gravity.CENTER);
            titles[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, smoothScroll);
                }
            });
            // Width 0 with weight 1 splits the row evenly, which matches the line width computed
            // in select.
            titleBar.addView(titles[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // support-v4's ViewPager keeps a single page listener, which the screens set themselves, so
        // the selected page is followed before each draw instead.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Catches page changes from swipes as well as from title clicks before the frame
                // is drawn; returning true lets the draw go ahead.
                if (viewPager.getCurrentItem() != selected) {
                    select(viewPager.getCurrentItem());
                }
                return true;
            }
        });
        select(currentPosition);
    }

    /**
     * height is in dp, so 2 at density 3 gives a 6-pixel line. Weight 0 keeps that height fixed
     * while the title row takes the rest.
     */
    public void setNavLine(Activity activity, int height, int colorRes, int currentPosition) {
        navLine.setBackgroundColor(activity.getResources().getColor(colorRes));
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams(0, (int) (height * density));
        params.weight = 0;
        navLine.setLayoutParams(params);
        select(currentPosition);
    }

    /**
     * 标签栏底部的分隔线
     */
    public void setBgLine(Context context, int height, int colorRes) {
        // Each call appends another line below the indicator.
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(colorRes));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (height * context.getResources().getDisplayMetrics().density)));
    }

    private void select(final int position) {
        selected = position;
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(i == position ? selectColor : unselectColor);
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectSize : unselectSize);
        }
        // Posted so getWidth has a laid-out value. With a width of 1080 pixels and 3 titles, the
        // line is 360 wide, and position 2 gives it a leftMargin of 720.
        post(new Runnable() {
            @Override
            public void run() {
                // With no titles yet there is no width to split, so the line is left as it is.
                if (titles.length == 0) {
                    return;
                }
                int width = getWidth() / titles.length;
                LayoutParams params = (LayoutParams) navLine.getLayoutParams();
                params.width = width;
                params.leftMargin = width * position;
                navLine.setLayoutParams(params);
            }
        });
    }
}
