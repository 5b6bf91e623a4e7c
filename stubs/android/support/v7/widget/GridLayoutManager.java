// Stand-in for the support library's GridLayoutManager (recyclerview-v7 is not served by Maven
// Central): tells the RecyclerView stand-in to lay its items out in rows of spanCount cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
