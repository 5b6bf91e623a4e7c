/*
 * Shows a book's hot comments, and each DetialCommentBean row is a new HotCommentCell whatever the
 * view type.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.DetialCommentBean;
import ts.novel.mfts.ui.adapter.holder.HotCommentCell;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 书籍详情的热评
 */
public class HotCommentAdapter extends BaseAdapter<DetialCommentBean> {

    @Override
    protected ItemHolder<DetialCommentBean> createItemDelegate(int viewType) {
        return new HotCommentCell();
    }
}
