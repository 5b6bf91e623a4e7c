/*
 * Search result contract: search(keyword) pairs with three outcomes on the view: a book list, no
 * result, or a search error.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 搜索结果
 */
public interface SearchResultContract {

    interface View2 {
        void showBooks(List<SearchBookBean> books);

        void showNoResult();

        void showSearchError();
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
        void search(String keyword);
    }
}
