/*
 * Binds a CollBookBean to one grid cell of the bookshelf: cover, title, author, an update dot and
 * a pinned icon. initViews caches the views from the layout that getLayoutId names, and bindData
 * writes only to those cached fields, so it relies on initViews having run first.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//书架的ViewHolder
public class BookshelfGridHolder extends ItemViewHolder<CollBookBean> {

	private ImageView cover;	//图标
	private ImageView updateDot;	//更新点
	private TextView title;		//标题
	private TextView author;	//作者
	private ImageView topIcon;	//顶部

	@Override
	public void initViews() {

		cover = findView(R.id.item_bookself_cover);
		updateDot = findView(R.id.item_bookself_red);
		title = findView(R.id.item_bs_gride_title);
		author = findView(R.id.item_bs_gride_author);
		topIcon = findView(R.id.item_bs_to_top);
	}

	@Override
	public void bindData(CollBookBean data, int pos) {
		//显示图片
		if (data.isLocal()) {
			// Local books all share one fixed drawable, loaded without placeholder or error
			// images.
			Glide.with(getContext())
					.load(R.drawable.ic_local_file)
					.fitCenter()
					.into(cover);
		} else {
			// Remote covers are relative paths joined to a fixed image host prefix, e.g. a
			// getCover() of "/a.jpg" loads that prefix followed by "/a.jpg".
			Glide.with(getContext())
					.load("http://statics.zhuishushenqi.com" + data.getCover())
					.placeholder(R.drawable.ic_book_loading)
					.error(R.drawable.ic_load_error)
					.fitCenter()
					.into(cover);
		}

		title.setText(data.getTitle());
		author.setText(data.getAuthor());

		// Both flags set visibility in each branch, so a recycled cell never keeps the dot or pin
		// of the book it showed before.
		if (data.isUpdate()) {
			updateDot.setVisibility(View.VISIBLE);
		} else {
			updateDot.setVisibility(View.GONE);
		}

		if (data.getIsTop()) {
			topIcon.setVisibility(View.VISIBLE);
		}else {
			topIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_bookself_gride;
	}
}
