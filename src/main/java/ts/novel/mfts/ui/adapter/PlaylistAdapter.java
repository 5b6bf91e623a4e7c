/*
 * Shows ChapterBean rows with a title, a selected state and a downloaded marker. Every row is
 * built by ChapterHolder, which checks on each bind whether the chapter's file exists in the
 * book's download folder.
 */
package ts.novel.mfts.ui.adapter;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.utils.FileUtils;

/**
 * 书籍详情的播放列表，上次收听的章节高亮，已下载的章节有标记
 */
public class PlaylistAdapter extends BaseAdapter<ChapterBean> {

    @Override
    protected ItemHolder<ChapterBean> createItemDelegate(int viewType) {
        return new ChapterHolder();
    }

    static class ChapterHolder extends ItemViewHolder<ChapterBean> {
        private TextView title;
        private View downloaded;

        @Override
        public void initViews() {
            title = findView(R.id.item_chapter_title);
            downloaded = findView(R.id.item_chapter_downloaded);
        }

        @Override
        public void bindData(ChapterBean data, int pos) {
            title.setText(data.getTitle());
            // The title's selected state follows the bean's flag, which the row layout can use for
            // highlighting.
            title.setSelected(data.isSelected());
            String url = data.getUrl();
            // The file name is the part of the URL after the last '/', so a URL ending in
            // /ch/12.mp3 checks 12.mp3; a URL with no '/' is used whole, and a null URL throws.
            File file = new File(FileUtils.getDownloadPath(data.getBookId()), url.substring(url.lastIndexOf('/') + 1));
            // The existence check runs on every bind, so the marker updates when a row is redrawn
            // after a download.
            downloaded.setVisibility(file.exists() ? View.VISIBLE : View.GONE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_playlist_chapter;
        }
    }
}
