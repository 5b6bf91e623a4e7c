/*
 * Binds one PageChapter to a catalogue row: the title and a leading icon that marks whether the
 * chapter is available. bindData always clears the highlight, and CategoryAdapter calls
 * highlight() only for the current chapter, so only that row shows red.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.utils.ChapterCacheUtils;
import ts.novel.mfts.widget.page.PageChapter;

//目录ViewHolder
public class CategoryHolder extends ItemViewHolder<PageChapter> {

	private TextView chapterView;

	@Override
	public void initViews() {
		chapterView = findView(R.id.category_tv_chapter);
	}

	@Override
	public void bindData(PageChapter data, int pos) {
		Drawable drawable;
		//判断下载逻辑
		if (data.getContent() == null) {
			// A chapter whose content is null gets the same icon as a cached one. The unload icon
			// is used only when content exists and either the book id is null or ChapterCacheUtils
			// reports the title as not cached.
			drawable = getContext().getDrawable(R.drawable.selector_category_load);
		} else {
			if (data.getBookId() != null &&
					ChapterCacheUtils.isCached(data.getBookId(), data.getTitle())) {
				drawable = getContext().getDrawable(R.drawable.selector_category_load);
			} else {
				drawable = getContext().getDrawable(R.drawable.selector_category_unload);
			}
		}


		// Selection and colour are reset on each bind, since a recycled view may still carry
		// another chapter's highlight.
		chapterView.setSelected(false);
		chapterView.setTextColor(getContext().getColor(R.color.nb_text_default));
		chapterView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		chapterView.setText(data.getTitle());
	}

	@Override
	public void onRecycle(int pos) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_category;
	}

	//高亮设置
	public void highlight(){
		// setSelected also switches the state of the selector drawables, so the leading icon
		// follows the highlight.
		chapterView.setTextColor(getContext().getColor(R.color.light_red));
		chapterView.setSelected(true);
	}
}
