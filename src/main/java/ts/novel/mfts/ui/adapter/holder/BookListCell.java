/*
 * Fills a book list row from BookListBean with a cover, title, description and two count labels.
 * Views are looked up once in initViews and reused by every bindData call.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class BookListCell extends ItemViewHolder<BookListBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView introView;
    private TextView bookCountView;
    private TextView collectCountView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.like_cover);
        titleView = (TextView) findView(R.id.like_title);
        introView = (TextView) findView(R.id.like_intro);
        bookCountView = (TextView) findView(R.id.like_book_count);
        collectCountView = (TextView) findView(R.id.like_collect_number);
    }

    @Override
    public void bindData(BookListBean bean, int position) {
        // The cover path is relative, so it is prefixed with the fixed image host; placeholder and
        // error drawables cover loading and failure.
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + bean.getCover())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .centerCrop()
                .into(coverView);
        titleView.setText(bean.getTitle());
        introView.setText(bean.getDesc());
        // The counts are joined into fixed Chinese labels: a bean with 12 books shows 共12本书, and
        // 340 collectors shows 340人收藏.
        bookCountView.setText("共" + bean.getBookCount() + "本书");
        collectCountView.setText(bean.getCollectorCount() + "人收藏");
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_booklike;
    }
}
