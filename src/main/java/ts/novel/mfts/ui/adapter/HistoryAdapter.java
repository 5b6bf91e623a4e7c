/*
 * Lists listening history in RecordHolder rows, and each note names the last chapter heard.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 收听历史：书与最后收听的章节（记录的章节序号，与播放列表的排序无关）
 */
public class HistoryAdapter extends BaseAdapter<HistoryRecordBean> {

    @Override
    protected ItemHolder<HistoryRecordBean> createItemDelegate(int viewType) {
        return new RecordHolder<HistoryRecordBean>() {
            @Override
            public void bindData(HistoryRecordBean data, int pos) {
                // getChapterIndex is zero-based here, so index 4 shows as 第5集; the parentheses
                // make the + 1 add before concatenation, which otherwise would give 41.
                bind(data.getCover(), data.getTitle(), "听到：第" + (data.getChapterIndex() + 1) + "集");
            }
        };
    }
}
