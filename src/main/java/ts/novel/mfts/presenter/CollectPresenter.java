/*
 * Reads the saved collect list from the shared ReadHistoryManager instance and passes it straight
 * to the attached view, with no network request.
 */
package ts.novel.mfts.presenter;

import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.presenter.contract.CollectContract;
import ts.novel.mfts.ui.base.BasePresenter;

/**
 * 收藏的书：从设备上的记录读取
 */
public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {

    @Override
    public void loadCollects() {
        // With no view attached, the call does nothing and nothing is read.
        if (mView != null) {
            mView.showCollects(ReadHistoryManager.getInstance().getCollects());
        }
    }
}
