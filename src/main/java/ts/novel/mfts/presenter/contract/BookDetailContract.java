package ts.novel.mfts.presenter.contract;

import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书籍详情
 */
public interface BookDetailContract {

    interface BookDetailView {
        void showBookDetail(BookDetailBean bookDetailBean);

        void showError();

        void complete();
    }

    interface BookDetailPresenter extends BaseContract.BasePresenter<BookDetailView> {
        void loadBookDetail(String bookId);
    }
}
