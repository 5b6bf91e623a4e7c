/*
 * Chapter list built on BaseListViewAdapter rather than the recycler base; each row holder is a
 * new ChapterHolder for BookChapterBean.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.ui.adapter.holder.ChapterHolder;
import ts.novel.mfts.ui.base.BaseListViewAdapter;

/**
 * 小说目录列表
 */
public class ChapterAdapter extends BaseListViewAdapter<BookChapterBean> {

    @Override
    protected ItemHolder<BookChapterBean> createViewHolder(int viewType) {
        return new ChapterHolder();
    }
}
