// Stand-in for MZBannerView (the library is not served by any registry): a ViewPager of banner
// pages made by the given holders, that turns to the next page every delay while started (back to
// the first after the last when it loops) and reports taps on a page.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a plain ViewPager and draws no page indicator, unlike the library's banner, which can
 * show one.
 */
public class MZBannerView<T> extends FrameLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager pager;
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private List<T> pages = new ArrayList<>();
    private BannerPageClickListener clickListener;
    private boolean canLoop = true;
    private int delay = 3000;
    private boolean started;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            if (next < pages.size() || canLoop) {
                // The adapter's count is just the page count, so looping from the last page calls
                // setCurrentItem(0): with 3 pages, item 2 gives next 3 and 3 % 3 = 0, a scroll
                // back across every page, whereas the library multiplies its count to fake an
                // endless pager.
                pager.setCurrentItem(next % pages.size());
                postDelayed(this, delay);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (ViewPager.OnPageChangeListener listener : pageListeners) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager.OnPageChangeListener listener : pageListeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : pageListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delay) {
        this.delay = delay;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void setPages(List<T> data, final MZHolderCreator creator) {
        pages = new ArrayList<>(data);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                page.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (started) {
            start();
        }
    }

    public void start() {
        started = true;
        removeCallbacks(turn);
        if (pages.size() > 1) {
            postDelayed(turn, delay);
        }
    }

    public void pause() {
        started = false;
        removeCallbacks(turn);
    }
}
