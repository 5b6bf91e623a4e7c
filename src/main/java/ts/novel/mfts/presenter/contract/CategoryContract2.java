/*
 * Contract for one category's screen: loadCategories takes a major and a gender for the
 * sub-category bar, and loadBookComms takes gender, type, major, minor and a result limit for the
 * book list.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 某一分类的书：子分类条与按排序方式的书单
 */
public interface CategoryContract2 {

    interface CategoryView {
        /**
         * Not an MvpView, so ending a refresh and completion are callbacks of its own.
         */
        void hideRefresh();

        void complete();

        void showSublists(List<BookSublistBean> maleSublists, List<BookSublistBean> femaleSublists, List<BookSublistBean> pressSublists);

        void showComments(List<BookCommListBean> books);
    }

    interface CategoryPresenterApi extends BaseContract.BasePresenter<CategoryView> {
        void loadCategories(String major, String gender);

        void loadBookComms(String gender, String type, String major, String minor, int limit);
    }
}
