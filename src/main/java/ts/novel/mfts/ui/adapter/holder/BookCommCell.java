/*
 * Binds a BookCommListBean to a search-result style row showing the cover image, title, author and
 * short intro. initViews looks up the four views once, and bindData fills them for each item. The
 * cover is fetched through Glide from a fixed image host with the bean's cover path appended.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class BookCommCell extends ItemViewHolder<BookCommListBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private TextView introView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_search_cover);
        titleView = (TextView) findView(R.id.item_search_title);
        authorView = (TextView) findView(R.id.item_search_author);
        introView = (TextView) findView(R.id.item_search_content);
    }

    @Override
    public void bindData(BookCommListBean bean, int position) {
        // The cover path is relative, so it is appended to the fixed host prefix. A placeholder
        // shows while loading, an error image shows if the fetch fails, and centerCrop fills the
        // image view.
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + bean.getCover())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .centerCrop()
                .into(coverView);
        titleView.setText(bean.getTitle());
        authorView.setText(bean.getAuthor());
        introView.setText(bean.getShortIntro());
    }

    /**
     * Left empty; every bind overwrites all four views.
     */
    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_result;
    }
}
