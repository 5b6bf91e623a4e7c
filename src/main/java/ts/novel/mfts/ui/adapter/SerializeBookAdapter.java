/*
 * Lists bookstore books using BookstoreListHolder for each row; the data list, header, footers and
 * clicks come from the base adapter.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.adapter.holder.BookstoreListHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书城列表：封面、书名、简介与作者
 */
public class SerializeBookAdapter extends BaseAdapter<BookstoreBooksBean> {

    @Override
    protected ItemHolder<BookstoreBooksBean> createItemDelegate(int viewType) {
        return new BookstoreListHolder();
    }
}
