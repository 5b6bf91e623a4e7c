/*
 * Shows one past search as a single line of text taken from the record's search content.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

public class SearchHistoryCell extends ItemViewHolder<SearchRecordBean> {
    private TextView titleView;

    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.item_search_title);
    }

    @Override
    public void bindData(SearchRecordBean bean, int position) {
        // The text is the only thing rebound, so a reused row needs nothing else reset.
        titleView.setText(bean.getSearchContent());
    }

    @Override
    public void onRecycle(int positoin) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_searchbook_history;
    }
}
