/*
 * Book-list screen contract: loadLikeTags takes gender, type, major and two minor keys for the tag
 * groups; loadBookLists takes duration, sort, limit, tag and gender for the filtered lists;
 * showError covers both.
 */
package ts.novel.mfts.presenter.contract;

import java.util.List;

import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.LikeTagBean;
import ts.novel.mfts.ui.base.BaseContract;

/**
 * 书单：标签分组与按时间、排序、标签、性别筛选的书单
 */
public interface LikeTagContract {

    interface LikeTagView {
        void showLikeTags(List<LikeTagBean> tags);

        void showBookLists(List<BookListBean> bookLists);

        void showError();
    }

    interface LikeTagPresenterApi extends BaseContract.BasePresenter<LikeTagView> {
        void loadLikeTags(String gender, String type, int major, String minor, String minor2);

        void loadBookLists(String duration, String sort, int limit, String tag, String gender);
    }
}
