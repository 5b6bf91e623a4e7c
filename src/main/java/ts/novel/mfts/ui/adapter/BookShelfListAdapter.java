/*
 * Shelf list of CollBookBean items; each row is a new BookshelfListHolder, and the view type is
 * ignored.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.adapter.holder.BookshelfListHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书架的列表模式
 */
public class BookShelfListAdapter extends BaseAdapter<CollBookBean> {

    @Override
    protected ItemHolder<CollBookBean> createItemDelegate(int viewType) {
        return new BookshelfListHolder();
    }
}
