/*
 * Custom view that splits a chapter's text into fixed-width lines and pages and draws one page at
 * a time. openChapter and size changes both run layoutPages, which rebuilds the pages and clamps
 * the current page. next and prev move within the chapter and hand over to the listener at either
 * end. Taps in the left, middle and right thirds drive prev, onCenterClick and next. notifyPage
 * redraws, puts the page text into the content description and reports the page.
 */
package ts.novel.mfts.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读页：把一章的正文按控件大小排成若干页，点击左右两侧翻页，点击中间呼出菜单。
 * 翻过本章的最后一页（或第一页）时通知去读下一章（或上一章）。
 */
public class PageView extends View {
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each page is a list of lines. The list is never empty after layoutPages, which adds one
     * blank page for empty text.
     */
    private final List<List<String>> pages = new ArrayList<>();
    private String title = "";
    private String content = "";
    private int page;
    /**
     * Page requested for the next layout; a negative or too-large value means the last page.
     */
    private int pendingPage;
    private OnPageListener listener;

    public interface OnPageListener {
        void onPageChange(int page, int pageCount);

        void onPrevChapter();

        void onNextChapter();

        void onCenterClick();
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity follows the user's font-size setting; at 3.0 the body text is 54 px and
        // the title 42 px.
        float density = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        titlePaint.setTextSize(14 * density);
        titlePaint.setColor(Color.GRAY);
    }

    public void setOnPageListener(OnPageListener listener) {
        this.listener = listener;
    }

    /**
     * 显示一章，从第 page 页开始（超出时为最后一页，负数为最后一页）
     */
    public void openChapter(String title, String content, int page) {
        this.title = title;
        this.content = content;
        pendingPage = page;
        // Pages are built at once from the current size. Before the first layout the width and
        // height are 0, so every page holds a single character until onSizeChanged lays the text
        // out again.
        layoutPages();
    }

    public int getPageCount() {
        return pages.size();
    }

    public int getCurrentPage() {
        return page;
    }

    public void setPage(int page) {
        if (page >= 0 && page < pages.size()) {
            this.page = page;
            notifyPage();
        }
    }

    public void next() {
        // On the last page the listener is asked for the next chapter instead, and the view stays
        // as it is until openChapter is called.
        if (page < pages.size() - 1) {
            setPage(page + 1);
        } else if (listener != null) {
            listener.onNextChapter();
        }
    }

    public void prev() {
        if (page > 0) {
            setPage(page - 1);
        } else if (listener != null) {
            listener.onPrevChapter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the page index, not the reading position, so after a resize the same index may
        // show different text. It is clamped to the last page if fewer pages remain.
        pendingPage = page;
        layoutPages();
    }

    /**
     * 按每行可放的字数与每页可放的行数分页；分段处换行
     */
    private void layoutPages() {
        pages.clear();
        float textSize = textPaint.getTextSize();
        int padding = (int) textSize;
        // Treats each character as about textSize wide, as with full-width text. Width 1080 and
        // text size 54 give padding 54 and (1080 - 108) / 54 = 18 characters per line.
        int perLine = Math.max(1, (int) ((getWidth() - 2 * padding) / textSize));
        // Lines are 1.5 text sizes high, leaving room for the title and the page counter. Height
        // 1920 gives (1920 - 162) / 81 = 21, minus one, so 20 lines per page.
        int perPage = Math.max(1, (int) ((getHeight() - 3 * padding) / (textSize * 1.5f)) - 1);
        List<String> lines = new ArrayList<>();
        for (String paragraph : content.split("\n")) {
            // Each kept paragraph starts with two ideographic spaces as an indent; paragraphs that
            // are blank after trimming are skipped.
            String text = "\u3000\u3000" + paragraph.trim();
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            // Hard split every perLine characters with no word breaking; 40 characters at 18 per
            // line make lines of 18, 18 and 4.
            for (int i = 0; i < text.length(); i += perLine) {
                lines.add(text.substring(i, Math.min(text.length(), i + perLine)));
            }
        }
        for (int i = 0; i < lines.size(); i += perPage) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)));
        }
        if (pages.isEmpty()) {
            pages.add(new ArrayList<>());
        }
        // Example: pendingPage 5 with only 3 pages gives page 2.
        page = pendingPage < 0 || pendingPage >= pages.size() ? pages.size() - 1 : pendingPage;
        notifyPage();
    }

    private void notifyPage() {
        invalidate();
        // 朗读时读出当前页的文字
        StringBuilder text = new StringBuilder();
        // The lines are joined without separators, so text split across lines reads back whole.
        for (String line : pages.get(page)) {
            text.append(line);
        }
        setContentDescription(text);
        if (listener != null) {
            listener.onPageChange(page, pages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = textPaint.getTextSize();
        // Baselines step down 1.5 text sizes from the title line, matching the line height assumed
        // in layoutPages.
        float y = textSize * 1.5f;
        canvas.drawText(title, textSize, y, titlePaint);
        if (pages.isEmpty()) {
            return;
        }
        for (String line : pages.get(page)) {
            y += textSize * 1.5f;
            canvas.drawText(line, textSize, y, textPaint);
        }
        canvas.drawText((page + 1) + "/" + pages.size(), getWidth() - 4 * textSize, getHeight() - textSize, titlePaint);
    }

    /**
     * Acts only on the finger lift. Returning true for every event keeps the gesture coming to
     * this view, so ACTION_UP arrives. At width 1080, x below 360 goes back, x above 720 goes
     * forward, and anything between opens the menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            if (x < getWidth() / 3f) {
                prev();
            } else if (x > getWidth() * 2 / 3f) {
                next();
            } else if (listener != null) {
                listener.onCenterClick();
            }
        }
        return true;
    }
}
