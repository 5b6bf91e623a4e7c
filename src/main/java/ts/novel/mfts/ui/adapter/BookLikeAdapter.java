/*
 * Adapter for BookLikeDetialBean rows; each created row gets its own new BookLikeSubHolder,
 * whatever the view type.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.ui.adapter.holder.BookLikeSubHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

public class BookLikeAdapter extends BaseAdapter<BookLikeDetialBean> {

    @Override
    protected ItemHolder<BookLikeDetialBean> createItemDelegate(int viewType) {
        return new BookLikeSubHolder();
    }
}
