/*
 * Passes the downloaded-book records from the shared ReadHistoryManager instance to the attached
 * view in one synchronous call, with no network request; with no view attached nothing is read.
 */
package ts.novel.mfts.presenter;

import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.presenter.contract.DownloadPageContract;
import ts.novel.mfts.ui.base.BasePresenter;

/**
 * 已下载的书：从设备上的记录读取
 */
public class DownloadPagePresenter extends BasePresenter<DownloadPageContract.View> implements DownloadPageContract.Presenter {

    @Override
    public void loadDownloads() {
        if (mView != null) {
            mView.showRecords(ReadHistoryManager.getInstance().getDownloads());
        }
    }
}
