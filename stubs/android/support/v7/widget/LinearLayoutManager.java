// Stand-in for the support library's LinearLayoutManager (recyclerview-v7 is not served by Maven
// Central): tells the RecyclerView stand-in to lay its items out in a column or a row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, while the library reverses the item order when it is
        // true.
        this.orientation = orientation;
    }
}
