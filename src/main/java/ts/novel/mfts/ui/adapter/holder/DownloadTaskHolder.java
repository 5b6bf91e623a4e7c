/*
 * Renders one DownloadTaskBean as a download row whose look depends on getStatus(), with the case
 * labels marking 1 downloading, 2 waiting, 3 paused, 4 error and 5 finished. For that status,
 * bindData picks the status text, colour and icon, the tip, the progress bar and the message. The
 * helpers updateStatus, updateTip and updateProgressMax compare against what is already on screen
 * and write only on a difference, so repeated rebinds during a download touch few views.
 */
package ts.novel.mfts.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.novel.reader.R;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.FileSizeUtils;

//下载的ViewHolder
public class DownloadTaskHolder extends ItemViewHolder<DownloadTaskBean> {

	private TextView title;        // 标题
	private TextView message;    // 信息
	private TextView tip;        // 提示
	private ProgressBar progressBar;    // 进度条

	private RelativeLayout toggleLayout;    // 开关栏
	private ImageView statusIcon;    // 状态图标
	private TextView statusText;    // 状态文字

	@Override
	public void initViews() {
		title = findView(R.id.download_tv_title);
		message = findView(R.id.download_tv_msg);
		tip = findView(R.id.download_tv_tip);
		progressBar = findView(R.id.download_pb_show);

		toggleLayout = findView(R.id.download_rl_toggle);
		statusIcon = findView(R.id.download_iv_status);
		statusText = findView(R.id.download_tv_status);
	}

	@Override
	public void bindData(DownloadTaskBean data, int pos) {
		// The title is replaced only when it differs from the task name.
		if (!title.getText().equals(data.getTaskName())) {
			title.setText(data.getTaskName());
		}
		// The error state hides the message, so every other state shows it again
		message.setVisibility(View.VISIBLE);
		//根据当前状态来更新不同UI
		switch (data.getStatus()) {
			// A status outside 1 to 5 matches no case, so status, tip and bar stay as the previous
			// binding left them and only the message is made visible. While downloading, the pause
			// string, colour and icon are used; the paused state uses the start ones.
			case 1: //下载中
				updateStatus(R.string.nb_download_pause,
						R.color.nb_download_pause,
						R.drawable.ic_download_pause);
				// The max is set before the progress because ProgressBar clamps progress to its
				// current max: with an old max of 100 and chapter 150 reached, setting progress
				// first would show 100. At chapter 30 of 120 the max becomes 120, the progress 30,
				// and the message is formatted from 30 and 120.
				updateProgressMax(data);
				progressBar.setProgress(data.getCurrentChapter());
				updateTip(R.string.nb_download_loading);
				message.setText(
						DateFormatter.getFormattedString(
								R.string.nb_download_progress,
								data.getCurrentChapter(),
								data.getBookChapters().size()
						));
				break;
			case 2: //等待
				updateStatus(R.string.nb_download_wait,
						R.color.nb_download_wait,
						R.drawable.ic_download_wait);
				updateProgressMax(data);
				updateTip(R.string.nb_download_waiting);
				progressBar.setProgress(data.getCurrentChapter());
				message.setText(
						DateFormatter.getFormattedString(
								R.string.nb_download_progress,
								data.getCurrentChapter(),
								data.getBookChapters().size()
						));
				break;
			case 3: //暂停
				updateStatus(R.string.nb_download_start,
						R.color.nb_download_loading,
						R.drawable.ic_download_loading);
				updateProgressMax(data);
				updateTip(R.string.nb_download_pausing);
				progressBar.setProgress(data.getCurrentChapter());
				message.setText(
						DateFormatter.getFormattedString(
								R.string.nb_download_progress,
								data.getCurrentChapter(),
								data.getBookChapters().size()
						)
				);
				break;
			// The error state makes the bar invisible, which keeps its space, removes the message
			// entirely, and leaves the bar's max and progress as they were.
			case 4: //出错
				updateStatus(R.string.nb_download_error,
						R.color.nb_download_error,
						R.drawable.ic_download_error);
				updateTip(R.string.nb_download_source_error);
				progressBar.setVisibility(View.INVISIBLE);
				message.setVisibility(View.GONE);
				break;
			case 5: //完成
				updateStatus(R.string.nb_download_finish,
						R.color.nb_download_finish,
						R.drawable.ic_download_complete);
				updateTip(R.string.nb_download_complete);
				progressBar.setVisibility(View.INVISIBLE);
				// Finished rows show the size from FileSizeUtils.format instead of a chapter
				// count.
				message.setText(FileSizeUtils.format(data.getSize()));
				break;
		}
	}

	@Override
	public void onRecycle(int pos) {

	}

	/**
	 * Colour and icon are reapplied only when the text changes, so they are keyed to the string:
	 * two statuses sharing a string but not a colour would keep the first colour.
	 */
	private void updateStatus(int msgId, int colorId, int drawableId) {
		//避免频繁更新，先判断当前状态
		if (!statusText.getText().equals(DateFormatter.getStringRes(msgId))) {
			statusText.setText(DateFormatter.getStringRes(msgId));
			statusText.setTextColor(getContext().getResources().getColor(colorId));
			statusIcon.setImageResource(drawableId);
		}
	}

	/**
	 * The bar is shown again each time, as the error and finished states hide it; the max is set
	 * only when the chapter count changes.
	 */
	private void updateProgressMax(DownloadTaskBean data) {
		progressBar.setVisibility(View.VISIBLE);
		//避免频繁更新，先判断最大进度
		if (progressBar.getMax() != data.getBookChapters().size()) {
			progressBar.setMax(data.getBookChapters().size());
		}
	}

	/**
	 * The same compare-before-set check for the tip line.
	 */
	private void updateTip(int msgId) {
		//判断提示信息是否相同
		if (!tip.getText().equals(DateFormatter.getStringRes(msgId))) {
			tip.setText(DateFormatter.getStringRes(msgId));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_download;
	}
}
