/*
 * Lists RankingCommBean rankings, and each row of every view type is a new RankingSubCell.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.adapter.holder.RankingSubCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 排行榜列表
 */
public class RankingAdapter extends BaseAdapter<RankingCommBean> {

    @Override
    protected ItemHolder<RankingCommBean> createItemDelegate(int viewType) {
        return new RankingSubCell();
    }
}
