/*
 * Search screen contract: the presenter loads hot words and search history, runs a keyword search
 * and clears the history. Beside the normal results, the view has a fallback for default hot words
 * and an empty-result state.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 小说搜索：热词、搜索历史与搜索结果
 */
public interface SearchContract {

    interface View2 extends BaseContract.MvpView {
        void showHotWords(List<SearchHotBean> hotWords);

        void showDefaultHotWords();

        void showSearchHistory(List<SearchRecordBean> records);

        void showSearchResult(List<SearchBookBean> books);

        void showEmptyResult();
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
        void loadHotWords();

        void loadSearchHistory();

        void search(String keyword);

        void clearSearchHistory();
    }
}
