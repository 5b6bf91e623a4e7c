/*
 * Serves the player screen: loads the book that a chapter belongs to through a private
 * BookDetailPresenterImpl, and hands the chapter's URL and title to the view without any request.
 */
package ts.novel.mfts.presenter;

import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.presenter.contract.PlayContract;
import ts.novel.mfts.ui.base.BasePresenter;

/**
 * 播放界面：章节所属书籍的详情与章节的播放地址
 */
public class PlayPresenterImpl extends BasePresenter<PlayContract.PlayView> implements PlayContract.PlayPresenter {
    /**
     * Used here only for its loadAudioBook call.
     */
    private final BookDetailPresenterImpl books = new BookDetailPresenterImpl();

    @Override
    public void loadBookDetail(final ChapterBean chapter) {
        books.loadAudioBook(chapter.getBookId(), new BookDetailPresenterImpl.AudioBookCallback() {
            @Override
            public void onLoaded(BookDetailBean bean) {
                if (mView != null) {
                    // The chapter URL is sent to the view together with the loaded book detail.
                    mView.showBookDetail(chapter.getUrl(), bean);
                }
            }

            @Override
            public void onFailed() {
                // On failure only the loading indicator is hidden; no error is shown to the user.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void loadPlayUrl(ChapterBean chapter) {
        if (mView != null) {
            mView.showPlayUrl(chapter.getUrl(), chapter.getTitle());
        }
    }
}
