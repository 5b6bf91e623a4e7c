/*
 * Shows one BookChapterBean's title as a row of a chapter list, using the views that initViews
 * caches from the item_chapter layout.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

//章节目录的ViewHolder
public class ChapterHolder extends ItemViewHolder<BookChapterBean> {

	private TextView title;
	private ImageView lockIcon;

	@Override
	public void initViews() {
		title = findView(R.id.item_chapter_title);
		lockIcon = findView(R.id.item_chapter_lock);
	}

	@Override
	public void bindData(BookChapterBean data, int pos) {
		// The title is the only thing bound from the bean.
		title.setText(data.getTitle());
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_chapter;
	}
}
