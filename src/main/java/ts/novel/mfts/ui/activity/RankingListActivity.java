/*
 * Shows the book list of one ranking, chosen by the id and title passed through start(), and can
 * mix one advertisement row into it. initListener issues the first load through the presenter.
 * Results come back through showBooks or hideLoading, which switch the page state and stop the
 * pull-to-refresh spinner. After a non-empty list, when the account setting allows ads, a feed
 * manager is created with this activity as its listener, and onAdDisplay turns the first ad it
 * reports into a row at a random position near the top. Taps on that row go to the ad manager;
 * other taps open book details.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import ts.novel.mfts.presenter.RankingPresenter2;
import ts.novel.mfts.presenter.contract.RankingContract;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.ui.adapter.RankingListAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.manager.AdFeedManager;
import zsjh.advertising.system.model.AdInfoBean;

public class RankingListActivity extends BaseMVPActivity implements RankingContract.View2 ,AdFeedListener {

    public static final String EXTRA_RANKING_ID = "extra_ranking_id";
    public static final String EXTRA_RANKING_TITLE = "extra_ranking_title";

    @BindView(R.id.rankinglist_left)
    ImageView back;
    @BindView(R.id.rankinglist_title)
    TextView mTitle;
    @BindView(R.id.ranking_content_list)
    RecyclerView mContentList;
    @BindView(R.id.rankinglist_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.rankinglist_swiprefresh)
    BookStoreSwipeRefresh pullRefresh;

    private RankingListAdapter adapter;
    private String rankingId;
    /**
     * Created anew for every non-empty list when ads are enabled; it stays null otherwise.
     */
    private AdFeedManager adManager;
    private AccountHelper settings;
    /**
     * Id of the last displayed ad, passed to the ad manager when the ad row is tapped.
     */
    private int adId;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }


    /***
     *  启动
     *
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra(EXTRA_RANKING_ID, id);
        intent.putExtra(EXTRA_RANKING_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    /**
     * Other code casts presenter to RankingContract.Presenter, so whatever this returns must
     * implement that interface.
     */
    protected RankingContract.Presenter newPresenter() {
        return new RankingPresenter2();
    }

    @Override
    protected void initView() {
        super.initView();
        settings = AccountHelper.getInstance();
        // Extras written by start(); if the activity is opened without them, getStringExtra
        // returns null for both.
        rankingId = getIntent().getStringExtra(EXTRA_RANKING_ID);
        String title = getIntent().getStringExtra(EXTRA_RANKING_TITLE);
        mTitle.setText(title);

        adapter = new RankingListAdapter();
        mContentList.setLayoutManager(new LinearLayoutManager(this));
        mContentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        ((RankingContract.Presenter) presenter).loadRanking(rankingId);
        back.setOnClickListener(v -> finish());

        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Both reload and pull-to-refresh check connectivity first and show a toast
                // instead of loading when offline.
                if (NetworkUtils.isNetworkConnected()) {
                    ((RankingContract.Presenter) presenter).loadRanking(rankingId);
                } else {
                    ToastUtils.show("请检查您的网络");
                }
            }
        });

        pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkConnected()) {
                    ((RankingContract.Presenter) presenter).loadRanking(rankingId);
                } else {
                    ToastUtils.show("请检查您的网络");
                }
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ad rows are inserted only by onAdDisplay and carry the isAD flag. Their taps are
                // logged as an analytics event and forwarded with the stored adId.
                if (adapter.getItem(position).isAD()) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "列表页广告");
                    MobclickAgent.onEvent(RankingListActivity.this, "ad_Click", hashMap);
                    adManager.onClick(adId, view);
                } else {
                    BookDetialActivity.start(RankingListActivity.this, adapter.getItem(position).get_id());
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Switches the page to its error state; a later showBooks sets it back to finished.
        myRefreshLayout.showError();

        if (pullRefresh.isRefreshing()) {
            pullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showBooks(List<BookCommListBean> data) {
        adapter.refreshItems(data);
        myRefreshLayout.showFinish();

        if (pullRefresh.isRefreshing()) {
            pullRefresh.setRefreshing(false);
        }

        // Ads are requested only after at least one book has arrived and the account setting
        // allows them.
        if(data.size() > 0) {
            if(settings.isRankBookListAdEnabled()) {
                adManager = new AdFeedManager(this);
                adManager.setFeedConfigure(this, 1);
            }
        }
    }

    @Override
    public void onAdDisplay(List<AdInfoBean> list) {
        if(settings.isRankBookListAdEnabled()) {
            // Only the first ad in the list is used.
            if (list != null && list.size() > 0) {
                BookCommListBean bookBean = new BookCommListBean();
                bookBean.setAD(true);
                bookBean.setTitle(list.get(0).getAdBrief());
                bookBean.setCover(list.get(0).getAdAppLogo());
                bookBean.setShortIntro("重磅推荐");
                bookBean.setAuthor("广告");
                Random random = new Random();
                // nextInt(200) gives 0 to 199, and % 51 folds that to 0 to 50, so the follower
                // text ranges from 150 to 200. For example, a draw of 120 gives 120 % 51 = 18 and
                // "168". The addition happens before the string concatenation.
                bookBean.setLatelyFollower(150 + random.nextInt(200) % 51 + "");
                // Insertion index is drawn from 0 to 3, which places the ad among the first rows.
                int count = random.nextInt(4);
                adapter.addItem(count, bookBean);
                adId = list.get(0).getAdId();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "列表页广告");
                MobclickAgent.onEvent(this, "ad_show", hashMap);
                View parent = getWindow().getDecorView();
                // The impression is reported against the window's decor view, along with the
                // analytics show event logged above.
                adManager.onShow(adId, parent);
            }
        }
    }

    @Override
    public void onAdFailed(String s) {

    }
}
