/*
 * Shows a bookstore page with an auto-looping banner, three sections that pair a four-book grid
 * with a highlighted top card, and a short list of serialized books. The presenter from
 * createStorePresenter loads everything through loadBookstore. The view callback showBookstore
 * fills the sections, and showError switches to the error state. A load starts from loadData, from
 * the refresh layout's reload button and from pull-to-refresh, and the last two check the network
 * first. Book clicks open BookDetialActivity with the book id, and the banner pauses and restarts
 * with the fragment's pause and resume.
 */
package ts.novel.mfts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import ts.novel.mfts.presenter.BookstorePresenter;
import ts.novel.mfts.presenter.contract.BookstoreContract;
import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.BookLikeListActivity;
import ts.novel.mfts.ui.activity.BookStoreCommMoreActivity;
import ts.novel.mfts.ui.activity.StoreRankingActivity;
import ts.novel.mfts.ui.adapter.BookstoreBookAdapter;
import ts.novel.mfts.ui.adapter.SerializeBookAdapter;
import ts.novel.mfts.ui.adapter.holder.BannerViewCreator;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.MyNestedScrollView;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManBookStoreFragment extends BaseMVPFragment implements BookstoreContract.BookstoreView {

    @BindView(R.id.man_scrollview)
    MyNestedScrollView mNestedScrollView;
    /**
     * 排行点击打开
     */
    @BindView(R.id.man_ranking)
    TextView mRankingTv;
    /**
     * 书单
     */
    @BindView(R.id.man_booklist)
    TextView mBookListTv;
    /**
     * 轮播图
     */
    @BindView(R.id.man_bookstore_banner)
    MZBannerView mzBanner;
    /**
     * 轮播图小圆点提示
     */
    @BindView(R.id.man_banner_indicators)
    LinearLayout indicatorsLl;

    @BindView(R.id.man_hot_title)
    TextView hotTitle;
    @BindView(R.id.man_hot_more)
    TextView hotMore;
    @BindView(R.id.man_hot_list)
    RecyclerView mHotList;
    @BindView(R.id.bsman_hot_topll)
    LinearLayout mHotTopLl;
    @BindView(R.id.bsman_hot_cover)
    ImageView hotCover;
    @BindView(R.id.bsman_hot_title)
    TextView mHotTitle;
    @BindView(R.id.bsman_hot_intro)
    TextView hotIntro;
    @BindView(R.id.bsman_hot_author)
    TextView hotAuthor;



    @BindView(R.id.man_select_title)
    TextView selectTitleTv;
    @BindView(R.id.man_select_more)
    TextView selectMore;
    @BindView(R.id.man_select_list)
    RecyclerView mSelectedList;
    @BindView(R.id.bsman_select_topll)
    LinearLayout mSelectTopLl;
    @BindView(R.id.bsman_select_cover)
    ImageView selectCover;
    @BindView(R.id.bsman_select_title)
    TextView selectTitle;
    @BindView(R.id.bsman_select_intro)
    TextView selectIntro;
    @BindView(R.id.bsman_select_author)
    TextView selectAuthor;

    @BindView(R.id.man_serialize_title)
    TextView serializeTitleTv;
    @BindView(R.id.man_serialize_more)
    TextView serializeMore;
    @BindView(R.id.man_serialize_list)
    RecyclerView mSerializeList;

    @BindView(R.id.man_finish_title)
    TextView finishTitleTv;
    @BindView(R.id.man_finish_more)
    TextView finishMore;
    @BindView(R.id.man_finish_list)
    RecyclerView mFinishList;
    @BindView(R.id.bsman_finish_topll)
    LinearLayout mFinishTopLl;
    @BindView(R.id.bsman_finish_cover)
    ImageView finishCover;
    @BindView(R.id.bsman_finish_title)
    TextView finishTitle;
    @BindView(R.id.bsman_finish_intro)
    TextView finishIntro;
    @BindView(R.id.bsman_finish_author)
    TextView finishAuthor;
    @BindView(R.id.man_refresh)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.bookstore_swipe_refresh)
    BookStoreSwipeRefresh mPullRefresh;

    @BindView(R.id.bookstore_btm_tip)
    TextView mBtmTip;

    /**
     * Copy of the banner list now on screen; the banner click listener indexes into it, so it must
     * hold the same items as the pages passed to setPages.
     */
    private List<BookstoreBannerBean> banners;

    private BookstoreBookAdapter hotAdapter;
    private BookstoreBookAdapter selectAdapter;
    private SerializeBookAdapter serializeAdapter;
    private BookstoreBookAdapter finishAdapter;

    /**
     * Set from the first book of a section in showBookstore: the serialized id whenever that list
     * is non-empty, the others only when five or more books arrive.
     */
    private String hotTypeId;
    private String selectTypeId;
    private String serializeTypeId;
    private String finishTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstore_man;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createStorePresenter();
    }

    /**
     * Protected and typed as BookstorePresenterApi, so an override must return that interface;
     * loadData casts presenter to it for every load.
     */
    protected BookstoreContract.BookstorePresenterApi createStorePresenter() {
        return new BookstorePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // setupBanner runs before banners is assigned, which works because its click listener
        // reads the field only when a page is clicked, and pages exist only after showBookstore
        // has filled it.
        setupBanner();
        setupAdapters();
        banners = new ArrayList<>();
        // The loading state stays until showBookstore or showError replaces it.
        mRefreshLayout.showLoading();
        mBtmTip.setText("别拉了，我也是有底线的>.<|||");
    }

    private void setupAdapters() {
        hotAdapter = new BookstoreBookAdapter();
        selectAdapter = new BookstoreBookAdapter();
        finishAdapter = new BookstoreBookAdapter();
        serializeAdapter = new SerializeBookAdapter();

        // Hot, selected and finished books use four-column grids, matching the four books each of
        // those sections shows; serialized books form a vertical list.
        mHotList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHotList.setAdapter(hotAdapter);
        mSelectedList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mSelectedList.setAdapter(selectAdapter);
        mSerializeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSerializeList.setAdapter(serializeAdapter);
        mFinishList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mFinishList.setAdapter(finishAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRankingTv.setOnClickListener(v-> {
            HashMap<String,String> map = new HashMap<>();
            // Each entry button logs a Bookcity analytics event whose type parameter names the
            // button, then opens its screen.
            map.put("type","排行");
            MobclickAgent.onEvent(getContext(),"Bookcity",map);
            startActivity(new Intent(getActivity(), StoreRankingActivity.class));
        });
        mBookListTv.setOnClickListener(v-> {
            HashMap<String,String> map = new HashMap<>();
            map.put("type","书单");
            MobclickAgent.onEvent(getContext(),"Bookcity",map);
            BookLikeListActivity.start(getActivity(), "male");
        });

        hotAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetialActivity.start(getActivity(), hotAdapter.getItem(position).getBookid());
            }
        });

        selectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetialActivity.start(getActivity(), selectAdapter.getItem(position).getBookid());
            }
        });

        serializeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetialActivity.start(getActivity(), serializeAdapter.getItem(position).getBookid());
            }
        });

        finishAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookDetialActivity.start(getActivity(), finishAdapter.getItem(position).getBookid());
            }
        });

        hotMore.setOnClickListener(v-> {
            // The title comes from the first book the adapter holds, and the last argument numbers
            // the section: 1 hot, 2 selected, 3 serialized, 4 finished.
            String typeTitle = hotAdapter.getItem(0).getBookTypeTitle();
            BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_man.json", typeTitle, 1);
        });
        selectMore.setOnClickListener(v-> {
            String typeTitle = selectAdapter.getItem(0).getBookTypeTitle();
            BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_man.json", typeTitle, 2);
        });
        serializeMore.setOnClickListener(v-> {
            String typeTitle = serializeAdapter.getItem(0).getBookTypeTitle();
            BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_man.json", typeTitle, 3);
        });
        finishMore.setOnClickListener(v-> {
            String typeTitle = finishAdapter.getItem(0).getBookTypeTitle();
            BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_man.json", typeTitle, 4);
        });
    }

    @Override
    protected void loadData() {
        // The first load runs without a network check; the reload and pull-refresh listeners below
        // make the same call but show a "check your network" toast when offline.
        super.loadData();
        ((BookstoreContract.BookstorePresenterApi) presenter).loadBookstore(getActivity());
        mRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                if (NetworkUtils.isNetworkConnected()) {
                    ((BookstoreContract.BookstorePresenterApi) presenter).loadBookstore(getActivity());
                } else {
                    ToastUtils.show("请检查您的网络");
                }
            }
        });
        mPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkConnected()) {
                    ((BookstoreContract.BookstorePresenterApi) presenter).loadBookstore(getActivity());
                } else {
                    ToastUtils.show("请检查您的网络");
                }
            }
        });
    }

    private void setupBanner() {
        // The banner loops and advances every 4000 ms; start here begins the rotation.
        mzBanner.setCanLoop(true);
        mzBanner.setDelayedTime(4000);
        mzBanner.start();
        mzBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes banners, the same list passed to setPages.
                BookDetialActivity.start(getActivity(), banners.get(position).getId());
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPause() {
        // Stops banner rotation while the fragment is paused; onResume starts it again.
        super.onPause();
        mzBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzBanner.start();
    }

    @Override
    public void showBookstore(List<BookstoreBannerBean> banners, List<BookstoreBooksBean> hot, List<BookstoreBooksBean> select,
                              List<BookstoreBooksBean> serialize, List<BookstoreBooksBean> finish) {
        // Banners are replaced only when some arrive; an empty list keeps the pages already shown.
        if (banners.size() > 0) {
            // Fewer than three banners get the first one appended once, so [A, B] becomes [A, B,
            // A] and [A] becomes [A, A]; this adds to the list the presenter passed in.
            if (banners.size() < 3) {
                banners.add(banners.get(0));
            }
            // The field is cleared and refilled rather than reassigned, so the click listener and
            // the pages keep working on one list.
            this.banners.clear();
            this.banners.addAll(banners);
            mzBanner.setPages(this.banners, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewCreator();
                }
            });
        }

        // A section needs five books: four for the grid and one for the top card.
        if (hot.size() >= 5) {
            // The heading and type id come from the first book of the list as received, not from
            // the random picks.
            hotTitle.setText(hot.get(0).getBookTypeTitle());
            hotTypeId = hot.get(0).getBookTypeId();
            // Five distinct random books: positions 0 to 3 fill the grid and position 4 becomes
            // the top card with its cover, title, intro and author/category line.
            List<BookstoreBooksBean> bookList = pickRandomBooks(hot, 5);
            List<BookstoreBooksBean> subList = bookList.subList(0, 4);
            // The cover field holds a path, so it is prefixed with a fixed static host before
            // Glide loads it; the placeholder shows while loading and the error drawable shows if
            // the load fails.
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + bookList.get(4).getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .fitCenter().into(hotCover);
            mHotTitle.setText(bookList.get(4).getBooktitle());
            hotIntro.setText(bookList.get(4).getShortIntro());
            hotAuthor.setText(bookList.get(4).getAuthor() + "/" + bookList.get(4).getMinorCate());
            // The top-card listener is replaced on each call and captures this call's bookList, so
            // it opens the book now shown on the card.
            mHotTopLl.setOnClickListener(v-> {
                BookDetialActivity.start(getActivity(), bookList.get(4).getBookid());
            });
            hotAdapter.setData(subList);
        }

        // Same steps as the hot section, using the selected books.
        if (select.size() >= 5) {
            selectTitleTv.setText(select.get(0).getBookTypeTitle());
            selectTypeId = select.get(0).getBookTypeId();
            List<BookstoreBooksBean> bookList = pickRandomBooks(select, 5);
            List<BookstoreBooksBean> subList = bookList.subList(0, 4);
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + bookList.get(4).getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .fitCenter().into(selectCover);

            selectTitle.setText(bookList.get(4).getBooktitle());
            selectIntro.setText(bookList.get(4).getShortIntro());
            selectAuthor.setText(bookList.get(4).getAuthor() + "/" + bookList.get(4).getMinorCate());

            mSelectTopLl.setOnClickListener(v-> {
                BookDetialActivity.start(getActivity(), bookList.get(4).getBookid());
            });
            selectAdapter.setData(subList);
        }

        // Serialized books need only one entry. pickRandomBooks returns three random books when at
        // least three exist, otherwise the list as received in its original order.
        if (serialize.size() > 0) {
            serializeTitleTv.setText(serialize.get(0).getBookTypeTitle());
            serializeTypeId = serialize.get(0).getBookTypeId();
            List<BookstoreBooksBean> bookList = pickRandomBooks(serialize, 3);
            serializeAdapter.setData(bookList);
        }

        // Same as the hot section, except that the grid data is set before the top-card listener
        // is attached; that order does not change the result.
        if (finish.size() >= 5) {
            finishTitleTv.setText(finish.get(0).getBookTypeTitle());
            finishTypeId = finish.get(0).getBookTypeId();
            List<BookstoreBooksBean> bookList = pickRandomBooks(finish, 5);
            List<BookstoreBooksBean> subList = bookList.subList(0, 4);
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + bookList.get(4).getCover())
                    .placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error)
                    .fitCenter().into(finishCover);
            finishTitle.setText(bookList.get(4).getBooktitle());
            finishIntro.setText(bookList.get(4).getShortIntro());
            finishAuthor.setText(bookList.get(4).getAuthor() + "/" + bookList.get(4).getMinorCate());
            finishAdapter.setData(subList);
            mFinishTopLl.setOnClickListener(v-> {
                BookDetialActivity.start(getActivity(), bookList.get(4).getBookid());
            });
        }
        // Content is shown even when every section was skipped for having too few books, and a
        // running pull-refresh spinner is stopped.
        mRefreshLayout.showContent();
        if (mPullRefresh.isRefreshing())
            mPullRefresh.setRefreshing(false);
    }

    /**
     * 在bookList中随机取出count项
     */
    public static List pickRandomBooks(List<BookstoreBooksBean> bookList, int count) {
        List<BookstoreBooksBean> tempList = bookList;
        // When the list has fewer than count items, the same list object is returned unchanged;
        // count 0 gives a new empty list.
        if (bookList.size() >= count) {
            Random rad = new Random();
            List<String> strList = new ArrayList<>();
            List<BookstoreBooksBean> subList = new ArrayList<>();
            // Random indices are drawn and repeats rejected by remembering each used index as a
            // string; on a repeat j is decremented so that round is retried, giving count distinct
            // books in draw order. For example, with size 6 and count 5, draws 2, 2, 5, 0, 4, 1
            // give books 2, 5, 0, 4, 1.
            for (int j = 0; j < count; j++) {
                int bookId = rad.nextInt(bookList.size());
                // 保证不重复,加到后面
                if(!strList.contains("" + bookId)) {
                    strList.add("" + bookId);
                    subList.add(bookList.get(bookId));
                }else {
                    j = j - 1;
                }
            }
            tempList = subList;
        }
        return tempList;
    }

    @Override
    public void showError() {

        // Stops the pull-refresh spinner as well, so a failed pull does not leave it spinning.
        mRefreshLayout.showError();
        if (mPullRefresh.isRefreshing())
            mPullRefresh.setRefreshing(false);
    }

    /**
     * Header provider that inflates item_bs_man_hot without attaching it to the container and
     * keeps its cover, title, intro and author views; onBindHeader leaves them as inflated.
     */
    class BookItemViewHolder implements BaseAdapter.HeaderProvider{

        private ImageView hotCover;
        private TextView titleView;
        private TextView introView;
        private TextView authorView;

        @Override
        public View createHeaderView(ViewGroup container) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout
                    .item_bs_man_hot, container, false);
            hotCover = view.findViewById(R.id.item_bsman_hot_cover);
            titleView = view.findViewById(R.id.item_bsman_title);
            authorView = view.findViewById(R.id.item_bsman_author);
            introView = view.findViewById(R.id.item_bsman_intro);
            return view;
        }

        @Override
        public void onBindHeader(View headerView) {
        }
    }

}
