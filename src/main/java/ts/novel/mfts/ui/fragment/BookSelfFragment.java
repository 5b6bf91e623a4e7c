/*
 * Shows the user's saved books as a three-column cover grid or a single-column list, and lets the
 * user open, pin, delete, import and batch-manage them. The presenter loads the books and calls
 * back into showBooks, refreshBookList or showError. Both adapters always receive the same book
 * list, and only the one that matches the stored mode preference is attached to the RecyclerView.
 * Two ad callbacks feed shared state: a cover ad, shown as a header cell in both adapters, and a
 * feed ad, shown in the top banner. Pull-to-refresh, the reload button and a bus event with id 3
 * each reload the books and re-register the enabled ad managers, while onResume only reloads the
 * books.
 */
package ts.novel.mfts.ui.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.bean.BookShelfTopBookInfoBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.presenter.BookshelfPresenter;
import ts.novel.mfts.presenter.contract.BookShelfContract;
import ts.novel.mfts.ui.activity.BookDetialActivity;
import ts.novel.mfts.ui.activity.FileSystemActivity;
import ts.novel.mfts.ui.activity.ManageBookActivity;
import ts.novel.mfts.ui.activity.ReadActivity;
import ts.novel.mfts.ui.activity.SearchBookActivity;
import ts.novel.mfts.ui.adapter.BookShelfGridAdapter;
import ts.novel.mfts.ui.adapter.BookShelfListAdapter;
import ts.novel.mfts.ui.base.BaseMVPFragment;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.ui.base.adapter.RecyclerAdapterBase;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.utils.StatusBarUtils;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;
import ts.novel.mfts.widget.refresh.MyScrollRefreshRecyclerView;

import zsjh.advertising.system.interfaces.AdBookCoverListener;
import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.manager.AdBookCoverManager;
import zsjh.advertising.system.manager.AdFeedManager;
import zsjh.advertising.system.model.AdInfoBean;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as the presenter's view and as the listener for both the cover ad manager and the feed ad
 * manager; the two onAdDisplay overloads tell those callbacks apart by argument type.
 */
public class BookSelfFragment extends BaseMVPFragment<BookShelfContract.BookShelfPresenter> implements BookShelfContract.BookShelfView, AdBookCoverListener, AdFeedListener {
    @BindView(R.id.bookself_book_list)
    MyScrollRefreshRecyclerView mBookLlist;
    @BindView(R.id.category_system_status)
    LinearLayout mSystemStatus;
    @BindView(R.id.bookself_more)
    ImageView mMoreImg;
    @BindView(R.id.bookself_search)
    ImageView mSearchImg;
    @BindView(R.id.bookshelf_ad_title)
    TextView mTopAdTitle;

    /**
     * Both adapters hold the same books, but only one is attached at a time, so each click handler
     * reads the item from the adapter that fired the event.
     */
    private BookShelfGridAdapter gridAdapter;
    private BookShelfListAdapter listAdapter;
    /**
     * Menu opened from the more icon; it is built once in initPopupWindow and reused on every tap.
     */
    private PopupWindow popupWindow;
    private TextView localImportText, modeText, manageText;//本地导入 模式设置 批量管理
    /**
     * Holds the "BookShelfModel" flag: true, the default, means grid mode and false means list
     * mode.
     */
    private PreferenceHelper preferenceHelper;
    private TextView setTopText, detailText, deleteText;
    /**
     * Operation sheet for a long-pressed book; each long press replaces it with a new Dialog.
     */
    private Dialog popupDialog;
    /**
     * Pinned book found by the last showBooks call, or null when none is pinned; the pin action
     * reads it to allow only one pinned book.
     */
    private CollBookBean topBook;
    private AccountHelper accountHelper;
    private AdBookCoverManager bookCoverManager;
    /**
     * Latest cover ad from onAdDisplay(AdInfoBean); while it is null, showBooks and
     * refreshBookList add no header cells.
     */
    private AdInfoBean bookCoverAd;
    /**
     * Header cells that render the cover ad; they are recreated each time the headers are rebuilt.
     */
    private BookGridHolder gridHolder;
    private BookListHolder listHolder;
    /**
     * Created anew on every refresh path, so each registration replaces the earlier manager
     * instance.
     */
    private AdFeedManager feedManager;
    /**
     * First entry of the last non-empty feed ad list; the banner click handler does nothing while
     * it is null.
     */
    private AdInfoBean feedAd;


    /**
     * Shows the finish or empty state around the list; showError and an empty pull-to-refresh
     * switch it to the empty state.
     */
    @BindView(R.id.bookself_refresh)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.bookself_ad_list)
    RelativeLayout topAdall;

    private List<BaseAdapter.HeaderProvider> gridHeaders = new ArrayList<>();
    private List<BaseAdapter.HeaderProvider> listHeaders = new ArrayList<>();

    @Override
    protected BookShelfContract.BookShelfPresenter createPresenter() {
        return new BookshelfPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTranslucentStatus(getActivity());
        // Sizes the placeholder view to the status bar height so the content starts below the now
        // translucent status bar.
        mSystemStatus.getLayoutParams().height = getStatusBarHeight();
        preferenceHelper = PreferenceHelper.getInstance();

        accountHelper = AccountHelper.getInstance();
        accountHelper.requestConfig();
        // initPopupWindow must run before initRecyclerView, because initRecyclerView writes the
        // mode label into modeText from the popup; preferenceHelper must already be set for the
        // same reason.
        initPopupWindow();
        initRecyclerView();

        // Each ad manager is registered only when its flag is on; the ads then arrive through the
        // onAdDisplay callbacks.
        if (accountHelper.isBookShelfAdEnabled()) {
            bookCoverManager = AdBookCoverManager.getInstance(getActivity());
            bookCoverManager.setBookCoverConfigure(this);
        }
        if (accountHelper.isBookBannerAdEnabled()) {
            feedManager = new AdFeedManager(getActivity());
            feedManager.setFeedConfigure(this, 1);
        }
    }

    /**
     * Set to false by the first showBooks call, so the one-time refreshBooks request runs once per
     * fragment instance.
     */
    private boolean firstLoad=true;

    private void initPopupWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_setmode_shelf, null);
        localImportText = popView.findViewById(R.id.dialog_localimport);
        manageText = popView.findViewById(R.id.dialog_manage);
        modeText = popView.findViewById(R.id.dilao_modeset);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
    }

    private void initRecyclerView() {
        // Both adapters are created before either is attached, so the mode toggle and the
        // presenter callbacks can update the detached one too.
        gridAdapter = new BookShelfGridAdapter();
        listAdapter = new BookShelfListAdapter();
        //获取书架列表的展示方式
        if (preferenceHelper.getBoolean("BookShelfModel", true)) {
            mBookLlist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mBookLlist.setAdapter(gridAdapter);

            // The label names the mode that a tap switches to, not the current one: grid mode
            // shows the list-mode label and list mode shows the cover-mode label.
            modeText.setText("列表模式");
        } else {
            mBookLlist.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBookLlist.setAdapter(listAdapter);

            modeText.setText("书封模式");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Local books whose file is gone or empty are not opened; instead the user is asked to
        // confirm and then led to showDeleteDialog. Other books open straight in ReadActivity.
        gridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                final CollBookBean book = gridAdapter.getItem(position);
                if (book.isLocal()) {
                    // For a local book, the cover field is used as the path of the book file.
                    String bookPath = book.getCover();
                    File bookFile = new File(bookPath);
                    if (!bookFile.exists() || bookFile.length() == 0) {
                        String message = getContext().getString(R.string.nb_bookshelf_book_not_exist);
                        String sure = getResources().getString(R.string.nb_common_sure);
                        String cancel = getResources().getString(R.string.nb_common_cancel);
                        new AlertDialog.Builder(getContext())
                                .setTitle(getResources().getString(R.string.nb_common_tip))
                                .setMessage(message)
                                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showDeleteDialog(book);
                                    }
                                })
                                .setNegativeButton(cancel, null)
                                .show();
                    } else {
                        ReadActivity.start(getContext(), gridAdapter.getItem(position), true);
                    }
                } else
                    ReadActivity.start(getContext(), gridAdapter.getItem(position), true);

            }
        });
        // Same flow as the grid listener, but it reads the item from listAdapter.
        listAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                final CollBookBean book = listAdapter.getItem(position);
                if (book.isLocal()) {
                    String bookPath = book.getCover();
                    File bookFile = new File(bookPath);
                    if (!bookFile.exists() || bookFile.length() == 0) {
                        String message = getContext().getString(R.string.nb_bookshelf_book_not_exist);
                        String sure = getResources().getString(R.string.nb_common_sure);
                        String cancel = getResources().getString(R.string.nb_common_cancel);
                        new AlertDialog.Builder(getContext())
                                .setTitle(getResources().getString(R.string.nb_common_tip))
                                .setMessage(message)
                                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showDeleteDialog(book);
                                    }
                                })
                                .setNegativeButton(cancel, null)
                                .show();
                    } else {
                        ReadActivity.start(getContext(), listAdapter.getItem(position), true);
                    }
                } else {
                    ReadActivity.start(getContext(), listAdapter.getItem(position), true);
                }

            }
        });
        gridAdapter.setOnItemLongClickListener(new RecyclerAdapterBase.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, final int position) {
                // Each shelf action reports a "bookshelf" analytics event that carries a type
                // label.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "长按编辑");
                MobclickAgent.onEvent(getContext(), "bookshelf", map);
                showBookOperationDialog(gridAdapter.getItem(position), position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        listAdapter.setOnItemLongClickListener(new RecyclerAdapterBase.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, final int position) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "长按编辑");
                MobclickAgent.onEvent(getContext(), "bookshelf", map);
                showBookOperationDialog(listAdapter.getItem(position), position);
                return true;
            }
        });
        mSearchImg.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "搜索");
            MobclickAgent.onEvent(getContext(), "bookshelf", map);
            startActivity(new Intent(getActivity(), SearchBookActivity.class));
        });
        mMoreImg.setOnClickListener(view -> {
            // A background drawable has to be set for a PopupWindow to close on an outside touch
            // on older platform versions. The window is dimmed to 0.7 here and restored by the
            // dismiss listener set in loadData.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            WindowManager wm = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            popupWindow.showAsDropDown(mMoreImg, 0, -2);
        });
        localImportText.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "本地导入");
            MobclickAgent.onEvent(getContext(), "bookshelf", map);
            // From Android M on, storage permissions are granted at runtime; earlier versions open
            // the file browser directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissionsAndImport();
            } else {
                startActivity(new Intent(getActivity(), FileSystemActivity.class));
            }
            popupWindow.dismiss();
        });
        manageText.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "批量管理");
            MobclickAgent.onEvent(getContext(), "bookshelf", map);
            // Counts from gridAdapter even in list mode, because both adapters hold the same
            // books; with no books the toast appears and the popup stays open.
            if (gridAdapter.getItemSize() == 0) {
                ToastUtils.show("您的书架上没有可管理的书");
            } else {
                startActivity(new Intent(getActivity(), ManageBookActivity.class));
                popupWindow.dismiss();
            }
        });

        modeText.setOnClickListener(view -> {
            //更换内容
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "列表模式");
            MobclickAgent.onEvent(getContext(), "bookshelf", map);
            // Flips the stored flag and swaps both the layout manager and the adapter: a
            // GridLayoutManager with span 3 pairs with gridAdapter, and a LinearLayoutManager
            // pairs with listAdapter.
            if (preferenceHelper.getBoolean("BookShelfModel", true)) {
                preferenceHelper.putBoolean("BookShelfModel", false);
                modeText.setText("书封模式");
                mBookLlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                mBookLlist.setAdapter(listAdapter);
            } else {
                preferenceHelper.putBoolean("BookShelfModel", true);
                mBookLlist.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                mBookLlist.setAdapter(gridAdapter);
                modeText.setText("列表模式");
            }
            popupWindow.dismiss();
        });


        topAdall.setOnClickListener(v -> {
            // A click counts only when banner ads are enabled and a feed ad has arrived; otherwise
            // the tap does nothing.
            if (accountHelper.isBookBannerAdEnabled() && feedAd != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "书架推广");
                MobclickAgent.onEvent(getActivity(), "ad_Click", map);
                feedManager.onClick(feedAd.getAdId(), topAdall);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionsAndImport() {
        List<String> permissions = new ArrayList<>();
        if (getContext().checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(READ_EXTERNAL_STORAGE);
        }
        if (getContext().checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() == 0) {
            startActivity(new Intent(getActivity(), FileSystemActivity.class));
        } else {
            String[] array = new String[permissions.size()];
            permissions.toArray(array);
            requestPermissions(array, 1024);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startActivity(new Intent(getActivity(), FileSystemActivity.class));
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadBookshelf();
        addDisposable(RxBus2.getInstance().observeType(TaskJumpBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskJumpBean -> {
                    // Only events with id 3 act here; this class itself posts id 2 from
                    // onAddBooks.
                    if (taskJumpBean.getId() == 3) {
                        presenter.loadBookshelf();
                        refreshLayout.showFinish();
                        if (accountHelper.isBookShelfAdEnabled()) {
                            bookCoverManager = AdBookCoverManager.getInstance(getActivity());
                            bookCoverManager.setBookCoverConfigure(this);
                        }
                        if (accountHelper.isBookBannerAdEnabled()) {
                            feedManager = new AdFeedManager(getActivity());
                            feedManager.setFeedConfigure(this, 1);
                        }
                    }
                }));
        // Every way of closing the menu, a menu action or an outside tap, ends here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mBookLlist.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With books, the presenter refreshes them from the adapter's items; with none,
                // the empty state is shown and the presenter is not asked.
                if (gridAdapter.getItemSize() > 0) {
                    presenter.refreshBooks(gridAdapter.getItems());
                    refreshLayout.showFinish();
                } else {
                    refreshLayout.showEmpty();
                }
                if (accountHelper.isBookShelfAdEnabled()) {
                    bookCoverManager = AdBookCoverManager.getInstance(getActivity());
                    bookCoverManager.setBookCoverConfigure(BookSelfFragment.this);
                }
                if (accountHelper.isBookBannerAdEnabled()) {
                    feedManager = new AdFeedManager(getActivity());
                    feedManager.setFeedConfigure(BookSelfFragment.this, 1);
                }
            }
        });


        // Reload button of the empty state; it loads the list from scratch instead of refreshing
        // existing items.
        refreshLayout.setOnReloadingListener(new MyRefreshLayout.OnReloadListener() {
            @Override
            public void onReload() {
                presenter.loadBookshelf();
                if (accountHelper.isBookShelfAdEnabled()) {
                    bookCoverManager = AdBookCoverManager.getInstance(getActivity());
                    bookCoverManager.setBookCoverConfigure(BookSelfFragment.this);
                }
                if (accountHelper.isBookBannerAdEnabled()) {
                    feedManager = new AdFeedManager(getActivity());
                    feedManager.setFeedConfigure(BookSelfFragment.this, 1);
                }
            }
        });
        refreshLayout.setOnAddBooks(new MyRefreshLayout.OnAddBooksListener() {
            @Override
            public void onAddBooks() {
                // Hands the add-books request to the shared bus as a TaskJumpBean with id 2; this
                // class reacts only to id 3.
                TaskJumpBean task = new TaskJumpBean();
                task.setId(2);
                RxBus2.getInstance().post(task);
            }
        });

    }

    /**
     * Builds an operation sheet for one book, offering pin or unpin, details and delete. Its
     * layout attributes are applied after show, stretching it across the screen width and pinning
     * it to the bottom.
     */
    private void showBookOperationDialog(CollBookBean book, int position) {
        popupDialog = new Dialog(getActivity(), R.style.CommonDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = popupDialog.getWindow();
        View popupView = View.inflate(getActivity(), R.layout.popup_bookshelf_set, null);
        window.setContentView(popupView);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.show();
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setTopText = popupView.findViewById(R.id.pop_bookshelf_settop);
        detailText = popupView.findViewById(R.id.pop_bookshelf_detial);
        deleteText = popupView.findViewById(R.id.pop_bookshelf_delect);
        LinearLayout topll = popupView.findViewById(R.id.pop_bs_top_ll);
        // Tapping the area above the sheet closes it, in addition to the outside-touch cancel.
        topll.setOnClickListener(v -> popupDialog.dismiss());

        // The label follows the book's current pin flag.
        if (book.getIsTop()) {
            setTopText.setText("取消置顶");
        } else {
            setTopText.setText("置顶");
        }

        // At most one book may be pinned. topBook is the pinned book that showBooks found. When
        // one exists, the only action allowed is unpinning the current pinned book.
        setTopText.setOnClickListener(v -> {
            // Example: with no book pinned, pinning B flags B, stamps the current time as its last
            // read, saves it and reloads, so showBooks then sets topBook to B. Later, pinning C
            // finds topBook set and C unpinned, so only the toast appears.
            if (topBook == null) {
                if (book.getIsTop()) {
                    book.setIsTop(false);
                    ChapterCache.getInstance().saveCollBook(book);
                    gridAdapter.refreshItem(1);
                    presenter.loadBookshelf();
                } else {
                    book.setIsTop(true);
                    // The last-read time is stored as local time in year-month-day T
                    // hour:minute:second form, without a zone.
                    book.setLastRead(DateFormatter.formatTime(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    BookShelfTopBookInfoBean topBookInfo = new BookShelfTopBookInfoBean();
                    topBookInfo.setId(book.get_id());
                    topBookInfo.setLastReadTime(DateFormatter.formatTime(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
                    topBookInfo.setPosition(1);
                    ChapterCache.getInstance().saveCollBook(book);
                    presenter.loadBookshelf();
                }

            } else {
                if (book.getIsTop()) {
                    book.setIsTop(false);
                    ChapterCache.getInstance().saveCollBook(book);
                    gridAdapter.refreshItem(1);
                    // Cleared at once, so a new pin works even before the reload reaches
                    // showBooks.
                    topBook = null;
                    presenter.loadBookshelf();
                } else {
                    ToastUtils.show("只能置顶一本");
                }

            }
            popupDialog.dismiss();
        });

        // Asks for confirmation first; the operation sheet closes right away while the alert stays
        // open.
        deleteText.setOnClickListener((view) -> {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("删除书籍")
                    .setMessage("确定删除:" + book.getTitle())
                    .setPositiveButton("确定", (dialog1, which) -> {
                        deleteBook(book);
                        dialog1.dismiss();
                    })
                    .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss()).create();
            dialog.show();
            // Button colors are set after show because getButton returns null until the dialog has
            // been created.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            popupDialog.dismiss();
        });
        detailText.setOnClickListener((e) -> {
            // Opens the detail screen by the book's id.
            BookDetialActivity.start(getActivity(), book.get_id());
            popupDialog.dismiss();
        });

    }

    /**
     * Removes a book everywhere this class tracks it: the file at the path given by its id if one
     * exists, the stored record, its cached chapters, and the entry in both adapters.
     */
    private void deleteBook(CollBookBean book) {
        File bookFile = new File(book.get_id());
        if (bookFile.exists()) {
            bookFile.delete();
        }
        ChapterCache.getInstance().deleteCollBook(book);
        ChapterCache.getInstance().deleteBookChapters(book.get_id());
        gridAdapter.removeItem(book);
        listAdapter.removeItem(book);
    }

    /**
     * Used for local books whose file is missing or empty. The checkbox decides only whether the
     * file at the cover path is deleted; the record, the chapters and the adapter entries are
     * removed either way.
     */
    private void showDeleteDialog(CollBookBean book) {
        View deleteView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        final CheckBox deleteCheckBox = deleteView.findViewById(R.id.delete_cb_select);
        String title = "删除文件";
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(deleteView)
                .setPositiveButton(getResources().getString(R.string.nb_common_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean isDelete = deleteCheckBox.isChecked();
                        // The progress dialog is shown and dismissed within the same click
                        // callback on the main thread.
                        ProgressDialog progressDialog = new ProgressDialog(getContext());
                        progressDialog.setMessage("正在删除中");
                        progressDialog.show();
                        if (isDelete) {
                            File coverFile = new File(book.getCover());
                            if (coverFile.exists()) {
                                coverFile.delete();
                            }
                        }
                        ChapterCache.getInstance().deleteCollBook(book);
                        ChapterCache.getInstance().deleteBookChapters(book.get_id());
                        gridAdapter.removeItem(book);
                        listAdapter.removeItem(book);
                        progressDialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.nb_common_cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    public void showError() {
        topAdall.setVisibility(View.GONE);
        mBookLlist.finishRefresh();
        refreshLayout.showEmpty();
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so books changed in other screens appear on return; this may
        // repeat the load started in loadData.
        presenter.loadBookshelf();
        Log.d("1111", "onresume");
    }

    @Override
    public void showBooks(List<CollBookBean> books) {
        // Keeps the pinned book in topBook; it stays in the list, first, with its pin mark. With
        // none pinned, topBook is cleared.
        topBook = null;
        // If several books carry the pin flag, the last one in list order ends up in topBook.
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getIsTop()) {
                topBook = books.get(i);
            }
        }
        // Both adapters get the full list, so switching modes needs no reload.
        gridAdapter.refreshItems(books);
        listAdapter.refreshItems(books);
        // On the first load only, refreshBooks is posted to the RecyclerView's message queue, so
        // it runs after this callback returns.
        if (firstLoad) {
            firstLoad = false;
            mBookLlist.post(() -> presenter.refreshBooks(gridAdapter.getItems()));
            presenter.loadChapters(gridAdapter.getItems());
        }
        presenter.loadChapters(gridAdapter.getItems());

        // The headers are rebuilt rather than added again; calling removeHeaderViews first keeps
        // at most one ad cell in each adapter.
        if (accountHelper.isBookShelfAdEnabled() && bookCoverAd != null) {
            listAdapter.removeHeaderViews();
            listHolder = new BookListHolder();
            listAdapter.addHeaderView(listHolder);
            gridAdapter.removeHeaderViews();
            gridHolder = new BookGridHolder();
            gridAdapter.addHeaderView(gridHolder);
        }

        if (accountHelper.isBookBannerAdEnabled() && feedAd != null) {
            topAdall.setVisibility(View.VISIBLE);
        }
        // Runs after the banner check, so an empty shelf always ends with no ad header and a
        // hidden banner.
        if (books.size() == 0) {
            listAdapter.removeHeaderViews();
            gridAdapter.removeHeaderViews();
            topAdall.setVisibility(View.GONE);
        }
        mBookLlist.finishRefresh();
        refreshLayout.showFinish();
    }

    @Override
    public void refreshBookList() {
        // Reads the books straight from ChapterCache instead of taking them from the presenter,
        // then repeats the ad header and banner steps of showBooks without the empty-shelf
        // clean-up.
        List<CollBookBean> books = ChapterCache.getInstance().getCollBooks();
        // Uses updateItems in place of refreshItems.
        listAdapter.updateItems(books);
        gridAdapter.updateItems(books);
        if (accountHelper.isBookShelfAdEnabled() && bookCoverAd != null) {
            listAdapter.removeHeaderViews();
            listHolder = new BookListHolder();
            listAdapter.addHeaderView(listHolder);
            gridAdapter.removeHeaderViews();
            gridHolder = new BookGridHolder();
            gridAdapter.addHeaderView(gridHolder);
        }
        if (accountHelper.isBookBannerAdEnabled() && feedAd != null) {
            topAdall.setVisibility(View.VISIBLE);
        }
        refreshLayout.showFinish();
        mBookLlist.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onAdDisplay(AdInfoBean adInfo) {
        this.bookCoverAd = adInfo;
        if (accountHelper.isBookShelfAdEnabled() && bookCoverAd != null) {
            gridAdapter.removeHeaderViews();
            gridHolder = new BookGridHolder();
            gridAdapter.addHeaderView(gridHolder);

            listAdapter.removeHeaderViews();
            listHolder = new BookListHolder();
            listAdapter.addHeaderView(listHolder);
        }
    }

    @Override
    public void onAdDisplay(List<AdInfoBean> adInfoList) {
        if (adInfoList != null && adInfoList.size() > 0) {
            feedAd = adInfoList.get(0);
            topAdall.setVisibility(View.VISIBLE);
            mTopAdTitle.setText(adInfoList.get(0).getAdBrief());
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "书架推广");
            MobclickAgent.onEvent(getActivity(), "ad_show", map);
            feedManager.onShow(adInfoList.get(0).getAdId(), topAdall);
        }
    }

    @Override
    public void onAdFailed(String error) {
        Log.d("1111", "banner广告：error" + error);
    }

    /**
     * Header cell for grid mode. createHeaderView fills it from the current cover ad, and
     * onBindHeader paints book data only after setBook has given it a book.
     */
    class BookGridHolder implements BaseAdapter.HeaderProvider {
        private CollBookBean book;
        private TextView titleView;
        private ImageView coverView;
        private ImageView redDot;
        private ImageView topView;
        private TextView authorView;

        public void setBook(CollBookBean book) {
            this.book = book;
        }


        @Override
        public View createHeaderView(ViewGroup parent) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bookself_gride, parent, false);
            authorView = itemView.findViewById(R.id.item_bs_gride_author);
            redDot = itemView.findViewById(R.id.item_bookself_red);
            coverView = itemView.findViewById(R.id.item_bookself_cover);
            titleView = itemView.findViewById(R.id.item_bs_gride_title);
            topView = itemView.findViewById(R.id.item_bs_to_top);
            ImageView markView = itemView.findViewById(R.id.item_gdt_mark);
            // The ad mark is shown and the unread dot is hidden, so the cell reads as an ad rather
            // than a book.
            markView.setVisibility(View.VISIBLE);
            redDot.setVisibility(View.GONE);
            if (bookCoverAd != null) {
                // For ad types 1 and 2 the image is resized to 170 by 220 before cropping; other
                // types are only center-cropped.
                if (accountHelper.getAdType() == 1 || accountHelper.getAdType() == 2) {
                    Glide.with(getContext()).load(bookCoverAd.getAdImgPath()).override(170, 220).centerCrop().into(coverView);
                } else {
                    Glide.with(getActivity()).load(bookCoverAd.getAdImgPath()).centerCrop().into(coverView);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "书架封面");
                MobclickAgent.onEvent(getActivity(), "ad_show", map);
                // Reports the show with the fragment's root view rather than with the header cell.
                bookCoverManager.onShow(bookCoverAd.getAdId(), getView());
                titleView.setText(bookCoverAd.getAdBrief());
                authorView.setText("推荐");
            }
            // This click handler is attached even when no ad is present; it reports the click and
            // forwards it to the cover ad manager.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "书架封面");
                    MobclickAgent.onEvent(getActivity(), "ad_Click", map);
                    bookCoverManager.onClick(v);
                }
            });
            return itemView;
        }

        @Override
        public void onBindHeader(View headerView) {
            if (book != null) {
                authorView.setVisibility(View.VISIBLE);
                authorView.setText(book.getAuthor());
                // The cover URL is the book's cover path appended to a fixed image host, with
                // loading and error placeholders.
                Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + book.getCover()).placeholder(R.drawable.ic_book_loading).error(R.drawable.ic_load_error).fitCenter().into(coverView);
                titleView.setText(book.getTitle());
                if (book.getIsTop()) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Header cell for list mode. Unlike the grid cell, its click handlers are attached only when
     * an ad is present, and both the cover and the whole row forward clicks.
     */
    class BookListHolder implements BaseAdapter.HeaderProvider {
        private CollBookBean book;
        private TextView titleView;
        private ImageView coverView;
        private ImageView redDot;
        private ImageView topView;
        private TextView lastChapterView;

        public void setBook(CollBookBean book) {
            this.book = book;
        }

        @Override
        public View createHeaderView(ViewGroup parent) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bookshelf_list, parent, false);
            redDot = itemView.findViewById(R.id.item_bookself_red);
            redDot.setVisibility(View.GONE);
            coverView = itemView.findViewById(R.id.item_bookshelf_cover_list);
            titleView = itemView.findViewById(R.id.item_bookshelf_list_title);
            topView = itemView.findViewById(R.id.item_bs_to_top);
            lastChapterView = itemView.findViewById(R.id.item_bookshelf_list_lastchapter);
            ImageView markView = itemView.findViewById(R.id.item_gdt_mark);
            markView.setVisibility(View.VISIBLE);
            if (bookCoverAd != null) {
                if (accountHelper.getAdType() == 1 || accountHelper.getAdType() == 2) {
                    // Both branches load the image the same way here, so the ad type makes no
                    // difference in list mode.
                    Glide.with(getActivity()).load(bookCoverAd.getAdImgPath()).centerCrop().into(coverView);
                } else {
                    Glide.with(getActivity()).load(bookCoverAd.getAdImgPath()).centerCrop().into(coverView);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "书架封面");
                MobclickAgent.onEvent(getActivity(), "ad_show", map);
                bookCoverManager.onShow(bookCoverAd.getAdId(), getView());
                // The title line gets a fixed label, and the ad text goes into the last-chapter
                // line.
                titleView.setText("推荐");
                lastChapterView.setText(bookCoverAd.getAdBrief());
                coverView.setOnClickListener(v -> bookCoverManager.onClick(v));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "书架封面");
                        MobclickAgent.onEvent(getActivity(), "ad_Click", map);
                        bookCoverManager.onClick(v);
                    }
                });
            }
            return itemView;
        }

        @Override
        public void onBindHeader(View headerView) {
            if (book != null) {
                // Shows the book's latest chapter after a fixed prefix.
                lastChapterView.setText("最新：" + book.getLastChapter());
                Glide.with(getContext()).load("http://statics.zhuishushenqi.com" + book.getCover()).placeholder(R.drawable.ic_book_loading).error(R.drawable.ic_load_error).fitCenter().into(coverView);
                titleView.setText(book.getTitle());
                if (book.getIsTop()) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        }
    }


}
