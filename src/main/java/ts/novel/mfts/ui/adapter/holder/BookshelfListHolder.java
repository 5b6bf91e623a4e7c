/*
 * Binds a CollBookBean to one row of the bookshelf list: cover, title, latest chapter and update
 * dot. It follows the grid holder but has no author or pin icon, and bindData uses the views that
 * initViews caches from the getLayoutId layout.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//书架的viewHolder
public class BookshelfListHolder extends ItemViewHolder<CollBookBean> {

	private ImageView cover;
	private ImageView updateDot;
	private TextView title;
	private TextView lastChapter;

	@Override
	public void initViews() {
		cover = findView(R.id.item_bookshelf_cover_list);
		updateDot = findView(R.id.item_bookself_red);
		title = findView(R.id.item_bookshelf_list_title);
		lastChapter = findView(R.id.item_bookshelf_list_lastchapter);
	}

	@Override
	public void bindData(CollBookBean data, int pos) {
		// Local books use the fixed local-file drawable; other covers load from the image host
		// prefix plus the cover path, with loading and error drawables.
		if (data.isLocal()) {
			Glide.with(getContext())
					.load(R.drawable.ic_local_file)
					.fitCenter()
					.into(cover);
		} else {
			Glide.with(getContext())
					.load("http://statics.zhuishushenqi.com" + data.getCover())
					.placeholder(R.drawable.ic_book_loading)
					.error(R.drawable.ic_load_error)
					.fitCenter()
					.into(cover);
		}

		title.setText(data.getTitle());

		// The latest chapter title is shown after the fixed label "最新：".
		lastChapter.setText("最新：" + data.getLastChapter());


		// Visibility is set in both branches so a reused row drops a stale dot.
		if (data.isUpdate()) {
			updateDot.setVisibility(View.VISIBLE);
		} else {
			updateDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_bookshelf_list;
	}
}
