/*
 * Pairs a view that shows a list of bookstore books, ends a refresh or shows an empty state with a
 * presenter that loads one group's list from a context, a path and a position.
 */
package ts.novel.mfts.presenter.contract;

import android.content.Context;

import java.util.List;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书城某一组的全部书籍
 */
public interface BookCommContract {

    interface BookCommView {
        void finishRefresh();

        void showNoData();

        void showBookList(List<BookCommListBean> books);
    }

    interface BookCommPresenter extends BaseContract.BasePresenter<BookCommView> {
        void loadBookCommList(Context context, String path, int position);
    }
}
