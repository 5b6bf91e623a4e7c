/*
 * Shows novel search results, creating one SearchBookResultCell per row, the same for every view
 * type the base adapter asks for.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.ui.adapter.holder.SearchBookResultCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 小说的搜索结果
 */
public class SearchResultAdapter extends BaseAdapter<SearchBookBean> {

    @Override
    protected ItemHolder<SearchBookBean> createItemDelegate(int viewType) {
        return new SearchBookResultCell();
    }
}
