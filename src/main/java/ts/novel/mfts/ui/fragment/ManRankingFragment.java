/*
 * Shows one ranking list in a vertical RecyclerView, loaded by a RankingPresenter2 through
 * RankingContract. bindPresenter supplies the presenter, and initWidget creates the adapter before
 * processLogic uses it. processLogic requests the ranking for bookId and sets the error page's
 * reload to repeat that same request. showRanking replaces the adapter data and shows the content,
 * and showLoadError switches to the error page.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import app.novel.reader.R;
import ts.novel.mfts.presenter.RankingPresenter2;
import ts.novel.mfts.presenter.contract.RankingContract;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.BookCommAdapter2;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManRankingFragment extends BaseMVPFragment implements RankingContract.View2{

    public static final String MALE = "male";
    public static final String FEMALE = "female";
    @BindView(R.id.ranking_content_list)
    RecyclerView mContentList;
    @BindView(R.id.ranking_refresh)
    MyRefreshLayout myRefreshLayout;

    private BookCommAdapter2 adapter;
    private boolean loaded = false;
    private String gender = MALE;
    private int pageIndex = 0;
    /**
     * The id passed to every loadRanking call. It holds the same value as rankIdsTop[0] and is
     * never reassigned in this class.
     */
    private String bookId = "54d42d92321052167dfb75e3";
    private String[] rankIdsTop = new String[]{"54d42d92321052167dfb75e3","564d820bc319238a644fb408","564d8494fe996c25652644d2"};
    private String[] rankIdsHot = new String[]{"54d42e72d9de23382e6877fb","564eee3ea82e3ada6f14b195","564eeeabed24953671f2a577"};
    private String[] rankIdsNew = new String[]{"564547c694f1c6a144ec979b","564d898f59fd983667a5e3fa","564d8a004a15bb8369d9e28d"};
    private String[] rankIdsRecommend = new String[]{"564eb878efe5b8e745508fde","564eb12c3edb8b45511139ff","564eea0b731ade4d6c509493"};
    private String[] rankIdsAll = new String[]{"582fb5c412a401a20ea50275","564ef4f985ed965d0280c9c2","564d8003aca44f4f61850fcd",
                "564d80457408cfcd63ae2dd0","54d430e9a8cb149d07282496","54d4306c321052167dfb75e4",
            "54d430962c12d3740e4a3ed2","54d4312d5f3c22ae137255a1","5732aac02dbb268b5f037fc4",
            "550b8397de12381038ad8c0b","550b836229cd462830ff4d1d","550b841715db45cd4b022107"};

    /**
     * Returns a new RankingPresenter2 through createPresenter. processLogic casts that presenter
     * to RankingContract.Presenter.
     */
    @Override
    protected BaseContract.BasePresenter bindPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_man_ranking;
    }

    protected RankingContract.Presenter createPresenter(){
        return new RankingPresenter2();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter = new BookCommAdapter2();
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentList.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        ((RankingContract.Presenter) presenter).loadRanking(bookId);
        // The reload repeats the identical request. Any failure again goes to showLoadError.
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((RankingContract.Presenter) presenter).loadRanking(bookId);
            }
        });
    }

    @Override
    public void showLoadError() {
        // Shows the error page, whose reload listener was set in processLogic.
        myRefreshLayout.showError();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRanking(List<BookCommListBean> books) {
        // setData replaces the list with the given books, and the content is shown only after
        // that.
        adapter.setData(books);
        myRefreshLayout.showContent();
    }
}
