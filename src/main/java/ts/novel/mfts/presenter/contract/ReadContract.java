/*
 * Reader contract: loadChapterList takes a book id and pairs with showChapters; cacheChapters
 * takes a book id, a source and the PageChapter entries to store, and ends in onChapterSaved or
 * showError.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.widget.page.PageChapter;

/**
 * 阅读器：章节列表与章节正文的下载
 */
public interface ReadContract {

    interface ReadView {
        void showChapters(List<BookChapterBean> chapters);

        void onChapterSaved();

        void showError();
    }

    interface ReadPresenterApi extends BaseContract.BasePresenter<ReadView> {
        void loadChapterList(String bookId);

        void cacheChapters(String bookId, String source, List<PageChapter> chapters);
    }
}
