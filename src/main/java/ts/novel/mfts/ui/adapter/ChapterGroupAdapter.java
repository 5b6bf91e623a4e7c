/*
 * Lists ready-made range labels as plain strings, one TextView per row. The adapter does no
 * counting, so any grouping of chapters comes from the caller, and its strings appear exactly as
 * given.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.TextView;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 选择章节范围（每20章一组）
 */
public class ChapterGroupAdapter extends BaseAdapter<String> {

    @Override
    protected ItemHolder<String> createItemDelegate(int viewType) {
        // The anonymous holder finds its view once in initViews and reuses it each time bindData
        // sets the text.
        return new ItemViewHolder<String>() {
            private TextView range;

            @Override
            public void initViews() {
                range = findView(R.id.item_chapter_group);
            }

            @Override
            public void bindData(String data, int pos) {
                range.setText(data);
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_chapter_group;
            }
        };
    }
}
