/*
 * Shows a book's chapters in a bottom sheet list that can be flipped between stored order and
 * reverse order, marks one chapter as selected, and reports picks back through
 * OnChapterSelectedListener. The chapter list handed to the constructor is kept and read by every
 * step, and selectChapter writes the selected flag straight onto its ChapterBean items. The
 * descending flag decides both how rows are filled into the adapter and how a row position is
 * turned back into a chapter index.
 */
package ts.novel.mfts.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.ui.adapter.PlayChapterAdapter;
import ts.novel.mfts.ui.base.BaseDialog;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;

/**
 * 章节列表对话框 - 支持正序/倒序切换
 */
public class PlayChapterListDialog extends BaseDialog {

    @BindView(R.id.play_list_view)
    View mView;
    @BindView(R.id.list_order_btn)
    LinearLayout mOrderBtn;
    @BindView(R.id.list_order_btn_tv)
    TextView mOrderBtnTv;
    @BindView(R.id.list_order_btn_iv)
    ImageView mOrderBtnIv;
    @BindView(R.id.list_scroll_rv)
    RecyclerView mChapterRv;
    @BindView(R.id.play_list_close)
    RelativeLayout mBackBtn;

    private PlayChapterAdapter adapter;
    /**
     * Kept as given; its order is the ascending order, and both the reversal and the index mapping
     * count from its size.
     */
    private List<ChapterBean> chapters;
    /**
     * False means rows follow the list order; true means row 0 holds the last chapter.
     */
    private boolean descending = false;
    private OnChapterSelectedListener listener;

    public PlayChapterListDialog(@NonNull Context context, List<ChapterBean> chapters) {
        super(context, R.style.PlayDialogStyle);
        this.chapters = chapters;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Stretches the window to full width, sizes it to its content's height and anchors it to
        // the bottom of the screen.
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new PlayChapterAdapter();
        mChapterRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mChapterRv.setAdapter(adapter);
        // The list starts in ascending order because descending begins false.
        adapter.setData(chapters);
    }

    @Override
    protected void onStartListen() {
        super.onStartListen();
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the order and rebuilds the rows from the chapter list, so the
                // adapter is refilled in the new order every time.
                if (descending) {
                    descending = false;
                    mOrderBtnTv.setText("正序");
                    mOrderBtnIv.setBackgroundResource(R.drawable.ic_positive_sequence);
                    adapter.setData(chapters);
                } else {
                    descending = true;
                    mOrderBtnTv.setText("倒叙");
                    mOrderBtnIv.setBackgroundResource(R.drawable.ic_bookdetail_flashback);
                    // Clears, then appends from the last chapter down; with 3 chapters the rows
                    // become chapters 2, 1, 0.
                    adapter.clear();
                    for (int i = chapters.size() - 1; i >= 0; i--) {
                        adapter.addItem(chapters.get(i));
                    }
                }
            }
        });

        // The selection is applied before the listener runs, so the list is already refilled and
        // scrolled when the listener is notified. A row of the reversed list counts from the end.
        adapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // With 10 chapters in reverse order, tapping row 3 selects chapter 10 - 1 - 3 = 6.
                int index = descending ? chapters.size() - 1 - position : position;
                selectChapter(index);
                if (listener != null) {
                    listener.onChapterSelected(index);
                }
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 选中章节（可在外部调用以更新列表）
     */
    public void selectChapter(int position) {
        // Clears every flag first so exactly one chapter ends up selected. The position must lie
        // in 0..size-1, or List.get throws, and initView must already have set up the adapter and
        // mChapterRv.
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).setSelected(false);
        }
        chapters.get(position).setSelected(true);

        if (descending) {
            // Rebuilds the reversed rows so the new flags show, then scrolls to the row that holds
            // the chapter: with 10 chapters, chapter 2 sits at row 7.
            adapter.clear();
            for (int i = chapters.size() - 1; i >= 0; i--) {
                adapter.addItem(chapters.get(i));
            }
            // 倒序列表中该章节所在的位置
            mChapterRv.scrollToPosition(chapters.size() - 1 - position);
        } else {
            // In ascending order the row and the chapter index are the same, so the position is
            // scrolled to directly.
            adapter.setData(chapters);
            mChapterRv.scrollToPosition(position);
        }
    }

    /**
     * 章节选择监听器
     */
    public interface OnChapterSelectedListener {
        void onChapterSelected(int position);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notification.
     */
    public void setChapterSelectListener(OnChapterSelectedListener l) {
        this.listener = l;
    }
}
