/*
 * Lists recommended audiobooks with cover, title and type. Every row comes from one anonymous
 * holder whose three views are looked up once in initViews and filled again in each bindData call.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 推荐的有声书列表
 */
public class RecommendAdapter extends BaseAdapter<RecommendBookBean> {

    @Override
    protected ItemHolder<RecommendBookBean> createItemDelegate(int viewType) {
        return new ItemViewHolder<RecommendBookBean>() {
            private ImageView cover;
            private TextView title;
            private TextView type;

            @Override
            public void initViews() {
                cover = findView(R.id.item_book_cover);
                title = findView(R.id.item_book_title);
                type = findView(R.id.item_book_type);
            }

            @Override
            public void bindData(RecommendBookBean data, int pos) {
                // Glide loads the cover into the image view, and ic_book_cover is shown until it
                // arrives.
                Glide.with(getContext()).load(data.getCover()).placeholder(R.drawable.ic_book_cover).into(cover);
                title.setText(data.getTitle());
                // The type string goes into the view with id item_book_type.
                type.setText(data.getType());
            }

            @Override
            protected int getLayoutId() {
                // This layout must contain the three ids that initViews looks up.
                return R.layout.item_recommend_book;
            }
        };
    }
}
