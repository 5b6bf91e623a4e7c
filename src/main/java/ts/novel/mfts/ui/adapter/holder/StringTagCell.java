/*
 * Draws a plain string as a tag chip in the same layout as the liked-tag rows. bindData resets to
 * the unselected colours every time, so setSelectedStyle has to be called after binding for a chip
 * to stay selected.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class StringTagCell extends ItemViewHolder<String> {

    private TextView titleView;

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.tag_title);
    }

    @Override
    public void bindData(String bean, int position) {
        titleView.setText(bean);
        titleView.setTextColor(getContext().getResources().getColor(R.color.like_book_title));
        titleView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_like_tag_tv_unselected));
    }

    @Override
    public void onRecycle(int positoin) {
    }

    /**
     * Switches to white text on the filled background; a later bind reverts it.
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
