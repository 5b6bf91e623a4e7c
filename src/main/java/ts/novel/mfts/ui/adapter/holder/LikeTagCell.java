/*
 * Draws one tag chip from LikeTagBean. bindData always paints the unselected style, so a caller
 * that wants a selected chip must call setSelectedStyle after binding; otherwise the next bind
 * undoes it.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.LikeTagBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class LikeTagCell extends ItemViewHolder<LikeTagBean> {
    private TextView titleView;

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.tag_title);
    }

    @Override
    public void bindData(LikeTagBean bean, int position) {
        titleView.setText(bean.getName());
        // Resetting to unselected colours here means a reused holder never carries a previous
        // row's selected look.
        titleView.setTextColor(getContext().getResources().getColor(R.color.like_book_title));
        titleView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_like_tag_tv_unselected));
    }

    @Override
    public void onRecycle(int positoin) {
    }

    /**
     * Switches to white text on the filled tag background; this lasts only until the next
     * bindData.
     */
    public void setSelectedStyle() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.white));
        titleView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_like_tag_tv));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_like_tag;
    }
}
