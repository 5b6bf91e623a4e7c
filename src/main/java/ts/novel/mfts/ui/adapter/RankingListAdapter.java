/*
 * Lists the BookCommListBean books of one ranking, creating a new RankingCell for each row
 * whatever the view type.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.holder.RankingCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 一个排行榜里的书（可夹有广告）
 */
public class RankingListAdapter extends BaseAdapter<BookCommListBean> {

    @Override
    protected ItemHolder<BookCommListBean> createItemDelegate(int viewType) {
        return new RankingCell();
    }
}
