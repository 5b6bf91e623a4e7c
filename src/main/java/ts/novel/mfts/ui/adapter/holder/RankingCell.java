/*
 * Binds a ranking row for a BookCommListBean, choosing the cover source and follower label by
 * whether the item is an advert. Non-advert covers are relative paths joined to a fixed image
 * host. Both kinds go through Glide with the same placeholder, error image and centerCrop, and
 * title, author and intro are set the same way for both.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class RankingCell extends ItemViewHolder<BookCommListBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private TextView introView;
    private TextView numberView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_ranking_cover);
        titleView = (TextView) findView(R.id.item_ranking_title);
        authorView = (TextView) findView(R.id.item_ranking_author);
        introView = (TextView) findView(R.id.item_ranking_intro);
        numberView = (TextView) findView(R.id.item_ranking_number);
    }

    @Override
    public void bindData(BookCommListBean bean, int position) {
        //广告条目的封面直接使用完整地址
        if (bean.isAD()) {
            Glide.with(getContext())
                    .load(bean.getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .centerCrop()
                    .into(coverView);
            // Advert rows present the follower count as recommendations; for example, 85 gives
            // 85人推荐.
            numberView.setText(bean.getLatelyFollower() + "人推荐");
        } else {
            Glide.with(getContext())
                    .load("http://statics.zhuishushenqi.com" + bean.getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .centerCrop()
                    .into(coverView);
            // Ordinary rows present it as current readers; for example, 1200 gives 1200人在追.
            numberView.setText(bean.getLatelyFollower() + "人在追");
        }
        titleView.setText(bean.getTitle());
        authorView.setText(bean.getAuthor());
        introView.setText(bean.getShortIntro());

    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ranking;
    }
}
