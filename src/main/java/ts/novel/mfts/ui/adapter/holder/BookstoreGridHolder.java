/*
 * Fills one bookstore grid cell with a BookstoreBooksBean's cover, title and author, using the
 * views that initViews caches from the getLayoutId layout.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//书城Grid类型的ViewHolder
public class BookstoreGridHolder extends ItemViewHolder<BookstoreBooksBean> {
	private ImageView cover;
	private TextView title;
	private TextView author;


	@Override
	public void initViews() {
		cover = findView(R.id.item_cover);
		title = findView(R.id.item_title);
		author = findView(R.id.item_author);
	}

	@Override
	public void bindData(BookstoreBooksBean data, int pos) {
		// The cover path is appended to the image host prefix; the loading drawable shows until
		// the image arrives, and the error drawable replaces it if the load fails.
		Glide.with(getContext())
				.load("http://statics.zhuishushenqi.com" + data.getCover())
				.placeholder(R.drawable.ic_book_loading)
				.error(R.drawable.ic_load_error)
				.fitCenter()
				.into(cover);

		title.setText(data.getBooktitle());
		author.setText(data.getAuthor());

	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_bsman_gride;
	}
}
