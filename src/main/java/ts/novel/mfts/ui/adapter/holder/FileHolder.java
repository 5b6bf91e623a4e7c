/*
 * Binds a File in a local file picker. Directories show a folder icon and a child count; files
 * show name, size and date, plus either a checkbox or an already-imported icon. The caller passes
 * in selectedMap, which this holder only reads to set each checkbox, so selection changes must be
 * written to that map before a rebind.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import app.novel.reader.R;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.FileSizeUtils;

//本地文件 ViewHolder
public class FileHolder extends ItemViewHolder<File> {
	/**
	 * Holds the caller's map reference, keyed by File, and never writes to it.
	 */
	private HashMap<File, Boolean> selectedMap;

	private ImageView icon;        // 图片
	private CheckBox checkBox;    // 选择
	private TextView name;        // 名字
	private LinearLayout briefLayout;   //简介
	// 1.标签
	private TextView tag;
	// 2.文件大小
	private TextView size;
	// 3.日期
	private TextView date;
	// 4.文件数量
	private TextView subCount;

	public FileHolder(HashMap<File, Boolean> selectedMap) {
		this.selectedMap = selectedMap;
	}


	@Override
	public void initViews() {
		icon = findView(R.id.file_iv_icon);
		checkBox = findView(R.id.file_cb_select);
		name = findView(R.id.file_tv_name);
		briefLayout = findView(R.id.file_ll_brief);
		tag = findView(R.id.file_tv_tag);
		size = findView(R.id.file_tv_size);
		date = findView(R.id.file_tv_date);
		subCount = findView(R.id.file_tv_sub_count);
	}

	@Override
	public void bindData(File data, int pos) {
		// The branch is chosen on each bind, so one recycled view can switch between the file and
		// directory looks; each bind method sets the visibility of every view it toggles.
		if (data.isDirectory()) {
			bindDirectory(data);
		} else {
			bindFile(data);
		}
	}

	@Override
	public void onRecycle(int pos) {

	}

	//绑定文件
	private void bindFile(File file) {
		//当data为 File 的时候
		String chapterFileId = ChapterIdUtils.md5Short(file.getAbsolutePath());
		//如果文件已经导入
		if (ChapterCache.getInstance().get(chapterFileId) != null) {
			// A file counts as imported when ChapterCache has an entry under
			// ChapterIdUtils.md5Short of its absolute path, so the key depends on where the file
			// sits, not on its content.
			icon.setImageResource(R.drawable.ic_file_loaded);
			icon.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
			// 如果是未导入的则勾选子view的 checkbox
		} else {
			// The map value is unboxed to boolean, so every file not yet imported needs an entry
			// in selectedMap; a missing key would throw NullPointerException.
			boolean isChecked = selectedMap.get(file);
			if (isChecked) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			icon.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
		}

		//显示 briefView
		briefLayout.setVisibility(View.VISIBLE);
		// Files hide the child count and show the brief row; the date is lastModified() written
		// with the pattern yyyy-MM-dd.
		subCount.setVisibility(View.GONE);
		//显示文件名
		name.setText(file.getName());
		//获取文件大小
		size.setText(FileSizeUtils.format(file.length()));
		//文件日期
		date.setText(DateFormatter.formatDate(file.lastModified(), "yyyy-MM-dd"));
	}

	//绑定目录
	public void bindDirectory(File file) {
		// 当data为 Directory 的时候
		icon.setVisibility(View.VISIBLE);
		// Directories are never selectable, so the checkbox is hidden and the folder icon is shown
		// instead.
		checkBox.setVisibility(View.GONE);

		icon.setImageResource(R.drawable.ic_dir);

		// 并且将textView设为目录的名称
		name.setText(file.getName());

		//隐藏简介，显示子文件数
		briefLayout.setVisibility(View.GONE);
		// file.list() is null for a directory that can't be read, which counts as empty.
		subCount.setVisibility(View.VISIBLE);
		String[] children = file.list();
		//显示文件数
		subCount.setText(getContext().getString(
				R.string.nb_file_sub_count,
				children == null ? 0 : children.length
		));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_file;
	}
}
