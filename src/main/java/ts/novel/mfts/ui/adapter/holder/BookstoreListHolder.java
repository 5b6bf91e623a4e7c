/*
 * Fills one bookstore list row from a BookstoreBooksBean: cover, title, short intro and author. It
 * matches the grid holder except for the extra intro line and its own layout.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//书城列表类型的ViewHolder
public class BookstoreListHolder extends ItemViewHolder<BookstoreBooksBean> {
	private ImageView cover;
	private TextView title;
	private TextView intro;
	private TextView author;

	@Override
	public void initViews() {
		cover = findView(R.id.item_man_list2_cover);
		title = findView(R.id.item_man_list2_title);
		intro = findView(R.id.item_man_list2_intro);
		author = findView(R.id.item_man_list2_author);
	}

	@Override
	public void bindData(BookstoreBooksBean data, int pos) {
		// Unlike the grid holder, this request sets no fitCenter, so no scaling transform is asked
		// for here.
		Glide.with(getContext())
				.load("http://statics.zhuishushenqi.com" + data.getCover())
				.placeholder(R.drawable.ic_book_loading)
				.error(R.drawable.ic_load_error)
				.into(cover);

		title.setText(data.getBooktitle());
		intro.setText(data.getShortIntro());
		author.setText(data.getAuthor());
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_bookstore_list2;
	}
}
