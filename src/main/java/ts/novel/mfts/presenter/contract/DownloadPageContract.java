/*
 * Contract used by DownloadPagePresenter: loadDownloads asks for the downloaded-book records, and
 * the view gets them as one list through showRecords.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.DownloadRecordBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 已下载的书
 */
public interface DownloadPageContract {

    interface View extends BaseContract.MvpView {
        void showRecords(List<DownloadRecordBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadDownloads();
    }
}
