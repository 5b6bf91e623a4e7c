/*
 * Declares one view type and two presenter types for the book detail screens. Only showBookDetail
 * must be implemented; every other view callback has an empty default, so a screen overrides just
 * the ones its presenter calls.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.bean.DetialCommentBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书籍详情：有声书的详情页（BookDetailActivity）与小说的详情页（BookDetialActivity）共用一个界面类型，
 * 各自用不到的回调为空实现
 */
public interface BookDetailContract {

    interface BookDetailView {
        void showBookDetail(BookDetailBean bookDetailBean);

        /**
         * Because the default is empty, a view that does not override it ignores errors.
         */
        default void showError() {
        }

        default void complete() {
        }

        default void showLoading() {
        }

        default void dismissLoading() {
        }

        default void showComments(List<DetialCommentBean> comments) {
        }

        default void showRecommendBooks(List<BookListBean> books) {
        }

        default void onEmptyState() {
        }

        default void showAddToShelfError() {
        }

        default void showAddToShelfSuccess() {
        }

        default void hideRefresh() {
        }

        default void disableReading() {
        }

        default void enableReading() {
        }
    }

    /**
     * Single-call presenter that loads a detail by book id.
     */
    interface BookDetailPresenter extends BaseContract.BasePresenter<BookDetailView> {
        void loadBookDetail(String bookId);
    }

    /**
     * Adds shelf, cache and chapter-list actions on top of loading the book; the add-to-shelf
     * outcomes have matching view callbacks above.
     */
    interface BookDetailPresenterApi extends BaseContract.BasePresenter<BookDetailView> {
        void loadBook(String bookId);

        void addToBookshelf(CollBookBean collBookBean);

        void cacheBook(CollBookBean collBookBean);

        void loadChapters(String bookId);
    }
}
