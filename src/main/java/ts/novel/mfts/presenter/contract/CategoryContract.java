/*
 * Category screen contract: loadSorts and loadSublists pair with showCategories and showSublists.
 * Each carries three lists in a fixed male, female, press order; showLoadError covers failures,
 * and the loading hooks are empty by default.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 分类：男频、女频、出版三组的分类统计与子分类
 */
public interface CategoryContract {

    interface View2 extends BaseContract.MvpView {
        /**
         * Argument order matters: male, then female, then press.
         */
        void showCategories(List<BookSortBean> maleSorts, List<BookSortBean> femaleSorts, List<BookSortBean> pressSorts);

        void showSublists(List<BookSublistBean> maleSublists, List<BookSublistBean> femaleSublists, List<BookSublistBean> pressSublists);

        void showLoadError();

        @Override
        default void showLoading() {
        }

        @Override
        default void hideLoading() {
        }
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
        void loadSorts();

        void loadSublists();
    }
}
