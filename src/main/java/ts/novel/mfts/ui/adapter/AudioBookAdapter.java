/*
 * Lists BookBean audiobooks, and every row of any view type is built by a new BookHolder. The
 * holder looks up its four views once in initViews and then fills them for each item in bindData.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.BookBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 分类下的有声书列表
 */
public class AudioBookAdapter extends BaseAdapter<BookBean> {

    @Override
    protected ItemHolder<BookBean> createItemDelegate(int viewType) {
        return new BookHolder<>();
    }

    /**
     * 一行有声书：封面、书名、主播与状态、简介
     */
    static class BookHolder<T extends BookBean> extends ItemViewHolder<T> {
        private ImageView cover;
        private TextView title;
        private TextView author;
        private TextView intro;

        @Override
        public void initViews() {
            cover = findView(R.id.item_book_cover);
            title = findView(R.id.item_book_title);
            // The author and status line goes into the view with id item_book_type.
            author = findView(R.id.item_book_type);
            intro = findView(R.id.item_book_intro);
        }

        @Override
        public void bindData(T data, int pos) {
            // Glide shows the ic_book_cover placeholder until the cover URL has loaded.
            Glide.with(getContext()).load(data.getCover()).placeholder(R.drawable.ic_book_cover).into(cover);
            title.setText(data.getTitle());
            // Author and status are joined with " · ", so author "A" with status "Done" gives "A ·
            // Done"; a null value prints as "null" through string concatenation.
            author.setText(data.getAuthor() + " · " + data.getStatus());
            intro.setText(data.getIntro());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_update_book;
        }
    }
}
