/*
 * Shows a hot search word with a rank marker. The top three positions get their own icons and hide
 * the number, and later positions show a one-based number. The number view starts hidden in
 * initViews, and each branch sets its visibility again because holders are reused across
 * positions.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class SearchHotCell extends ItemViewHolder<SearchHotBean> {
    private ImageView coverView;
    private TextView titleView;
    private TextView numberView;

    @Override
    public void initViews() {
        coverView = (ImageView) findView(R.id.item_search_hot_img);
        titleView = (TextView) findView(R.id.item_search_book_hot_title);
        numberView = (TextView) findView(R.id.item_search_hot_number);
        numberView.setVisibility(View.GONE);
    }

    @Override
    public void bindData(SearchHotBean bean, int position) {
        if (position == 0) {
            coverView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_searchbook_hot1));
            numberView.setVisibility(View.GONE);
        } else if (position == 1) {
            coverView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_searchbook_hot2));
            numberView.setVisibility(View.GONE);
        } else if (position == 2) {
            coverView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_searchbook_hot3));
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.VISIBLE);
            // Position is zero-based, so the fourth row (position 3) shows 4. The addition happens
            // before the join with the empty string, giving "4" rather than "31".
            numberView.setText(position + 1 + "");
        }
        titleView.setText(bean.getWord());
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_searchbook_hot;
    }
}
