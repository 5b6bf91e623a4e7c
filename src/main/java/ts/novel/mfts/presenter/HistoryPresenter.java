/*
 * Gives the attached view the listening history from the shared ReadHistoryManager instance in one
 * synchronous call; nothing happens while no view is attached.
 */
package ts.novel.mfts.presenter;

import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.presenter.contract.HistoryContract;
import ts.novel.mfts.ui.base.BasePresenter;

/**
 * 收听历史：从设备上的记录读取
 */
public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter {

    @Override
    public void loadHistory() {
        if (mView != null) {
            mView.showHistory(ReadHistoryManager.getInstance().getHistory());
        }
    }
}
