/*
 * Shows one book list and the books in it. The list id arrives as an intent extra, and the
 * presenter loads the list in loadData and again on each reload. Its result comes back through
 * showBookListDetail, which stores the detail, replaces the adapter's rows and installs a new
 * BookLikeHeader. That header fills the avatar, nickname, tags and description from the stored
 * detail. The descExpanded flag lives on the activity, so the description's line limit carries
 * over when a reload builds a new header.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.presenter.BookListDetailPresenter;
import ts.novel.mfts.presenter.contract.BookLikeContract;
import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.model.bean.BookListDetailBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.adapter.BookLikeAdapter;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.widget.AvatarTransformation;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class BookLikeSubActivity extends BaseMVPActivity implements BookLikeContract.BookLikeView {

    @BindView(R.id.like_left)
    ImageView mBackImg;
    @BindView(R.id.like_to_bookshelf)
    ImageView mToBkShelfImg;
    @BindView(R.id.like_sub_refresh)
    MyRefreshLayout myRefreshLayout;
    @BindView(R.id.like_sub_content)
    RecyclerView mContentList;

    private BookLikeAdapter adapter;
    private BookLikeHeader header;
    private String bookListId;
    /**
     * Kept on the activity rather than the header so a header rebuilt after a reload reads the
     * last choice. When true the description is held to 4 lines, when false to 8.
     */
    private boolean descExpanded = false;
    /**
     * Latest detail from the presenter. BookLikeHeader.onBindHeader dereferences it, so a header
     * must not be bound before showBookListDetail has set it.
     */
    private BookListDetailBean bookListDetail;


    /**
     * The "BookListId" key must match the one initData reads back, or bookListId is null when the
     * list is requested.
     */
    public static void startActivity(Context context, String bookListId) {
        Intent intent = new Intent(context, BookLikeSubActivity.class);
        intent.putExtra("BookListId", bookListId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist_sub;
    }

    /**
     * loadData casts the presenter to BookLikeContract.BookLikePresenter, so whatever this returns
     * must implement that contract.
     */
    protected BookLikeContract.BookLikePresenter createPresenter() {
        return new BookListDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bookListId = getIntent().getStringExtra("BookListId");
        // initListener registers the item click listener on this adapter, so the adapter has to
        // exist before initListener runs.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new BookLikeAdapter();
        mContentList.setLayoutManager(new LinearLayoutManager(this));
        mContentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackImg.setOnClickListener(v-> finish());
        // Posts a TaskJumpBean with id 1 through the RxBus2 singleton, then closes this screen.
        // The bus delivers the event to its subscribers.
        mToBkShelfImg.setOnClickListener(v -> {
            TaskJumpBean bean = new TaskJumpBean();
            bean.setId(1);
            RxBus2.getInstance().post(bean);
            finish();
        });
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BookLikeDetialBean bookItem = adapter.getItem(position);
                // Opens the detail screen for the tapped row, using that book's id.
                BookDetialActivity.start(BookLikeSubActivity.this,bookItem.getBookId());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((BookLikeContract.BookLikePresenter) presenter).loadBookListDetail(bookListId);
        // A reload sends the same request with the same id. Because showBookListDetail clears the
        // adapter first, a reload replaces the rows rather than adding to them.
        myRefreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                ((BookLikeContract.BookLikePresenter) presenter).loadBookListDetail(bookListId);
            }
        });
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter when a load ends, so the refresh indicator stops whether or not
        // data arrived.
        myRefreshLayout.stopRefreshing();
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showBookListDetail(BookListDetailBean detail, List<BookLikeDetialBean> list) {
        bookListDetail = detail;
        // A new header is made for each result. Its view fields stay null until the adapter calls
        // createHeaderView.
        header = new BookLikeHeader();
        // Clearing before addAll keeps a reload from showing the old rows again next to the new
        // ones.
        adapter.clear();
        adapter.setHeaderProvider(header);
        adapter.addAll(list);
        myRefreshLayout.showContent();
    }

    /**
     * Supplies the list's header row. createHeaderView must run before onBindHeader, because the
     * bind step writes into the views that createHeaderView looks up. Both methods read the
     * activity's bookListDetail and descExpanded.
     */
    class BookLikeHeader implements BaseAdapter.HeaderProvider {

        private ImageView authorIcon;
        private TextView nickText;
        private TextView tagText;
        private RelativeLayout descLayout;
        private TextView descText;
        private ImageView descToggle;


        @Override
        public View createHeaderView(ViewGroup parent) {
            View view = LayoutInflater.from(BookLikeSubActivity.this)
                    .inflate(R.layout.header_booklike_sub,parent,false);
            authorIcon = view.findViewById(R.id.like_sub_author_icon);
            nickText = view.findViewById(R.id.like_sub_usernick);
            tagText = view.findViewById(R.id.like_sub_tag);
            descLayout = view.findViewById(R.id.like_sub_des_rl);
            descText = view.findViewById(R.id.like_sub_des);
            descToggle = view.findViewById(R.id.like_sub_des_upic);

            return view;
        }

        @Override
        public void onBindHeader(View header) {
            // The avatar value is a path appended to a fixed host. The placeholder shows while the
            // image loads and the error drawable if it fails, and AvatarTransformation is applied
            // to the loaded image.
            Glide.with(BookLikeSubActivity.this)
                    .load("http://statics.zhuishushenqi.com" + bookListDetail.getAuthor().getAvatar())
                    .placeholder(R.drawable.ic_default_portrait)
                    .error(R.drawable.ic_load_error)
                    .transform(new AvatarTransformation(BookLikeSubActivity.this))
                    .into(authorIcon);
            nickText.setText(bookListDetail.getAuthor().getNickname());
            descText.setText(bookListDetail.getDesc());

            // Join the tags with commas
            StringBuilder sb = new StringBuilder();
            // first leaves out the comma before the first tag. Tags [a, b, c] give "a,b,c", and an
            // empty tag list gives an empty string.
            boolean first = true;
            for (int i = 0; i < bookListDetail.getTags().size(); i++) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                sb.append(bookListDetail.getTags().get(i));
            }
            tagText.setText(sb.toString());

            // A new header shows the kept state, not the layout's
            descText.setMaxLines(descExpanded ? 4 : 8);
            // The icon follows the same flag: ic_bookdetial_up goes with 4 lines and
            // ic_bookdetial_shang with 8.
            descToggle.setImageDrawable(getResources().getDrawable(descExpanded ? R.drawable.ic_bookdetial_up : R.drawable.ic_bookdetial_shang));

            // Switch the description between 8 and 4 lines
            descLayout.setOnClickListener(v -> {
                // Flips the shared flag as well as the views, so a header rebuilt later starts in
                // the state the user left.
                if (descExpanded) {
                    descExpanded = false;
                    descText.setMaxLines(8);
                    descToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_shang));
                } else {
                    descExpanded = true;
                    descText.setMaxLines(4);
                    descToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookdetial_up));
                }
            });
        }
    }
}
