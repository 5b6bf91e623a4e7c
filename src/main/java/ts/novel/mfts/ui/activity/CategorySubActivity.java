/*
 * Shows the books of one major category, optionally narrowed by a minor subcategory chosen in a
 * horizontal title strip and sorted by the checked radio button. The caller passes the major name,
 * the enter type and a list through start, and initData reads them back. loadData asks the
 * presenter for the subcategory lists and for 20 books; the presenter answers through
 * showSublists, showComments or hideRefresh. Every book request reads the shared enterType,
 * sortType, majorName and minorName fields, so the radio, title-strip and reload listeners all
 * keep the latest choices. When books arrive and the book-list ad switch is on, an ad feed is
 * requested, and onAdDisplay splices one ad row into the book list, whose clicks go to the ad
 * manager instead of the book detail screen.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.presenter.CategoryPresenter2;
import ts.novel.mfts.presenter.contract.CategoryContract2;
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.adapter.BaseRecyclerAdapter;
import ts.novel.mfts.ui.adapter.BaseViewHolder;
import ts.novel.mfts.ui.adapter.BookCommAdapter3;
import ts.novel.mfts.ui.adapter.ItemHolder;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.ItemViewHolder;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.manager.AdFeedManager;
import zsjh.advertising.system.model.AdInfoBean;

public class CategorySubActivity extends BaseMVPActivity<CategoryContract2.CategoryPresenterApi>
        implements CategoryContract2.CategoryView,AdFeedListener{
    /**
     * Refresh wrapper around the content; it shows the finished or error state and calls the
     * reload listener set in loadData.
     */
    @BindView(R.id.category_sub_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.ctsub_sub_title_list)
    RecyclerView mSubTitleList;                  //子标题列表
    @BindView(R.id.ctsub_content_list)
    RecyclerView mContentList;                //内容列表
    @BindView(R.id.ctsub_left)
    ImageView mLeftImg;                       //返回
    @BindView(R.id.subct_to_bookshelf)
    ImageView mToBookshelf;                //书架
    @BindView(R.id.ctsub_group) RadioGroup radioGroup;
    @BindView(R.id.ctsub_title) TextView mTitleTv;                   //title
    /**
     * Created afresh in showComments only for a non-empty result with book-list ads enabled;
     * onAdDisplay and the ad-row click both use it.
     */
    private AdFeedManager adFeedManager;

    private CategoryTitleAdapter subTitleAdapter;
    private BookCommAdapter3 contentAdapter;
    private String majorName;
    private ArrayList<String> subTitles;
    /**
     * The default is replaced in initData by the intent extra; showSublists only acts on "male",
     * "female" or "press".
     */
    private String enterType = "male";               //男频女频和出版
    /**
     * One of "hot", "new", "reputation" or "over", set by the radio listener and kept so that
     * subcategory taps and reloads reuse the current sort.
     */
    private String sortType = "hot";
    /**
     * An empty string means no subcategory filter; the title strip sets it, and position 0 clears
     * it.
     */
    private String minorName = "";
    /**
     * Id of the ad last spliced into the list, passed back to the ad manager when that row is
     * clicked.
     */
    private int adId;

    private AccountHelper configHelper;

    private PreferenceHelper preferenceHelper;

    public static final String EXTRA_CATEGORY_MAJOR = "CATEGORY_SUB_MAJOR";

    public static final String EXTRA_CATEGORY_ENTERTYPE = "CATEGORY_SUN_ENTERTYPE";

    public static final String EXTRA_CATEGORY_SUB_LIST = "CATEGORY_SUB_LIST";


    /**
     * Packs the major name, enter type and list under the EXTRA_ keys that initData reads back,
     * then launches the screen.
     */
    public static void start(Context context,String SubMajor,String enterType,ArrayList<String> SubList) {
        Intent intent = new Intent(context, CategorySubActivity.class);
        intent.putExtra(EXTRA_CATEGORY_MAJOR, SubMajor);
        intent.putExtra(EXTRA_CATEGORY_ENTERTYPE,enterType);
        intent.putStringArrayListExtra(EXTRA_CATEGORY_SUB_LIST,SubList);
        context.startActivity(intent);
    }

    @Override
    protected CategoryContract2.CategoryPresenterApi createPresenter() {
        return new CategoryPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_sub;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        preferenceHelper=PreferenceHelper.getInstance();
        configHelper=AccountHelper.getInstance();                   //获取配置类
        majorName = getIntent().getStringExtra(EXTRA_CATEGORY_MAJOR);
        enterType = getIntent().getStringExtra(EXTRA_CATEGORY_ENTERTYPE);
        subTitles = getIntent().getStringArrayListExtra(EXTRA_CATEGORY_SUB_LIST);

        mTitleTv.setText(majorName);
        subTitleAdapter = new CategoryTitleAdapter();
        // Horizontal strip for the subcategory titles; the book list below is vertical.
        mSubTitleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSubTitleList.setAdapter(subTitleAdapter);
        // The check is set before initListener attaches its listener, so it triggers no load;
        // loadData makes the first request itself.
        radioGroup.check(R.id.ctsub_hot_rb);
        contentAdapter = new BookCommAdapter3();
        mContentList.setLayoutManager(new LinearLayoutManager(this));
        mContentList.setAdapter(contentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLeftImg.setOnClickListener(view->{
           finish();
        });
        // Stores AppEnterType 1, posts a TaskJumpBean with id 1 on the bus for any subscriber, and
        // closes this screen.
        mToBookshelf.setOnClickListener(view->{
            preferenceHelper.putInt("AppEnterType",1);      //进入书架
            TaskJumpBean taskJumpBean=new TaskJumpBean();
            taskJumpBean.setId(1);
            RxBus2.getInstance().post(taskJumpBean);
            finish();
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case records the sort key before requesting, so later subcategory taps and
                // reloads keep the new sort; every request passes 20 as the last argument.
                switch (checkedId){
                    case R.id.ctsub_hot_rb:
                        sortType = "hot";
                        presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
                        break;
                    case R.id.ctsub_new_rb:
                        sortType = "new";
                        presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
                        break;
                    case R.id.ctsub_good_rb:
                        sortType = "reputation";
                        presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
                        break;
                    case R.id.ctsub_finish_rb:
                        sortType = "over";
                        presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
                        break;
                }
            }
        });
        subTitleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the unfiltered choice whatever its text, so it clears minorName;
                // the highlight is moved by the adapter's handleItemClick.
                if (position == 0){
                    minorName = "";
                    presenter.loadBookComms(enterType,sortType,majorName,"", 20);
                    return;
                }
                minorName = subTitleAdapter.getItem(position);
                presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
            }
        });

        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ad rows are marked with isAD by onAdDisplay and are reported to the ad manager
                // with the stored adId; every other row opens the book detail by its id.
                if (contentAdapter.getItem(position).isAD()){
                    adFeedManager.onClick(adId, view);
                }else {
                    BookDetialActivity.start(CategorySubActivity.this,contentAdapter.getItem(position).get_id());
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadCategories(majorName,enterType);
        presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadCategories(majorName,enterType);
                presenter.loadBookComms(enterType,sortType,majorName, minorName, 20);
            }
        });
    }

    @Override
    public void hideRefresh() {
        myRefreshLayout.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showSublists(List<BookSublistBean> maleListBean, List<BookSublistBean> femaleListBean, List<BookSublistBean> pressListBean) {
        if (enterType.equals("male")){
            for (int i = 0;i<maleListBean.size();i++){
                if (maleListBean.get(i).getMajor().equals(majorName)){
                    subTitleAdapter.refreshItems(maleListBean.get(i).getMins());
                }
            }
        }
        if (enterType.equals("female")){
            for (int i = 0;i<femaleListBean.size();i++){
                if (femaleListBean.get(i).getMajor().equals(majorName)){
                    subTitleAdapter.refreshItems(femaleListBean.get(i).getMins());
                }
            }
        }
        if (enterType.equals("press")){
            for (int i = 0;i<pressListBean.size();i++){
                if (pressListBean.get(i).getMajor().equals(majorName)){
                    subTitleAdapter.refreshItems(pressListBean.get(i).getMins());
                }
            }
        }
    }

    @Override
    public void showComments(List<BookCommListBean> list) {
        contentAdapter.refreshItems(list);
        myRefreshLayout.showFinish();
        if (list.size() >0) {
            if (configHelper.isBookListAdEnabled()) {
                adFeedManager = new AdFeedManager(CategorySubActivity.this);
                adFeedManager.setFeedConfigure(CategorySubActivity.this, 1);
            }
        }

    }

    @Override
    public void onAdDisplay(List<AdInfoBean> list) {
        if (configHelper.isBookListAdEnabled()){
            if (list!=null&&list.size() > 0) {
                BookCommListBean bookCommListBeanAd = new BookCommListBean();
                bookCommListBeanAd.setAD(true);
                bookCommListBeanAd.setTitle(list.get(0).getAdBrief());
                bookCommListBeanAd.setCover(list.get(0).getAdAppLogo());
                bookCommListBeanAd.setShortIntro("重磅推荐");
                bookCommListBeanAd.setAuthor("广告");
                Random rand = new Random();
                // nextInt(200) gives 0 to 199, and % 51 folds that to 0 to 50, so the follower
                // count is 150 to 200; for example, 120 % 51 = 18 gives 168.
                int nums = 150 + rand.nextInt(200) % (201 - 150);
                bookCommListBeanAd.setLatelyFollower(nums + "");
                // nextInt(4) gives 0 to 3, so the ad row is inserted at one of the first four
                // positions.
                int rank = rand.nextInt(4);
                contentAdapter.addItem(rank, bookCommListBeanAd);
                // Kept for the row-click handler, which reports clicks with this id; the display
                // is reported with the window's decor view.
                adId = list.get(0).getAdId();
                View decorView = getWindow().getDecorView();
                adFeedManager.onShow(adId, decorView);

            }
        }
    }

    @Override
    public void onAdFailed(String s) {

    }

    /**
     * Title-strip adapter that tracks one selected position, starting at 0, and draws only that
     * row highlighted.
     */
    class CategoryTitleAdapter extends BaseRecyclerAdapter<String>{
        private int selectedPosition = 0;
        @Override
        protected ItemHolder<String> createHolder(int viewType) {
            return new CategoryTitleHolder();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CategoryTitleHolder subCategoryTitleHolder = (CategoryTitleHolder) ((BaseViewHolder<String>) holder).itemHolder;
            if (position == selectedPosition){
                subCategoryTitleHolder.highlight();
            }
        }
        /**
         * Moves the highlight without a click.
         */
        public void selectPosition(int position){
            setSelectedPosition(position);
        }
        @Override
        protected void handleItemClick(View v, int position) {
            super.handleItemClick(v, position);
            setSelectedPosition(position);
        }

        private void setSelectedPosition(int position){
            // notifyDataSetChanged rebinds every row, so the old highlight is reset by bindData
            // and the new one drawn.
            selectedPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Holder for one title row; bindData draws the plain style and highlight draws the
         * selected style.
         */
        class CategoryTitleHolder extends ItemViewHolder<String>{
            private TextView titleView;
            @Override
            public void initViews() {
                titleView = findView(R.id.item_title);
            }
            @Override
            public void bindData(String s,int position) {
                titleView.setText(s);
                titleView.setBackground(null);
                titleView.setTextColor(getContext().getResources().getColor(R.color.category_size));
            }
            public void highlight() {
                titleView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_guide_tag_blue));
                titleView.setTextColor(getContext().getResources().getColor(R.color.toolbar_tv_selecter));
            }
            public void onClick(int position) {
            }
            @Override
            protected int getLayoutId() {
                return R.layout.item_sub_category_title;
            }
        }
    }

}
