/*
 * Lists audiobook search results: each row is an anonymous item holder that inflates the audio
 * book row layout, looks up its cover, title and author views once, then fills them for each
 * result it is given.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 有声书的搜索结果
 */
public class SearchAudioAdapter extends BaseAdapter<SearchBookBean> {

    @Override
    protected ItemHolder<SearchBookBean> createItemDelegate(int viewType) {
        return new ItemViewHolder<SearchBookBean>() {
            private ImageView cover;
            private TextView title;
            private TextView author;

            @Override
            public void initViews() {
                cover = findView(R.id.item_book_cover);
                title = findView(R.id.item_book_title);
                // The author name is written into the view with id item_book_type.
                author = findView(R.id.item_book_type);
            }

            @Override
            public void bindData(SearchBookBean data, int pos) {
                // Glide shows the default cover drawable while this result's cover image loads
                // into the row.
                Glide.with(getContext()).load(data.getCover()).placeholder(R.drawable.ic_book_cover).into(cover);
                title.setText(data.getTitle());
                author.setText(data.getAuthor());
            }

            @Override
            protected int getLayoutId() {
                return R.layout.item_audio_book;
            }
        };
    }
}
