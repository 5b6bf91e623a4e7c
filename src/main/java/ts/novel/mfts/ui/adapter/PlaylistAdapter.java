package ts.novel.mfts.ui.adapter;

import android.widget.TextView;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 书籍详情的播放列表，上次收听的章节高亮
 */
public class PlaylistAdapter extends BaseAdapter<ChapterBean> {

    @Override
    protected ItemHolder<ChapterBean> createItemDelegate(int viewType) {
        return new ChapterHolder();
    }

    static class ChapterHolder extends ItemViewHolder<ChapterBean> {
        private TextView title;

        @Override
        public void initViews() {
            title = findView(R.id.item_chapter_title);
        }

        @Override
        public void bindData(ChapterBean data, int pos) {
            title.setText(data.getTitle());
            title.setSelected(data.isSelected());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_playlist_chapter;
        }
    }
}
