/*
 * Table-of-contents contract: loadToc takes a book id, and the view gets the chapter list plus
 * separate calls to end refreshing and to mark completion.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 小说目录
 */
public interface ChapterContract {

    interface BookTocView {
        void showChapters(List<BookChapterBean> chapters);

        void hideRefresh();

        void complete();
    }

    interface BookTocPresenterApi extends BaseContract.BasePresenter<BookTocView> {
        void loadToc(String bookId);
    }
}
