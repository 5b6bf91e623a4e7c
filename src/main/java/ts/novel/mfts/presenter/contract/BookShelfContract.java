/*
 * Contract for the bookshelf screen. Its view is an MvpView whose loading hooks default to empty,
 * so it only supplies the list, error, finish, refresh and message callbacks.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书架：书架上的书、刷新最新章节、取目录
 */
public interface BookShelfContract {

    interface BookShelfView extends BaseContract.MvpView {
        void showError();

        void onLoadFinish();

        void showBooks(List<CollBookBean> books);

        void refreshBookList();

        void showMessage(String message);

        @Override
        default void showLoading() {
        }

        @Override
        default void hideLoading() {
        }
    }

    interface BookShelfPresenter extends BaseContract.BasePresenter<BookShelfView> {
        void loadBookshelf();

        /**
         * Besides loading the shelf, the presenter takes a tapped book, a list to refresh, a list
         * to load chapters for and a message string.
         */
        void onBookClick(CollBookBean book);

        void refreshBooks(List<CollBookBean> books);

        void showMessage(String message);

        void loadChapters(List<CollBookBean> books);
    }
}
