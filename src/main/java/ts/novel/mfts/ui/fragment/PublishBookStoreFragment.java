/*
 * Shows the publishing bookstore page: a banner carousel and four book sections (good, TV, hot,
 * new), each a vertical RecyclerView with its own SerializeBookAdapter. initView builds the
 * adapters, the banner and the loading state. initListener then adds click handlers to those
 * adapters, so it must run after initView. loadData asks the presenter for data, and the presenter
 * answers through showBookstore or showError; both end the page's loading state and stop the
 * pull-to-refresh spinner. Each section shows at most three books chosen by pickRandomBooks.
 * Clicking a book or banner page opens its detail screen, and each "more" label opens a list
 * screen for its section.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import ts.novel.mfts.presenter.contract.BookstoreContract;
import ts.novel.mfts.presenter.BookstorePresenter2;
import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.BookStoreCommMoreActivity;
import ts.novel.mfts.ui.adapter.holder.BannerViewCreator;
import ts.novel.mfts.ui.adapter.SerializeBookAdapter;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class PublishBookStoreFragment extends BaseMVPFragment implements BookstoreContract.BookstoreView {
    /**
     * Created in initRecyclerViews; the click handlers in initListener dereference these, so they
     * must exist before initListener runs.
     */
    private SerializeBookAdapter goodBookAdapter;
    private SerializeBookAdapter tvBookAdapter;
    private SerializeBookAdapter hotBookAdapter;
    private SerializeBookAdapter newBookAdapter;
    /**
     * Holds exactly the pages given to mzBanner.setPages, so a banner click position i maps to
     * bannerList.get(i).
     */
    private List<BookstoreBannerBean> bannerList;
    /**
     * Each type id is copied from the first book of its section's list in showBookstore.
     */
    private String tvBookTypeId;
    private String goodBookTypeId;
    private String hotBookTypeId;
    private String newBookTypeId;

    /**
     * Whole-page state: showLoading in initView, then showFinish or showError when the presenter
     * answers.
     */
    @BindView(R.id.publish_refresh)
    MyRefreshLayout mRefreshLayout;
    /**
     * Pull-to-refresh; its spinner is stopped in showBookstore and showError.
     */
    @BindView(R.id.bookstore_swipe_refresh)
    BookStoreSwipeRefresh mPullRefresh;
    @BindView(R.id.publish_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.publish_bookstore_banner)
    MZBannerView mzBanner;

    @BindView(R.id.publish_goodbook_more)
    TextView mMoreGoog;
    @BindView(R.id.publish_tv_more)
    TextView mTVMore;
    @BindView(R.id.publish_hot_more)
    TextView mHotMore;
    @BindView(R.id.publish_new_more)
    TextView mNewMore;

    @BindView(R.id.publish_good_title)
    TextView goodBookTitleTV;
    @BindView(R.id.publish_tv_title)
    TextView tvBookTitle;
    @BindView(R.id.publish_hot_title)
    TextView hotTitleTv;
    @BindView(R.id.publish_new_title)
    TextView newBookTitle;

    @BindView(R.id.publish_goodbook_rl)
    RelativeLayout mGoodbookRl;
    @BindView(R.id.publish_tv_rl)
    RelativeLayout mTvRl;
    @BindView(R.id.publish_hot_rl)
    RelativeLayout mHotRL;
    @BindView(R.id.publish_new_rl)
    RelativeLayout mNewRl;

    @BindView(R.id.publish_goodbook_list)
    RecyclerView mGoodbookList;
    @BindView(R.id.publish_tv_list)
    RecyclerView mTvList;
    @BindView(R.id.publish_hot_list)
    RecyclerView mHotList;
    @BindView(R.id.publish_new_list)
    RecyclerView mNewList;


    @BindView(R.id.bookstore_btm_tip)
    TextView mBtmTip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }


    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // loadData casts the presenter back to BookstorePresenterContract, which newPresenter's
        // return type guarantees.
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can supply a different
     * BookstoreContract.BookstorePresenterContract.
     */
    protected BookstoreContract.BookstorePresenterContract newPresenter() {
        return new BookstorePresenter2();
    }


    @Override
    protected void initView() {
        super.initView();
        // Must exist before showBookstore calls clear on it and before any banner click reads from
        // it.
        bannerList = new ArrayList<>();
        initRecyclerViews();
        initBanner();
        // Stays in the loading state until the presenter calls showBookstore or showError.
        mRefreshLayout.showLoading();
        mBtmTip.setText("别拉了，我也是有底线的>.<|||");
    }

    private void initRecyclerViews() {
        // Each section gets its own adapter and its own LinearLayoutManager, because a layout
        // manager can serve only one RecyclerView.
        goodBookAdapter = new SerializeBookAdapter();
        tvBookAdapter = new SerializeBookAdapter();
        hotBookAdapter = new SerializeBookAdapter();
        newBookAdapter = new SerializeBookAdapter();

        mGoodbookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodbookList.setAdapter(goodBookAdapter);

        mTvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvList.setAdapter(tvBookAdapter);

        mHotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHotList.setAdapter(hotBookAdapter);

        mNewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNewList.setAdapter(newBookAdapter);
    }


    private void initBanner() {
        // All three callbacks are empty, so page changes trigger nothing here.
        mzBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mzBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // i indexes bannerList, which includes any duplicate page added in showBookstore.
                BookDetialActivity.start(getActivity(), bannerList.get(i).getId());
            }
        });
        // 4000 ms between automatic page turns.
        mzBanner.setDelayedTime(4000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // getItem is looked up at click time, so a click always uses the adapter's current items
        // after a refresh.
        goodBookAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                BookDetialActivity.start(getActivity(), goodBookAdapter.getItem(i).getBookid());
            }
        });
        tvBookAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                BookDetialActivity.start(getActivity(), tvBookAdapter.getItem(i).getBookid());
            }
        });
        hotBookAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                BookDetialActivity.start(getActivity(), hotBookAdapter.getItem(i).getBookid());
            }
        });
        newBookAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                BookDetialActivity.start(getActivity(), newBookAdapter.getItem(i).getBookid());
            }
        });

        // Each "more" link passes the same file name, the section title as shown at click time,
        // and a section index: 1 good, 2 TV, 3 hot, 4 new.
        mMoreGoog.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(),
                "bookstore_publish.json",
                goodBookTitleTV.getText().toString(), 1));
        mTVMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(),
                "bookstore_publish.json",
                tvBookTitle.getText().toString(), 2));
        mHotMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(),
                "bookstore_publish.json",
                hotTitleTv.getText().toString(), 3));
        mNewMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(),
                "bookstore_publish.json",
                newBookTitle.getText().toString(), 4));
    }


    @Override
    protected void loadData() {
        // The presenter's loadPublishData then starts the first request, whose result comes back
        // through showBookstore or showError.
        super.loadData();
        ((BookstoreContract.BookstorePresenterContract) presenter).loadPublishData(getActivity());
        // Reload from the error view only when a network is available; otherwise the tap does
        // nothing.
        mRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                if (NetworkUtils.isNetworkAvailable()) {
                    ((BookstoreContract.BookstorePresenterContract) presenter).loadPublishData(getActivity());
                }
            }
        });
        // A pull refresh repeats the same load; when offline it only shows a toast asking the user
        // to check the network.
        mPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable()) {
                    ((BookstoreContract.BookstorePresenterContract) presenter).loadPublishData(getActivity());
                } else {
                    ToastUtils.show("请检查您的网络！");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while paused and restarts in onResume.
        mzBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzBanner.start();

    }

    public void onLoadFailed() {

    }

    /**
     * Every list must be non-null, since size() is called on each, and the banner list may be
     * modified in place.
     */
    @Override
    public void showBookstore(List<BookstoreBannerBean> banners,
                          List<BookstoreBooksBean> tvBooks,
                          List<BookstoreBooksBean> goodBooks,
                          List<BookstoreBooksBean> hotBooks,
                          List<BookstoreBooksBean> newBooks) {

        // An empty banner list leaves the previously shown pages untouched.
        if (banners.size() > 0) {
            // pad a short banner list by repeating its first page
            if (banners.size() < 3) {
                // Only one copy is added: a single banner becomes two pages, and two banners
                // become three (first, second, first).
                banners.add(banners.get(0));
            }
            // clear plus addAll keeps the same list object that the click listener reads.
            bannerList.clear();
            bannerList.addAll(banners);
            mzBanner.setPages(bannerList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewCreator();
                }
            });
        }

        // Only the TV section is hidden when empty; an empty good, hot or new list leaves that
        // section showing its earlier contents.
        if (tvBooks.size() <= 0) {
            mTvRl.setVisibility(View.GONE);
        } else {
            mTvRl.setVisibility(View.VISIBLE);
            // Shows three random books, or all of them in their original order if the list has
            // fewer than three.
            tvBookAdapter.refreshItems(pickRandomBooks(tvBooks, 3));
            // The title and type id come from the first book of the unshuffled list, not from a
            // picked one.
            tvBookTitle.setText(tvBooks.get(0).getBookTypeTitle());
            tvBookTypeId = tvBooks.get(0).getBookTypeId();
        }

        if (goodBooks.size() > 0) {
            goodBookTitleTV.setText(goodBooks.get(0).getBookTypeTitle());
            goodBookTypeId = goodBooks.get(0).getBookTypeId();
            goodBookAdapter.refreshItems(pickRandomBooks(goodBooks, 3));
        }

        if (hotBooks.size() > 0) {
            hotTitleTv.setText(hotBooks.get(0).getBookTypeTitle());
            hotBookTypeId = hotBooks.get(0).getBookTypeId();
            hotBookAdapter.refreshItems(pickRandomBooks(hotBooks, 3));
        }

        if (newBooks.size() > 0) {
            newBookTitle.setText(newBooks.get(0).getBookTypeTitle());
            newBookTypeId = newBooks.get(0).getBookTypeId();
            newBookAdapter.refreshItems(pickRandomBooks(newBooks, 3));
        }

        Log.d("1111", "finish");
        // Both the initial load and a pull refresh end here, so the page leaves the loading state
        // and any running spinner stops.
        mRefreshLayout.showFinish();
        if (mPullRefresh.isRefreshing()) {
            mPullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showError() {
        // Shows the error view, whose reload listener is set in loadData.
        mRefreshLayout.showError();
        if (mPullRefresh.isRefreshing()) {
            mPullRefresh.setRefreshing(false);
        }
    }

    // Picks `length` distinct random books when enough are available, otherwise returns the list unchanged.
    public static List pickRandomBooks(List<BookstoreBooksBean> data, int length) {
        // Draws indices from [0, size) and keeps each one only the first time it appears,
        // recording seen indices as strings in temp; a repeat undoes the step with i--. For
        // example, with size 5 and length 3, draws 2, 2, 4, 0 give books 2, 4 and 0. The loop ends
        // because size >= length guarantees enough distinct indices. A shorter list is returned as
        // the same instance, and a length of 0 gives an empty new list.
        if (data.size() >= length) {
            List temp = new ArrayList();
            List result = new ArrayList();
            Random random = new Random();
            for (int i = 0; i < length; i++) {
                int index = random.nextInt(data.size());
                if (!temp.contains("" + index)) {
                    temp.add("" + index);
                    result.add(data.get(index));
                } else {
                    i--;
                }
            }
            return result;
        }
        return data;
    }

}
