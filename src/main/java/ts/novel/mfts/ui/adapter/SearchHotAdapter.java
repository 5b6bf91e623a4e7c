/*
 * Shows hot search terms, with every row drawn by a new SearchHotCell regardless of the view type
 * asked for.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.ui.adapter.holder.SearchHotCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 搜索热词
 */
public class SearchHotAdapter extends BaseAdapter<SearchHotBean> {

    @Override
    protected ItemHolder<SearchHotBean> createItemDelegate(int viewType) {
        return new SearchHotCell();
    }
}
