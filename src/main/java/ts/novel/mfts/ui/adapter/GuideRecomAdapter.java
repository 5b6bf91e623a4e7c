/*
 * Adapter for GuideRecomBean rows; each created row gets a new GuideRecommendHolder, independent
 * of view type.
 */
package ts.novel.mfts.ui.adapter;

import ts.novel.mfts.model.bean.packages.GuideRecomBean;
import ts.novel.mfts.ui.adapter.holder.GuideRecommendHolder;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;

public class GuideRecomAdapter extends BaseAdapter<GuideRecomBean> {

    @Override
    protected ItemHolder<GuideRecomBean> createItemDelegate(int viewType) {
        return new GuideRecommendHolder();
    }
}
