/*
 * Shows BookstoreBooksBean items, each row made by a new BookstoreGridHolder no matter what the
 * view type is.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.adapter.holder.BookstoreGridHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书城网格：封面、书名与作者
 */
public class BookstoreBookAdapter extends BaseAdapter<BookstoreBooksBean> {

    @Override
    protected ItemHolder<BookstoreBooksBean> createItemDelegate(int viewType) {
        return new BookstoreGridHolder();
    }
}
