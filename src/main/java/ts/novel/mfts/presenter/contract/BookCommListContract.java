/*
 * Contract between the author-works screen and its presenter: loadBookComments takes an author
 * name, and the view gets either showBookComments with the books or showError.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 按作者精确搜索的书籍
 */
public interface BookCommListContract {

    interface BookCommListView {
        void showBookComments(List<BookCommListBean> books);

        void showError();
    }

    interface BookCommListPresenterApi extends BaseContract.BasePresenter<BookCommListView> {
        void loadBookComments(String author);
    }
}
