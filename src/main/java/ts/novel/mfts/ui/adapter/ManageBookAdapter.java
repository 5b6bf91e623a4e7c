/*
 * Lists CollBookBean items for management, and each row of any view type is a new
 * CollBookListHolder.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.adapter.holder.CollBookListHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

public class ManageBookAdapter extends BaseAdapter<CollBookBean> {

    @Override
    protected ItemHolder<CollBookBean> createItemDelegate(int viewType) {
        return new CollBookListHolder();
    }
}
