/*
 * Grid of categories that shows only each ClassifyBean's name, with the same anonymous holder type
 * used for every row.
 */
package ts.novel.mfts.ui.adapter;

import android.widget.TextView;

import ts.novel.mfts.R;
import ts.novel.mfts.model.bean.ClassifyBean;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;

/**
 * 分类的网格
 */
public class ClassifyAdapter extends BaseAdapter<ClassifyBean> {

    @Override
    protected ItemHolder<ClassifyBean> createItemDelegate(int viewType) {
        // The holder finds the name view once in initViews; bindData sets only the text, so other
        // fields of the bean are not displayed.
        return new ItemViewHolder<ClassifyBean>() {
            private TextView name;

            @Override
            public void initViews() {
                name = findView(R.id.item_classify_name);
            }

            @Override
            public void bindData(ClassifyBean data, int pos) {
                name.setText(data.getName());
            }

            @Override
            protected int getLayoutId() {
                // The item_classify layout must contain the item_classify_name id that initViews
                // looks up.
                return R.layout.item_classify;
            }
        };
    }
}
