/*
 * Contract for one book list screen: from a list id the presenter supplies the list's detail and
 * its books together in showBookListDetail, with finishRefresh and showNoData for the other
 * outcomes.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.model.bean.BookListDetailBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 一个书单的详情：作者、标签、简介与书
 */
public interface BookLikeContract {

    interface BookLikeView {
        void finishRefresh();

        void showNoData();

        void showBookListDetail(BookListDetailBean detail, List<BookLikeDetialBean> books);
    }

    interface BookLikePresenter extends BaseContract.BasePresenter<BookLikeView> {
        void loadBookListDetail(String bookListId);
    }
}
