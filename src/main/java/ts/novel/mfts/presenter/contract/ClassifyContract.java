/*
 * Classify page contract: a single loadClassify call pairs with showClassify, which carries the
 * review-book, voice-book and combined classify lists in that order.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.ClassifyBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 分类页：书评分类、有声小说、综合分类
 */
public interface ClassifyContract {

    interface View extends BaseContract.MvpView {
        void showClassify(List<ClassifyBean> reviewBooks, List<ClassifyBean> voiceBooks, List<ClassifyBean> colligates);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadClassify();
    }
}
