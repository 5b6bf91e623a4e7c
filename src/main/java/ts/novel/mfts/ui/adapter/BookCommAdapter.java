/*
 * Lists BookCommListBean items, and for every view type each row is drawn by a new BookCommCell.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.holder.BookCommCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 小说列表：封面、书名、作者与简介
 */
public class BookCommAdapter extends BaseAdapter<BookCommListBean> {

    @Override
    protected ItemHolder<BookCommListBean> createItemDelegate(int viewType) {
        return new BookCommCell();
    }
}
