/*
 * Adapter for BookSortBean rows; each created row gets its own BookSortHolder and the view type is
 * not consulted.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.ui.adapter.holder.BookSortHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

public class BookSortAdapter extends BaseAdapter<BookSortBean> {
    @Override
    protected ItemHolder<BookSortBean> createItemDelegate(int viewType) {
        return new BookSortHolder();
    }
}
