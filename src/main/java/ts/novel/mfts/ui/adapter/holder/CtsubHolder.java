/*
 * Binds a BookCommListBean to a row of a category's book list: cover, title, short intro, author
 * and a follower count. Ad entries and ordinary books differ only in how the cover URL is built
 * and in the label on the count.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//分类书籍列表的ViewHolder
public class CtsubHolder extends ItemViewHolder<BookCommListBean> {

	private ImageView cover;
	private TextView title;
	private TextView intro;
	private TextView author;
	private TextView follower;

	@Override
	public void initViews() {
		cover = findView(R.id.stsub_cover);
		title = findView(R.id.ctsub_title);
		intro = findView(R.id.ctsub_intro);
		author = findView(R.id.ctsub_author);
		follower = findView(R.id.ctsub_fellower);
	}

	@Override
	public void bindData(BookCommListBean data, int pos) {
		// Ad covers go to Glide exactly as stored, while ordinary covers are appended to the image
		// host prefix; both are center-cropped.
		if(data.isAD()){
			Glide.with(getContext())
					.load(data.getCover())
					.placeholder(R.drawable.ic_book_loading)
					.error(R.drawable.ic_load_error)
					.centerCrop()
					.into(cover);
			// With getLatelyFollower() at 120 this shows "120人推荐", where the book branch would
			// show "120人在追".
			follower.setText(data.getLatelyFollower() + "人推荐");
		}else {
			Glide.with(getContext())
					.load("http://statics.zhuishushenqi.com" + data.getCover())
					.placeholder(R.drawable.ic_book_loading)
					.error(R.drawable.ic_load_error)
					.centerCrop()
					.into(cover);

			follower.setText(data.getLatelyFollower() + "人在追");
		}

		title.setText(data.getTitle());
		intro.setText(data.getShortIntro());
		author.setText(data.getAuthor());
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_ctsub_content;
	}
}
