/*
 * Lists collected books in RecordHolder rows that show cover and title.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.CollectRecordBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

/**
 * 收藏的书
 */
public class CollectAdapter extends BaseAdapter<CollectRecordBean> {

    @Override
    protected ItemHolder<CollectRecordBean> createItemDelegate(int viewType) {
        return new RecordHolder<CollectRecordBean>() {
            @Override
            public void bindData(CollectRecordBean data, int pos) {
                // The empty note string also clears any note left over from a recycled row.
                bind(data.getCover(), data.getTitle(), "");
            }
        };
    }
}
