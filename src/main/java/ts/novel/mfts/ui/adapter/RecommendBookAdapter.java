/*
 * Shows recommended novels on the book detail screen, and each BookListBean row is a new
 * RecommendHolder.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.ui.adapter.holder.RecommendHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书籍详情的推荐小说
 */
public class RecommendBookAdapter extends BaseAdapter<BookListBean> {

    @Override
    protected ItemHolder<BookListBean> createItemDelegate(int viewType) {
        return new RecommendHolder();
    }
}
