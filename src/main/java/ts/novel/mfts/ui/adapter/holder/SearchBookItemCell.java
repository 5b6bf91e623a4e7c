/*
 * Binds one search hit from SearchBookPackage.BooksBean: cover, title and a one-line brief. The
 * brief comes from a string resource template filled with follower count, retention ratio and
 * author, in that order, so the template's placeholders must take the same order.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.packages.SearchBookPackage;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class SearchBookItemCell extends ItemViewHolder<SearchBookPackage.BooksBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView briefView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_rank_sub_cover);
        titleView = (TextView) findView(R.id.search_book_tv_name);
        briefView = (TextView) findView(R.id.search_book_tv_brief);
    }

    @Override
    public void bindData(SearchBookPackage.BooksBean bean, int position) {
        // The cover path is relative and is appended to the fixed image host; no crop is applied
        // here.
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + bean.getCover())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .into(coverView);

        titleView.setText(bean.getTitle());
        briefView.setText(getContext().getString(R.string.nb_search_book_brief,
                bean.getLatelyFollower(), bean.getRetentionRatio(), bean.getAuthor()));
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_book;
    }
}
