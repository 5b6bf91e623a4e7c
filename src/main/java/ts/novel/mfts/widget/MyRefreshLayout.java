/*
 * FrameLayout that covers its content with a full-size, centered TextView while loading or after
 * an error, and removes that view once loading finishes. The error flag set by show decides
 * whether a tap on the overlay reloads. Subclasses hook show and onStateClick to add more states.
 */
package ts.novel.mfts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ts.novel.mfts.R;

/**
 * 包住内容的布局：加载中、加载失败（点击重新加载）、加载完成三种状态
 */
public class MyRefreshLayout extends FrameLayout {
    /**
     * The overlay is attached only while a state is shown, so the wrapped content is uncovered
     * whenever it is detached.
     */
    protected final TextView stateView;
    private ReloadingListener reloadingListener;
    private boolean error;

    public interface ReloadingListener {
        void onReload();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundResource(R.color.white);
        stateView.setTextColor(getResources().getColor(R.color.text_minor));
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStateClick();
            }
        });
    }

    /**
     * Taps while loading do nothing. After an error the overlay switches to loading before
     * onReload runs, so a second tap is ignored unless the reload fails again.
     */
    protected void onStateClick() {
        if (error && reloadingListener != null) {
            showLoading();
            reloadingListener.onReload();
        }
    }

    public void setOnReloadingListener(ReloadingListener listener) {
        reloadingListener = listener;
    }

    public void showLoading() {
        show(R.string.state_loading, false);
    }

    public void showError() {
        show(R.string.state_error, true);
    }

    public void showFinish() {
        error = false;
        removeView(stateView);
    }

    protected void show(int text, boolean error) {
        this.error = error;
        stateView.setText(text);
        // Added once and last, so it sits above the content; later states only change its text.
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
