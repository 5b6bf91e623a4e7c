/*
 * Supplies CollBookBean rows, creating a new BookshelfGridHolder for every row regardless of the
 * view type passed in.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.adapter.holder.BookshelfGridHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书架的书封模式
 */
public class BookShelfGridAdapter extends BaseAdapter<CollBookBean> {

    @Override
    protected ItemHolder<CollBookBean> createItemDelegate(int viewType) {
        return new BookshelfGridHolder();
    }
}
