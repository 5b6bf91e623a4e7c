/*
 * Lists BookCommListBean items, creating a new CtsubHolder for each row whatever view type is
 * asked for.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.holder.CtsubHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 分类书籍列表（可夹有广告）
 */
public class BookCommAdapter3 extends BaseAdapter<BookCommListBean> {

    @Override
    protected ItemHolder<BookCommListBean> createItemDelegate(int viewType) {
        return new CtsubHolder();
    }
}
