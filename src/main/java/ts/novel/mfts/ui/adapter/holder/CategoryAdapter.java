/*
 * List adapter for a chapter catalogue of PageChapter items, with one row marked as selected. Each
 * row gets a CategoryHolder, and getView highlights the row at selectedPosition.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import ts.novel.mfts.ui.adapter.ItemHolder;
import ts.novel.mfts.ui.base.BaseListViewAdapter;
import ts.novel.mfts.widget.page.PageChapter;

public class CategoryAdapter extends BaseListViewAdapter<PageChapter> {

	/**
	 * Starts at 0, so the first chapter is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = 0;

	@Override
	protected ItemHolder<PageChapter> createViewHolder(int viewType) {
		return new CategoryHolder();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//获取View
		View view = super.getView(position, convertView, parent);

		//获取对应的holder，当前选中项高亮
		CategoryHolder holder = (CategoryHolder) view.getTag();
		// The cast relies on the base adapter keeping the CategoryHolder from createViewHolder as
		// the view's tag.
		if (position == selectedPosition) {
			holder.highlight();
		}
		return view;
	}

	//设置当前选中
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Redraws every row, so the old selection loses its highlight and the new one gains it.
		notifyDataSetChanged();
	}
}
