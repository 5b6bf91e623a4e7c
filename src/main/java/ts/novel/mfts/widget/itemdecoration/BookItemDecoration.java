/*
 * Leaves a gap of about 1dp under every RecyclerView row, the last one included.
 */
package ts.novel.mfts.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表每一行下方留出 1dp 的分隔
 */
public class BookItemDecoration extends RecyclerView.ItemDecoration {
    private final int divider;

    public BookItemDecoration(Context context) {
        // Rounded to whole pixels but never below one: density 0.75 gives 1 and density 2.625
        // gives 3.
        divider = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; the decoration draws nothing itself.
        outRect.set(0, 0, 0, divider);
    }
}
