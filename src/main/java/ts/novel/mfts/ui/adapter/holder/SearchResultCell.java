/*
 * Binds a BookCommListBean to the search-result layout, filling the cover from the fixed image
 * host via Glide, then the title, author and short intro.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class SearchResultCell extends ItemViewHolder<BookCommListBean> {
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
        // The cover path is relative and is appended to the host prefix; centerCrop fills the
        // view.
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

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_result;
    }
}
