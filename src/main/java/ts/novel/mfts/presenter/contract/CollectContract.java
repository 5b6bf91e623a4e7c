/*
 * Contract used by CollectPresenter: loadCollects asks for the saved collect records, and the view
 * gets them as one list through showCollects.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.CollectRecordBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 收藏的书
 */
public interface CollectContract {

    interface View extends BaseContract.MvpView {
        void showCollects(List<CollectRecordBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadCollects();
    }
}
