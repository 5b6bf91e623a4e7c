/*
 * Binds one category tile: a cover via Glide, the name, and the book count with a 本 suffix. A hot
 * badge, hidden in initViews, is shown only at fixed positions that depend on the category type.
 */
package ts.novel.mfts.ui.adapter.holder;

import com.bumptech.glide.Glide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class BookSortHolder extends ItemViewHolder<BookSortBean> {
    private ImageView cover;
    private ImageView hotIcon;
    private TextView title, size;

    public BookSortHolder() {
    }

    @Override
    public void initViews() {
        cover= (ImageView) findView(R.id.item_man_ct_img);
        hotIcon = (ImageView) findView(R.id.item_man_ct_hot);
        title = (TextView) findView(R.id.item_man_ct_title);
        size = (TextView) findView(R.id.item_man_ct_size);
        hotIcon.setVisibility(View.GONE);
    }

    @Override
    public void bindData(BookSortBean item, int pos) {
        Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + item.getBookCover())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .into(cover);
        // For "male", positions 0, 2, 3, 5 and 6 show the badge, and for "female", positions 0, 1,
        // 5 and 6 do; "press" never does. Any other type leaves the badge as it was, which on a
        // reused holder is the previous row's state.
        if (item.getType().equals("male")) {
            if (pos == 0 || pos == 2 || pos == 3 || pos == 5 || pos == 6)
                hotIcon.setVisibility(View.VISIBLE);
            else
                hotIcon.setVisibility(View.GONE);
        }

        if (item.getType().equals("female")) {
            if (pos == 0 || pos == 1 || pos == 5|| pos == 6)
                hotIcon.setVisibility(View.VISIBLE);
            else
                hotIcon.setVisibility(View.GONE);
        }

        if (item.getType().equals("press") ) {
            hotIcon.setVisibility(View.GONE);
        }

        title.setText(item.getName());
        size.setText(item.getBookCount() + "本");

    }

    public void onItemSelected(int pos) {
    }

    public void reset() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_man_ct;
    }
}
