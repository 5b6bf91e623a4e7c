/*
 * Contract used by HomeContentPresenter: loadData(type) ends in showContent with the recommends,
 * the first updates page and the total page count; loadMore(page) ends in showUpdate; either one
 * can end in showError.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.model.bean.UpdateBookBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 首页的一个内容页：推荐与分页的更新列表
 */
public interface HomeContentContract {

    interface View extends BaseContract.MvpView {
        void showContent(List<RecommendBookBean> books, List<UpdateBookBean> updates, int totalPages);

        void showUpdate(List<UpdateBookBean> list);

        void showError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadData(int type);

        void loadMore(int page);
    }
}
