/*
 * Contract used by HistoryPresenter: loadHistory asks for the stored listening history, and the
 * view gets it as one list through showHistory.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 收听历史
 */
public interface HistoryContract {

    interface View extends BaseContract.MvpView {
        void showHistory(List<HistoryRecordBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadHistory();
    }
}
