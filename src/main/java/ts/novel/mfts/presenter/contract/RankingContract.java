/*
 * Holds two view and presenter pairs. One loads the ranking list for a gender; the other loads the
 * books in one ranking by its id. Both views are MvpViews, and only showLoading is given an empty
 * default.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 排行：某一性别的排行榜列表，以及一个排行榜里的书
 */
public interface RankingContract {

    interface RankingView extends BaseContract.MvpView {
        void showRankings(List<RankingCommBean> rankings);

        void onLoadError();

        @Override
        default void showLoading() {
        }
    }

    interface RankingPresenterContract extends BaseContract.BasePresenter<RankingView> {
        void loadRanking(String gender);
    }

    interface View2 extends BaseContract.MvpView {
        void showBooks(List<BookCommListBean> books);

        void showEmpty();

        @Override
        default void showLoading() {
        }
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
        void loadRanking(String rankingId);
    }
}
