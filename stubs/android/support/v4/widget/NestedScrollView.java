// Stand-in for the support library's NestedScrollView (not in the served support-v4 19.1.0): a
// vertical ScrollView.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    /**
     * A plain ScrollView, without the library's nested scrolling.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
