/*
 * Binds a ranking group row: its picture, its title and the names of its first three books. The
 * picture path is joined to the fixed image host and loaded without cropping. The three book lines
 * are filled only when the bean's array has at least three entries.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class RankingSubCell extends ItemViewHolder<RankingCommBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView bookOneView;
    private TextView bookTwoView;
    private TextView bookThreeView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_rank_sub_cover);
        titleView = (TextView) findView(R.id.item_rank_sub_title);
        bookOneView = (TextView) findView(R.id.item_rank_sub_boo1);
        bookTwoView = (TextView) findView(R.id.item_rank_sub_boo2);
        bookThreeView = (TextView) findView(R.id.item_rank_sub_boo3);
    }

    @Override
    public void bindData(RankingCommBean bean, int position) {
        Glide.with(getContext())
                .load("http://statics.zhuishushenqi.com" + bean.getPicture())
                .placeholder(R.drawable.ic_book_loading)
                .error(R.drawable.ic_load_error)
                .into(coverView);
        titleView.setText(bean.getTitle());
        // With a null array or fewer than three names, the book views are not written and keep
        // their earlier text. With four or more names, only the first three are shown.
        if (bean.getBooks() != null && bean.getBooks().length >= 3) {
            bookOneView.setText(bean.getBooks()[0]);
            bookTwoView.setText(bean.getBooks()[1]);
            bookThreeView.setText(bean.getBooks()[2]);
        }
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ranking_sub;
    }
}
