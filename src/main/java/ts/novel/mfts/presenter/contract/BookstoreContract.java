/*
 * Declares one bookstore view and three presenter interfaces that all drive it, each with a single
 * load method taking a Context. The view gets the banners and four book groups in one call, and
 * its loading hooks default to empty.
 */
package ts.novel.mfts.presenter.contract;

import android.content.Context;

import java.util.List;

import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书城：轮播图与四组书（男生、女生、出版各读各自的书城数据）
 */
public interface BookstoreContract {

    interface BookstoreView extends BaseContract.MvpView {
        void showBookstore(List<BookstoreBannerBean> banners, List<BookstoreBooksBean> first, List<BookstoreBooksBean> second,
                           List<BookstoreBooksBean> third, List<BookstoreBooksBean> fourth);

        void showError();

        @Override
        default void showLoading() {
        }

        @Override
        default void hideLoading() {
        }
    }

    interface BookstorePresenterApi extends BaseContract.BasePresenter<BookstoreView> {
        void loadBookstore(Context context);
    }

    interface BookstorePresenter extends BaseContract.BasePresenter<BookstoreView> {
        void load(Context context);
    }

    /**
     * Of the three load methods, only this one's name refers to publish data.
     */
    interface BookstorePresenterContract extends BaseContract.BasePresenter<BookstoreView> {
        void loadPublishData(Context context);
    }
}
