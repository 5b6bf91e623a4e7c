/*
 * Reuses PlaylistAdapter.ChapterHolder, so chapter rows look and mark downloads the same way as
 * the detail playlist.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 播放界面章节列表对话框的章节，正在播放的章节高亮
 */
public class PlayChapterAdapter extends BaseAdapter<ChapterBean> {

    @Override
    protected ItemHolder<ChapterBean> createItemDelegate(int viewType) {
        return new PlaylistAdapter.ChapterHolder();
    }
}
