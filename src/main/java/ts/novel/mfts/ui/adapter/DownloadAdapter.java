/*
 * Lists downloaded books in RecordHolder rows whose note gives the number of downloaded chapters.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.DownloadRecordBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 已下载的书与下载的章节数
 */
public class DownloadAdapter extends BaseAdapter<DownloadRecordBean> {

    @Override
    protected ItemHolder<DownloadRecordBean> createItemDelegate(int viewType) {
        return new RecordHolder<DownloadRecordBean>() {
            @Override
            public void bindData(DownloadRecordBean data, int pos) {
                // The note is the fixed prefix, the count and the suffix, so a count of 12 reads
                // 已下载12集.
                bind(data.getCover(), data.getTitle(), "已下载" + data.getChapters() + "集");
            }
        };
    }
}
