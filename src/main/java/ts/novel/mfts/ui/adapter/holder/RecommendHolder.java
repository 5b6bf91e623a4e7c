/*
 * Binds a BookListBean to a recommendation cell with its cover, title and author, using the views
 * that initViews caches from the getLayoutId layout.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//推荐的ViewHolder
public class RecommendHolder extends ItemViewHolder<BookListBean> {

	private ImageView cover;
	private TextView author;
	private TextView title;

	@Override
	public void initViews() {
		cover = findView(R.id.item_detial_recomment_cover);
		author = findView(R.id.item_detial_recomment_author);
		title = findView(R.id.item_detial_recomment_title);
	}

	@Override
	public void bindData(BookListBean data, int pos) {
		// The cover path is appended to the image host prefix and loaded with no placeholder or
		// error drawable.
		Glide.with(getContext())
				.load("http://statics.zhuishushenqi.com" + data.getCover())
				.into(cover);
		title.setText(data.getTitle());
		author.setText(data.getAuthor());
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_detial_recomment;
	}
}
