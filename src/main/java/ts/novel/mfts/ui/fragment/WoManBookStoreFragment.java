/*
 * Builds the female bookstore page: a banner and four book sections (hot, selected, serializing,
 * finished). initView sets up the banner and adapters and puts the page into its loading state.
 * loadData asks the presenter to load and wires reload and pull-to-refresh to the same call. The
 * presenter delivers all five lists at once to showBookstore, which fills each section from a
 * random sample of its list, so every load can show different books. The banners list is shared
 * between showBookstore, which fills it, and the banner click listener, which looks up the tapped
 * page in it.
 */
package ts.novel.mfts.ui.fragment;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import ts.novel.mfts.presenter.BookstorePresenter3;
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
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.utils.NetworkUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class WoManBookStoreFragment extends BaseMVPFragment implements BookstoreContract.BookstoreView {
    @BindView(R.id.bookstore_btm_tip)
    TextView mBtmTip;
    @BindView(R.id.bookstore_swipe_refresh)
    BookStoreSwipeRefresh mPullRefresh;
    @BindView(R.id.man_refresh)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.man_bookstore_banner)
    MZBannerView mzBanner;
    @BindView(R.id.bsman_hot_title)
    TextView mHotTitle;
    @BindView(R.id.man_hot_list)
    RecyclerView mHotList;
    @BindView(R.id.man_select_list)
    RecyclerView mSelectedList;
    @BindView(R.id.man_serialize_list)
    RecyclerView mSerializeList;
    @BindView(R.id.man_finish_list)
    RecyclerView mFinishList;
    @BindView(R.id.bsman_hot_author)
    TextView hotAuthor;
    @BindView(R.id.bsman_select_author)
    TextView selectAuthor;
    @BindView(R.id.bsman_finish_author)
    TextView finishAuthor;
    @BindView(R.id.bsman_hot_cover)
    ImageView hotCover;
    @BindView(R.id.bsman_select_cover)
    ImageView selectCover;
    @BindView(R.id.bsman_finish_cover)
    ImageView finishCover;
    @BindView(R.id.bsman_select_title)
    TextView selectTitle;
    @BindView(R.id.bsman_finish_title)
    TextView finishTitle;
    @BindView(R.id.bsman_hot_intro)
    TextView hotIntro;
    @BindView(R.id.bsman_select_intro)
    TextView selectIntro;
    @BindView(R.id.bsman_finish_intro)
    TextView finishIntro;
    @BindView(R.id.man_hot_more)
    TextView hotMore;
    @BindView(R.id.man_select_more)
    TextView selectMore;
    @BindView(R.id.man_finish_more)
    TextView finishMore;
    @BindView(R.id.woman_hot_title)
    TextView hotTitle;
    @BindView(R.id.woman_select_title)
    TextView selectTitleTv;
    @BindView(R.id.woman_serialize_title)
    TextView serializeTitleTv;
    @BindView(R.id.woman_finish_title)
    TextView finishTitleTv;
    @BindView(R.id.man_serialize_more)
    TextView serializeMore;
    @BindView(R.id.woman_bs_ranking)
    TextView mRankingTv;
    @BindView(R.id.woman_bs_booklist)
    TextView mBookListTv;
    @BindView(R.id.bawoman_hot_topll)
    LinearLayout mHotTopLl;
    @BindView(R.id.bawoman_select_topll)
    LinearLayout mSelectTopLl;
    @BindView(R.id.bawoman_finish_topll)
    LinearLayout mFinishTopll;
    @BindView(R.id.man_banner_indicators)
    LinearLayout indicatorsLl;
    /**
     * Hot, selected and finished show a four-column grid; serializing shows a vertical list.
     */
    private BookstoreBookAdapter hotAdapter, selectAdapter, finishAdapter;
    private SerializeBookAdapter serializeAdapter;

    /**
     * Created once in initView and then cleared and refilled rather than replaced, so the banner
     * click listener and the banner pages always refer to the same list object.
     */
    private List<BookstoreBannerBean> banners;

    /**
     * Set in showBookstore from the first book of each section's unsampled list.
     */
    private String hotTypeId, selectTypeId, serializeTypeId, finishTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstore_woman;
    }

    protected BookstoreContract.BookstorePresenter createPresenter() {
        return new BookstorePresenter3();
    }

    @Override
    protected void initView() {
        super.initView();
        banners = new ArrayList<>();
        initBanner();
        initAdapters();
        // The page stays in its loading state until showBookstore shows the content or hideLoading
        // stops the animation.
        mRefreshLayout.startLoading();
        mBtmTip.setText("别拉了，我也是有底线的>.<|||");
    }

    class BookItemHolder implements BaseAdapter.HeaderProvider {
        private ImageView cover;
        private TextView author;
        private TextView title;
        private TextView intro;
        @Override
        public void onBindHeader(View header) {

        }

        @Override
        public View createHeaderView(ViewGroup parent) {
            // Inflated against the parent but not attached to it, so the caller decides where the
            // view goes; the four child views are kept so they can be filled later.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bs_man_hot, parent, false);
            cover = itemView.findViewById(R.id.item_bsman_hot_cover);
            title = itemView.findViewById(R.id.item_bsman_title);
            author = itemView.findViewById(R.id.item_bsman_author);
            intro = itemView.findViewById(R.id.item_bsman_intro);
            return itemView;
        }
    }

    private void initAdapters(){
        hotAdapter = new BookstoreBookAdapter();
        selectAdapter = new BookstoreBookAdapter();
        finishAdapter = new BookstoreBookAdapter();
        serializeAdapter = new SerializeBookAdapter();
        // Four columns fit the four grid books that showBookstore takes from each sample.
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
        hotAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each section's listener reads the tapped item from its own adapter, so a tap
                // opens the book whose id sits at that position in that section.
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

        // Each "more" link passes the same json name, the section title as shown at click time,
        // and a section number: 1 hot, 2 selected, 3 serializing, 4 finished.
        hotMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_woman.json", hotTitle.getText().toString(), 1));
        selectMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_woman.json", selectTitleTv.getText().toString(), 2));
        serializeMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_woman.json", serializeTitleTv.getText().toString(), 3));
        finishMore.setOnClickListener(view -> BookStoreCommMoreActivity.startActivity(getActivity(), "bookstore_woman.json", finishTitleTv.getText().toString(), 4));

        // Logs an analytics event tagged with the entry type before opening the ranking screen;
        // the book-list entry below logs the same event with a different tag.
        mRankingTv.setOnClickListener(view -> {
            HashMap<String,String> map = new HashMap<>();
            map.put("type", "排行");
            MobclickAgent.onEvent(getContext(), "Bookcity", map);
            startActivity(new Intent(getActivity(), StoreRankingActivity.class));
        });

        mBookListTv.setOnClickListener(view -> {
            HashMap<String,String> map = new HashMap<>();
            map.put("type", "书单");
            MobclickAgent.onEvent(getContext(), "Bookcity", map);
            // Opens the book lists filtered by "female".
            BookLikeListActivity.start(getActivity(), "female");
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((BookstoreContract.BookstorePresenter) presenter).load(getActivity());

        mRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload and pull-to-refresh share the connectivity check; when offline, only a
                // toast appears and no request is sent.
                if(NetworkUtils.isNetworkConnected())((BookstoreContract.BookstorePresenter) presenter).load(getActivity());
                else ToastUtils.show("请检查您的网络！");
            }
        });
        mPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(NetworkUtils.isNetworkConnected())((BookstoreContract.BookstorePresenter) presenter).load(getActivity());
                else ToastUtils.show("请检查您的网络！");
            }
        });
    }

    private void initBanner(){
        mzBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Page index i is used directly into banners, so this works only while banners holds
        // exactly the pages last passed to setPages.
        mzBanner.setBannerPageClickListener((view, i) -> BookDetialActivity.start(getActivity(), banners.get(i).getId()));
        // Banner pages advance automatically every 4000 ms.
        mzBanner.setDelayedTime(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling stops while the fragment is paused and onResume restarts it.
        mzBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzBanner.start();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showBookstore(List<BookstoreBannerBean> bannerBeanList, List<BookstoreBooksBean> hotList, List<BookstoreBooksBean> selectList, List<BookstoreBooksBean> serializeList, List<BookstoreBooksBean> finishList) {
        // An empty banner list leaves the previously shown pages unchanged.
        if(bannerBeanList.size()>0){
            // pad the banner with its first page when it has fewer than three
            if(bannerBeanList.size()<3)bannerBeanList.add(bannerBeanList.get(0));
            banners.clear();
            banners.addAll(bannerBeanList);

            mzBanner.setPages(banners, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewCreator();
                }
            });
        }

        // A hot list of four or fewer books leaves the section as it was. With 12 books, 5
        // distinct books are drawn at random.
        if(hotList.size()>=5){
            // The title and type id come from the first book of the full list, so they do not
            // change with the random draw.
            hotTitle.setText(hotList.get(0).getBookTypeTitle());
            hotTypeId = hotList.get(0).getBookTypeId();
            // Five distinct books are drawn: the first four fill the grid and the fifth is the
            // featured one above it. A section with fewer than five books is not shown.
            List<BookstoreBooksBean> sample = randomSample(hotList, 5);
            // subList is a view backed by sample; sample is not changed afterwards, so the grid
            // data stays valid.
            List<BookstoreBooksBean> list = sample.subList(0, 4);
            // The cover path is appended to a fixed host. The placeholder shows while the image
            // loads and the error drawable shows if the load fails.
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com"+sample.get(4).getCover()).placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error).fitCenter().into(hotCover);
            mHotTitle.setText(sample.get(4).getBooktitle());
            hotIntro.setText(sample.get(4).getShortIntro());
            hotAuthor.setText(sample.get(4).getAuthor() + "/" + sample.get(4).getMinorCate());
            hotAdapter.setData(list);

            // The lambda captures this call's sample, so tapping the featured row opens the book
            // now on screen; every load replaces the listener.
            mHotTopLl.setOnClickListener(view -> BookDetialActivity.start(getActivity(), sample.get(4).getBookid()));
        }

        // Follows the same five-book rule as the hot section: four grid books plus one featured
        // book, and the section is skipped below five.
        if(selectList.size()>=5){
            selectTitleTv.setText(selectList.get(0).getBookTypeTitle());
            selectTypeId = selectList.get(0).getBookTypeId();
            List<BookstoreBooksBean> sample = randomSample(selectList, 5);
            List<BookstoreBooksBean> list = sample.subList(0, 4);
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com"+sample.get(4).getCover()).placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error).fitCenter().into(selectCover);
            selectTitle.setText(sample.get(4).getBooktitle());
            selectIntro.setText(sample.get(4).getShortIntro());
            selectAuthor.setText(sample.get(4).getAuthor() + "/" + sample.get(4).getMinorCate());
            selectAdapter.setData(list);

            mSelectTopLl.setOnClickListener(view -> BookDetialActivity.start(getActivity(), sample.get(4).getBookid()));
        }

        // One book is enough here. With 1 or 2 books, randomSample returns the list unchanged in
        // its own order; with 3 or more, it returns 3 random distinct books.
        if(serializeList.size()>0){
            serializeTitleTv.setText(serializeList.get(0).getBookTypeTitle());
            serializeTypeId = serializeList.get(0).getBookTypeId();
            List<BookstoreBooksBean> sample = randomSample(serializeList, 3);
            serializeAdapter.setData(sample);
        }

        // Follows the same five-book rule as the hot and selected sections.
        if(finishList.size()>=5){
            finishTitleTv.setText(finishList.get(0).getBookTypeTitle());
            finishTypeId = finishList.get(0).getBookTypeId();
            List<BookstoreBooksBean> sample = randomSample(finishList, 5);
            List<BookstoreBooksBean> list = sample.subList(0, 4);
            Glide.with(getContext()).load("http://statics.zhuishushenqi.com"+sample.get(4).getCover()).placeholder(R.drawable.ic_book_loading)
                    .error(R.drawable.ic_load_error).fitCenter().into(finishCover);
            finishTitle.setText(sample.get(4).getBooktitle());
            finishIntro.setText(sample.get(4).getShortIntro());
            finishAuthor.setText(sample.get(4).getAuthor() + "/" + sample.get(4).getMinorCate());
            finishAdapter.setData(list);

            mFinishTopll.setOnClickListener(view -> BookDetialActivity.start(getActivity(), sample.get(4).getBookid()));
        }

        // Shown even when some sections were skipped for having too few books; those sections keep
        // their earlier content.
        mRefreshLayout.showContent();
        if(mPullRefresh.isRefreshing())mPullRefresh.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // Stops the loading animation and the pull spinner without switching to the content view.
        mRefreshLayout.stopLoading();
        if(mPullRefresh.isRefreshing())mPullRefresh.setRefreshing(false);
    }

    // picks count distinct random items; a shorter list is returned as it is
    public static List randomSample(List<BookstoreBooksBean> srcList, int count){
        // Only a strictly shorter list is returned as is; a list of exactly count items still goes
        // through the draw and comes back shuffled.
        if(srcList.size()<count)return srcList;
        Random random = new Random();
        List<String> randomIndexs = new ArrayList<>();
        List<BookstoreBooksBean> list = new ArrayList<>();
        for(int i = 0; i<count; i++){
            int ranInx = random.nextInt(srcList.size());
            if(!randomIndexs.contains(""+ranInx)){
                randomIndexs.add(""+ranInx);
                list.add(srcList.get(ranInx));
            }else i--;
        }
        return list;
    }

}
