/*
 * Lists a book's chapters in pages of 20 and lets the user play, reorder, page through and
 * batch-download them. onPrepare reads the book and the history manager, and initData creates the
 * playlist adapter and then both popups: a grid of chapter ranges and a start/end download form.
 * initListener wires play-all, order, pull-to-refresh and load-more, and initView shows the first
 * page and marks the chapter stored in the play history. pageCount and reversed are shared by all
 * the paging handlers, whose arithmetic treats each chapter's getIndex() as its zero-based
 * position in book.getChapters().
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lzy.widget.HeaderScrollHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.novel.reader.RxBus2;
import ts.novel.mfts.R;
import ts.novel.mfts.event.DownloadEvent;
import ts.novel.mfts.model.local.ReadHistoryManager;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.model.bean.HistoryRecordBean;
import ts.novel.mfts.ui.adapter.ChapterGroupAdapter;
import ts.novel.mfts.ui.adapter.PlaylistAdapter;
import ts.novel.mfts.ui.activity.PlayDetailActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.ui.base.RecyclerAdapterContract;
import ts.novel.mfts.utils.ToastUtils;
import ts.novel.mfts.widget.refresh.ScrollRefreshRecyclerView;

public class BookPlaylistFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.bookdetail_playlist_rv) ScrollRefreshRecyclerView mPlaylistRv;
    @BindView(R.id.playlist_fragment_ll) LinearLayout mFragmentLl;
    @BindView(R.id.bookdetail_play_all) LinearLayout mPlayAllBtn;
    @BindView(R.id.bookdetail_select_btn) LinearLayout mSelectBtn;
    @BindView(R.id.bookdetail_download_btn) LinearLayout mDownloadBtn;
    @BindView(R.id.bookdetail_order_iv) ImageView mOrderTv;
    @BindView(R.id.bookdetail_order_btn) LinearLayout mOrderBtn;
    private BookDetailBean book;
    private PopupWindow chapterPopup;
    private PopupWindow downloadPopup;
    private RecyclerView chapterRv;
    private EditText startChapterEt;
    private EditText endChapterEt;
    private RelativeLayout downloadButton;
    private View chapterSpaceView;
    private View downloadSpaceView;
    private PlaylistAdapter playlistAdapter;
    private ChapterGroupAdapter chapterAdapter;
    /**
     * Labels such as "1～20" for the range picker, rebuilt in initPopups.
     */
    private List<String> chapterRanges = new ArrayList<>();
    private PlaylistFooter footerProvider;
    /**
     * Number of full 20-chapter pages (size/20); a partial tail page is not counted, so 45
     * chapters give 2.
     */
    private int pageCount = 0;
    /**
     * Page number derived from the top or bottom item on each refresh and load-more, and
     * recomputed before every use.
     */
    private int currentPage = 0;
    /**
     * True when the list shows chapters newest first; the order button switches it, and refresh,
     * load-more and refreshSelection read it.
     */
    private boolean reversed = false;
    private ReadHistoryManager historyManager;


    public static BookPlaylistFragment newInstance(BookDetailBean bookDetailBean) {
        Bundle args = new Bundle();
        args.putParcelable("book", bookDetailBean);
        BookPlaylistFragment fragment = new BookPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_playlist;
    }

    @Override
    protected void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // Uses the same "book" key that newInstance writes.
        book = getArguments().getParcelable("book");
        historyManager = ReadHistoryManager.getInstance();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        playlistAdapter = new PlaylistAdapter();
        mPlaylistRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPlaylistRv.setAdapter(playlistAdapter);
        // initPopups uses playlistAdapter in its click listeners, so it must run after the adapter
        // is created.
        initPopups();
    }

    private void initPopups() {
        // Inflated with a null parent because the view becomes a popup's content rather than a
        // child of this layout.
        View chapterPopupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_change_chapter, null);
        chapterRv = chapterPopupView.findViewById(R.id.pop_change_chapter_rv);
        chapterSpaceView = chapterPopupView.findViewById(R.id.pop_chapter_white_space);

        chapterAdapter = new ChapterGroupAdapter();
        chapterRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        chapterRv.setAdapter(chapterAdapter);
        chapterPopup = new PopupWindow(chapterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        chapterPopup.setContentView(chapterPopupView);

        View downloadPopupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_batch_download, null);
        startChapterEt = downloadPopupView.findViewById(R.id.pop_star_chapter_et);
        endChapterEt = downloadPopupView.findViewById(R.id.pop_end_chapter_et);
        downloadButton = downloadPopupView.findViewById(R.id.pop_download_btn);
        downloadSpaceView = downloadPopupView.findViewById(R.id.pop_white_space);

        // Made focusable so its two edit texts can take keyboard input.
        downloadPopup = new PopupWindow(downloadPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        downloadPopup.setContentView(downloadPopupView);

        // Chapters are grouped in pages of 20 for the range picker
        pageCount = book.getChapters().size()/20;
        // For example, 45 chapters give pageCount 2 and the labels 1～20, 21～40 and 41～45; 40
        // chapters give only the first two, and 15 give the single label 1～15.
        chapterRanges.clear();
        if (pageCount<1){
            chapterRanges.add("1～"+book.getChapters().size());
        }else {
            for (int i = 1; i<= pageCount; i++){
                chapterRanges.add((i-1)*20+1+"～"+(i)*20);
            }
            if (book.getChapters().size()%20!=0){
                chapterRanges.add(pageCount*20+1+"～"+book.getChapters().size());
            }
        }
        chapterAdapter.refreshItems(chapterRanges);
        chapterAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Paging applies only with at least 40 chapters (size/20 > 1), so a book of 20 to
                // 39 chapters shows all of them whichever range is tapped. The last range runs
                // from position*20 to the end: with 45 chapters, tapping the third label shows
                // positions 40 to 44.
                if (book.getChapters().size()/20>1){
                    if (chapterAdapter.getItemCount()-1 == position){
                        playlistAdapter.refreshItems(book.getChapters().subList(position * 20, book.getChapters().size()));
                    }else
                    playlistAdapter.refreshItems(book.getChapters().subList(position*20, (position+1)*20));
                }else {
                    playlistAdapter.refreshItems(book.getChapters());
                }
                chapterPopup.dismiss();
            }
        });

        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the range grid just below the select button.
                chapterPopup.showAsDropDown(mSelectBtn, 0, 0);
            }
        });

        // Tapping the blank area of the popup closes it.
        chapterSpaceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                chapterPopup.dismiss();
            }
        });

        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                downloadPopup.showAsDropDown(mDownloadBtn, 0, 0);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String startText = startChapterEt.getText().toString();
                String endText = endChapterEt.getText().toString();
                // Both fields must be filled; empty input shows a toast and keeps the popup open.
                if (startText.equals("")||endText.equals("")){
                    ToastUtils.show("请输入要下载的章节");
                }else {
                    int start = Integer.parseInt(startText);
                    int end = Integer.parseInt(endText);
                    if (start<1){
                        ToastUtils.show("开始章节不能小于1");
                    }else if (end>(--start)){
                        // end may equal the chapter count, because the end of subList is
                        // exclusive.
                        if (end > book.getChapters().size()){
                            ToastUtils.show("结束章节不能大于总章节");
                        }else {
                            // The task covers list positions start to end-1, which are chapters
                            // start+1 to end as typed; input 3 to 7 gives subList(2, 7). The task
                            // is posted on the bus, the book is saved to read history, and the
                            // popup closes.
                            DownloadTaskBean task = new DownloadTaskBean();
                            // The name is the title and the end chapter joined by a single
                            // backslash.
                            task.setTaskName(book.getTitle()+"\\"+end);
                            task.setBookId(book.getBookId());
                            task.setChapters(book.getChapters().subList(start, end));
                            // Zero-based position of the task's last chapter.
                            task.setLastChapter(end-1);
                            RxBus2.getInstance().post(task);
                            historyManager.saveBookRecord(book.toBookRecord());
                            downloadPopup.dismiss();
                        }
                    }else {
                        ToastUtils.show("结束章节不能小于开始章节");
                    }
                }

            }
        });

        downloadSpaceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                downloadPopup.dismiss();
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();

        mPlayAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                playAll();
            }
        });


        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Switching back to ascending shows the first page again, or all chapters when
                // there is no full page.
                if (reversed) {
                    reversed = false;
                    mOrderTv.setBackgroundResource(R.drawable.ic_bookdetail_flashback);
                    if (pageCount<1)
                        playlistAdapter.refreshItems(book.getChapters());
                    else
                        playlistAdapter.refreshItems(book.getChapters().subList(0, 20));
                }else {
                    reversed = true;
                    mOrderTv.setBackgroundResource(R.drawable.ic_positive_sequence);
                    // Starts from the last page (partial or full) and shows it reversed; earlier
                    // pages arrive through load-more.
                    List<ChapterBean> list = book.getChapters().subList((book.getChapters().size()-1)/20*20, book.getChapters().size());
                    // For 45 chapters the start is 44/20*20 = 40, so 44 down to 40 are shown; for
                    // 40 chapters it is 39/20*20 = 20, which gives 39 down to 20.
                    playlistAdapter.clearItems();
                    for (int i = list.size() - 1; i>=0; i--){
                        playlistAdapter.addItem(list.get(i));
                    }
                }
            }
        });

        mPlaylistRv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // The top item's page is its index divided by 20, so index 20 gives page 1.
                int firstChapter = playlistAdapter.getItem(0).getIndex();
                currentPage = firstChapter/20;
                if (reversed) {
                    // In reversed order newer chapters go above the top item, newest first: the
                    // rest of the tail page, or else the next page.
                    if (currentPage == pageCount){
                        // With 45 chapters and 42 on top, positions 43 and 44 are inserted one at
                        // a time at index 0, which leaves 44 first. If 44 is already on top, only
                        // a toast is shown.
                        if (playlistAdapter.getItem(0).getIndex()!=book.getChapters().get(book.getChapters().size()-1).getIndex()){
                            List<ChapterBean> list = book.getChapters().subList(firstChapter+1, book.getChapters().size());
                            for (int i = 0; i < list.size(); i++){
                                playlistAdapter.insertItem(0, list.get(i));
                            }
                        }else{
                            ToastUtils.show("已经到头了");
                        }
                    }else if (currentPage < pageCount){
                        // With 45 chapters and 39 on top, currentPage is 1 and positions 40 to 44
                        // are inserted; the end is capped at the list size. Each insert goes to
                        // index 0, so the newest ends up first.
                        List<ChapterBean> list = book.getChapters().subList((currentPage+1)*20, Math.min((currentPage+2)*20, book.getChapters().size()));
                        for (int i = 0; i < list.size(); i++){
                            playlistAdapter.insertItem(0, list.get(i));
                        }
                    }

                }else {
                    // In ascending order the previous page goes above. Inserting it from its last
                    // item backwards at index 0 keeps it ascending: with 20 on top, 19 down to 0
                    // are inserted and end up as 0 to 19.
                    if (currentPage >0){
                        List<ChapterBean> list = book.getChapters().subList((currentPage-1)*20, currentPage*20);
                        for (int i = list.size(); i>0;i--){
                            playlistAdapter.insertItem(0, list.get(i-1));
                        }
                    }else {
                        ToastUtils.show("已经到头了");
                    }

                }
                // Stops the pull spinner on every path, including when nothing was inserted.
                mPlaylistRv.setRefreshing(false);
            }
        });

        mPlaylistRv.setOnLoadMoreListener(new ScrollRefreshRecyclerView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // The page to load next is (bottom index + 1) / 20: a bottom of 19 gives 1, while
                // 39 gives 2 and so does 44.
                int lastChapter = playlistAdapter.getItem(playlistAdapter.getItemSize()-1).getIndex();
                currentPage = (lastChapter+1)/20;
                if (reversed) {
                    // In reversed order older chapters go below. With 20 at the bottom,
                    // currentPage is 1 and positions 19 down to 0 are appended; once 0 is at the
                    // bottom, currentPage is 0 and only a footer is added.
                    if (currentPage > 0){
                        List<ChapterBean> list = book.getChapters().subList((currentPage-1)*20, currentPage*20);
                        for (int i = list.size() - 1; i>=0; i--){
                            playlistAdapter.addItem(list.get(i));
                        }
                    }else {
                        footerProvider = new PlaylistFooter();
                        playlistAdapter.addFooter(footerProvider);
                    }
                }else {
                    // Whole pages are appended while currentPage is below pageCount; with 45
                    // chapters and 19 at the bottom, positions 20 to 39 follow.
                    if (currentPage<pageCount){
                        List<ChapterBean> list = book.getChapters().subList(currentPage*20, (currentPage+1)*20);
                        for (int i = 0; i<list.size(); i++){
                            playlistAdapter.addItem(list.get(i));
                        }
                    }else if (currentPage == pageCount){
                        if (playlistAdapter.getItem(playlistAdapter.getItemSize()-1).getIndex()!=book.getChapters().get(book.getChapters().size()-1).getIndex()){
                            List<ChapterBean> list = book.getChapters().subList(currentPage*20, book.getChapters().size());
                            for (int i = 0; i<list.size(); i++){
                                playlistAdapter.addItem(list.get(i));
                            }
                        }else {
                            ToastUtils.show("已经到末尾了");
                            footerProvider = new PlaylistFooter();
                            playlistAdapter.addFooter(footerProvider);
                        }
                    }else {
                        ToastUtils.show("已经到末尾了");
                        footerProvider = new PlaylistFooter();
                        playlistAdapter.addFooter(footerProvider);
                    }

                }
            }
        });

        playlistAdapter.setOnItemClickListener(new RecyclerAdapterContract.OnItemClickListener() {
            @Override public void onItemClick(
                View view, int position) {
                // Playback receives the whole chapter list plus the tapped chapter's index, not
                // just the visible page.
                PlayDetailActivity.start(getActivity(), book.getChapters(), playlistAdapter.getItem(position).getIndex());
                // Replaces the default activity transition with a slide in from the bottom.
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Recomputed here from the same chapter count that initPopups uses.
        pageCount = book.getChapters().size()/20;
        if (pageCount < 1){
            playlistAdapter.refreshItems(book.getChapters());
        }else {
            // Shows only the first 20 chapters; later pages arrive through load-more.
            playlistAdapter.refreshItems(book.getChapters().subList(0, 20));
        }
        // Must follow refreshItems, because refreshSelection reads the first and last adapter
        // items.
        refreshSelection();

        // Redraws every row on the main thread when a download event carries status 1; other
        // statuses are ignored.
        addDisposable(RxBus2.getInstance().observeType(DownloadEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DownloadEvent>() {
                @Override public void accept(DownloadEvent downloadEvent) throws Exception {
                    if(downloadEvent.getStatus()== 1)
                        playlistAdapter.notifyDataSetChanged();
                }
            }));
    }

    public void playAll() {
        // Starts playback at index 0 of the full list, whatever the order or the page shown.
        PlayDetailActivity.start(getActivity(), book.getChapters(), 0);
    }
    
    // Marks the chapter from the play history as selected
    public void refreshSelection(){
        // Without a history record nothing changes. When the recorded chapter lies strictly
        // between the first and last shown items, the adapter rows are marked and redrawn;
        // otherwise the flag is set on the book's full chapter list with no redraw.
        HistoryRecordBean record = historyManager.getHistoryRecord(book.getBookId());
        if (record != null){
            if (reversed){
                int last = playlistAdapter.getItemSize();
                // Reversed order puts the largest index first, so the bounds test is mirrored: the
                // last item must be below the record and the first item above it.
                if (playlistAdapter.getItem(last-1).getIndex()<record.getChapterIndex()&&
                    playlistAdapter.getItem(0).getIndex()>record.getChapterIndex()){
                    for (int i = 0; i<playlistAdapter.getItemSize(); i++){
                        if (playlistAdapter.getItem(i).getIndex()==record.getChapterIndex()){
                            playlistAdapter.getItem(i).setSelected(true);
                        }else {
                            playlistAdapter.getItem(i).setSelected(false);
                        }
                    }
                    playlistAdapter.notifyDataSetChanged();
                }else {
                    for (int i = 0; i<book.getChapters().size(); i++){
                        if (book.getChapters().get(i).getIndex()==record.getChapterIndex()){
                            book.getChapters().get(i).setSelected(true);
                        }else {
                            book.getChapters().get(i).setSelected(false);
                        }
                    }
                }
            }else {
                int last = playlistAdapter.getItemSize();
                // In ascending order the first item holds the smallest index and the last item the
                // largest.
                if (playlistAdapter.getItem(last-1).getIndex()>record.getChapterIndex()&&
                    playlistAdapter.getItem(0).getIndex()<record.getChapterIndex()){
                    for (int i = 0; i<playlistAdapter.getItemSize(); i++){
                        if (playlistAdapter.getItem(i).getIndex()==record.getChapterIndex()){
                            playlistAdapter.getItem(i).setSelected(true);
                        }else {
                            playlistAdapter.getItem(i).setSelected(false);
                        }
                        playlistAdapter.notifyDataSetChanged();
                    }
                }else {
                    for (int i = 0; i<book.getChapters().size(); i++){
                        if (book.getChapters().get(i).getIndex()==record.getChapterIndex()){
                            book.getChapters().get(i).setSelected(true);
                        }else {
                            book.getChapters().get(i).setSelected(false);
                        }
                    }
                }

            }

        }
    }

    @Override
    public View getScrollableView() {
        // Returns the inner RecyclerView rather than the refresh wrapper, for HeaderScrollHelper's
        // scroll checks.
        return mPlaylistRv.getRecyclerView();
    }

    /**
     * Footer row that marks the end of the list; it has no data to bind, so onBindFooterView is
     * empty.
     */
    class PlaylistFooter implements RecyclerAdapterContract.FooterProvider{

        @Override public View onCreateFooterView(ViewGroup parent) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.footer_detail_playlist, parent, false);
        }

        @Override public void onBindFooterView(View footer) {

        }
    }


}
