/*
 * Shared row for the collection, history and download lists. Subclasses override bindData and pass
 * a cover URL, title and note text to bind, which fills the views that initViews found.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 收藏、历史、下载记录的一行：封面、书名与说明
 */
abstract class RecordHolder<T> extends ItemViewHolder<T> {
    private ImageView cover;
    private TextView title;
    private TextView note;

    @Override
    public void initViews() {
        cover = findView(R.id.item_book_cover);
        title = findView(R.id.item_book_title);
        note = findView(R.id.item_book_type);
    }

    /**
     * Relies on initViews having set the fields first; the note lands in the item_book_type view
     * of item_audio_book.
     */
    void bind(String coverUrl, String bookTitle, String text) {
        Glide.with(getContext()).load(coverUrl).placeholder(R.drawable.ic_book_cover).into(cover);
        title.setText(bookTitle);
        note.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_audio_book;
    }
}
