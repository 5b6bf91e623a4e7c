/*
 * Paged list contract: loadBooks takes a sort type and a classify id and pairs with showBooks,
 * which carries the page count; loadMoreBooks takes a page number and pairs with appendBooks or
 * showNoMore.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 分类下按某种排序的书籍列表（分页）
 */
public interface BookSortContract {

    interface View extends BaseContract.MvpView {
        void showBooks(List<BookBean> books, int pageCount);

        void appendBooks(List<BookBean> books);

        void showNoMore();

        void showError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadBooks(int sortType, int classifyId);

        void loadMoreBooks(int page);
    }
}
