/*
 * Contract used by PlayPresenterImpl: loadBookDetail returns the chapter URL together with the
 * book detail, while loadPlayUrl returns only the chapter's URL and title.
 */
package ts.novel.mfts.presenter.contract;

import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 播放界面
 */
public interface PlayContract {

    interface PlayView extends BaseContract.MvpView {
        void showBookDetail(String url, BookDetailBean bean);

        void showPlayUrl(String url, String title);
    }

    interface PlayPresenter extends BaseContract.BasePresenter<PlayView> {
        void loadBookDetail(ChapterBean chapter);

        void loadPlayUrl(ChapterBean chapter);
    }
}
