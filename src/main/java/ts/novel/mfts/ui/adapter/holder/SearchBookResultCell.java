/*
 * Binds a SearchBookBean to the shared search-result layout with cover, title, author and short
 * intro. initViews looks up the views once, and bindData overwrites all four for each item, so a
 * reused row carries nothing over.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class SearchBookResultCell extends ItemViewHolder<SearchBookBean> {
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
    public void bindData(SearchBookBean bean, int position) {
        // The cover path is joined to the fixed image host, with a placeholder while loading, an
        // error drawable on failure and a centered crop to fill the view.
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
