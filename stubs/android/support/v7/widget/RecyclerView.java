// Stand-in for the support library's RecyclerView (recyclerview-v7 is not served by Maven Central).
// It keeps the adapter/view-holder contract but does not recycle: every item of the adapter is
// created and bound, and laid out in a scrolling column, row or grid as its LayoutManager says.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Places its items in a LinearLayout inside a ScrollView or HorizontalScrollView, where the
 * library measures and positions its child views itself.
 */
public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout content;
    private int pendingScroll = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Waits for the layout that a data change asks for, to know the item tops. */
    public void scrollToPosition(int position) {
        pendingScroll = position;
        if (!isLayoutRequested()) {
            scrollToPending();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollToPending();
    }

    private void scrollToPending() {
        int position = pendingScroll;
        pendingScroll = -1;
        if (position < 0 || position >= holders.size() || scroller == null) {
            return;
        }
        View item = holders.get(position).itemView;
        View row = item.getParent() == content ? item : (View) item.getParent();
        scroller.scrollTo(vertical() ? 0 : row.getLeft(), vertical() ? row.getTop() : 0);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scroller != null && scroller.canScrollVertically(direction);
    }

    private boolean vertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.VERTICAL;
    }

    void rebuild() {
        if (layoutManager == null) {
            return;
        }
        // The scroller and its orientation are made only once, so a later layout manager of the
        // other orientation still gets the first scroller, unlike the library.
        if (scroller == null) {
            scroller = vertical() ? new ScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled(l - oldl, t - oldt);
                }
            } : new HorizontalScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled(l - oldl, t - oldt);
                }
            };
            content = new LinearLayout(getContext());
            content.setOrientation(vertical() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            scroller.addView(content, new ViewGroup.LayoutParams(vertical() ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT, vertical() ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = null;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewGroup parent = spans > 1 ? new LinearLayout(getContext()) : content;
            ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            Rect offsets = new Rect();
            // Every decoration writes into the same Rect, which is not cleared between them, so
            // the last one's values usually win; the library resets the Rect for each decoration
            // and adds the results up. Here the offsets then become the item's margins.
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, holder.itemView, this, new State());
            }
            if (spans > 1) {
                if (position % spans == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(spans);
                    content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                cell.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
                row.addView(holder.itemView, cell);
            } else {
                ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        vertical() ? LinearLayout.LayoutParams.MATCH_PARENT : given == null ? LinearLayout.LayoutParams.WRAP_CONTENT : given.width,
                        vertical() ? given == null ? LinearLayout.LayoutParams.WRAP_CONTENT : given.height : LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
                content.addView(holder.itemView, params);
            }
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : attached) {
                view.rebuild();
            }
        }

        /**
         * Rebuilds every item, where the library rebinds only the changed position.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /**
     * The library's OnScrollListener also has onScrollStateChanged; this stub only calls
     * onScrolled, from the inner scroller's scroll changes.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
