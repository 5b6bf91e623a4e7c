/*
 * Lists updated books, reusing AudioBookAdapter's nested BookHolder to draw each row instead of a
 * holder of its own.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.UpdateBookBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 首页的更新列表
 */
public class UpdateAdapter extends BaseAdapter<UpdateBookBean> {

    @Override
    protected ItemHolder<UpdateBookBean> createItemDelegate(int viewType) {
        return new AudioBookAdapter.BookHolder<>();
    }
}
