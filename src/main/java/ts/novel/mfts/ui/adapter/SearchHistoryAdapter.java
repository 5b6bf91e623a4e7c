/*
 * Shows saved search records in a RecyclerView, giving every row, whatever its view type, a new
 * SearchHistoryCell to draw it.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.adapter.holder.SearchHistoryCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseAdapter<SearchRecordBean> {

    @Override
    protected ItemHolder<SearchRecordBean> createItemDelegate(int viewType) {
        return new SearchHistoryCell();
    }
}
