/*
 * Shows a two-column grid of book categories and the total book count. A CategoryPresenter feeds
 * it through the CategoryContract.View2 callbacks. initView builds the grid and adapter.
 * initListener uses that adapter to add the item click, so it must run after initView. loadData
 * starts the presenter requests and wires three reload paths: a TaskJumpBean event on RxBus2 with
 * id 4, the error page's reload, and the swipe refresh. Results arrive through showCategories or
 * showLoadError. Both update the MyRefreshLayout state and stop the swipe spinner.
 */
package ts.novel.mfts.ui.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.presenter.CategoryPresenter;
import ts.novel.mfts.presenter.contract.CategoryContract;
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.activity.CategorySubActivity;
import ts.novel.mfts.ui.adapter.BookSortAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManCategoryFragment extends BaseMVPFragment implements CategoryContract.View2 {

    @BindView(R.id.man_ct_refresh)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.man_ct_number)
    TextView mBookCountsTv;
    @BindView(R.id.category_man_list)
    RecyclerView contentList;
    @BindView(R.id.category_swiprefresh)
    BookStoreSwipeRefresh swipeRefresh;

    private BookSortAdapter adapter;
    private Integer[] categoryIcons = {R.drawable.ic_man_ct1, R.drawable.ic_man_ct2, R.drawable.ic_man_ct3,
            R.drawable.ic_man_ct4, R.drawable.ic_man_ct5, R.drawable.ic_man_ct6, R.drawable.ic_man_ct7,
            R.drawable.ic_man_ct8, R.drawable.ic_man_ct9, R.drawable.ic_man_ct10, R.drawable.ic_man_ct11,
            R.drawable.ic_man_ct12, R.drawable.ic_man_ct13, R.drawable.ic_man_ct14};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_man_category;
    }

    /**
     * Supplies the presenter that loadData and the listeners cast to CategoryContract.Presenter.
     * The cast only works if the presenter field holds this object.
     */
    protected CategoryContract.Presenter createPresenter(){
        return new CategoryPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("1111","man:initView");

        // The span count of 2 lays the categories out two per row.
        contentList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new BookSortAdapter();
        contentList.setAdapter(adapter);
        // Shows the loading state before any data request starts; loadData requests it again.
        refreshLayout.startRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                HashMap<String, String> map = new HashMap<>();
                // The analytics value is a fixed prefix joined to the clicked category's name. For
                // a category named "X" the value is "男_X", sent under the "classification" event.
                map.put("type", "男_" + adapter.getItem(pos).getName());
                MobclickAgent.onEvent(getContext(), "classification", map);

                // The sub-category screen is opened with gender "male" and an empty minor list, so
                // no minor filter is passed on.
                ArrayList<String> minorGenderList = new ArrayList<>();
                CategorySubActivity.start(getActivity(),adapter.getItem(pos).getName(), "male",minorGenderList);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The subscription goes through addDisposable and is delivered on the main thread, because
        // the handler touches refreshLayout.
        addDisposable(RxBus2.getInstance().observeType(TaskJumpBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskJumpBean -> {
                    // Only a TaskJumpBean with id 4 triggers a reload, and that reload requests
                    // sorts only, not sublists.
                    if(taskJumpBean.getId() == 4){
                        ((CategoryContract.Presenter) presenter).loadSorts();
                        refreshLayout.startRefresh();
                        Log.d("1111","man:loadData");
                    }
                }));
        ((CategoryContract.Presenter) presenter).loadSublists();
        ((CategoryContract.Presenter) presenter).loadSorts();
        // Both requests are started before the loading state is shown again. Their results come
        // back later through showCategories or showLoadError.
        refreshLayout.startRefresh();
        // The error page's reload repeats both requests but does not call startRefresh itself.
        refreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((CategoryContract.Presenter) presenter).loadSorts();
                ((CategoryContract.Presenter) presenter).loadSublists();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the network is unavailable, no request is made. The spinner is stopped, and
                // the current content or error page stays as it is.
                if(NetworkUtils.isNetworkAvailable()){
                    ((CategoryContract.Presenter) presenter).loadSorts();
                    ((CategoryContract.Presenter) presenter).loadSublists();
                }else if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void showLoadError() {
        // The error page is shown for any failure, including one that follows a swipe refresh
        // while content was already visible.
        refreshLayout.showError();
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCategories(List<BookSortBean> majorCates, List<BookSortBean> boysCates,List<BookSortBean> girlsCates) {
        // The total is the sum of getBookCount over the major categories only. For counts 120 and
        // 80 the text is "200". An empty list gives "0" and an empty grid.
        long counts = 0L;
        for(int i = 0;i < majorCates.size();i++){
            counts += majorCates.get(i).getBookCount();
        }
        adapter.setData(majorCates);
        mBookCountsTv.setText(counts+"");
        // The content is shown and the swipe spinner stopped only after the adapter has its data,
        // so the grid is never visible while still empty from a previous state.
        refreshLayout.showContent();
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Sublist results are ignored, so the sublist requests in loadData leave the screen unchanged.
     */
    @Override
    public void showSublists(List<BookSublistBean> majorList, List<BookSublistBean> boysList,List<BookSublistBean> girlsList) {

    }
}
