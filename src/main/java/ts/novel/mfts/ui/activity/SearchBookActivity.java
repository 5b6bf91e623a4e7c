/*
 * Runs a book search screen that switches between two panes: a container of hot words and search
 * history, and a refresh layout showing results. Typing, pressing Enter, or tapping a hot word or
 * history entry sends a query to the presenter and shows the result pane with loading started. The
 * presenter answers through the View2 callbacks, which fill the adapters, show an empty state, or
 * stop loading. Which pane is visible is the shared state that the back key, the clear button and
 * onResume read or reset. Returning to the screen reloads hot words and history and reruns any
 * query still in the box.
 */
package ts.novel.mfts.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.novel.reader.R;
import app.novel.reader.RxBus2;
import ts.novel.mfts.presenter.SearchPresenter;
import ts.novel.mfts.presenter.contract.SearchContract;
import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.model.bean.TaskJumpBean;
import ts.novel.mfts.ui.adapter.SearchHotAdapter;
import ts.novel.mfts.ui.adapter.SearchHistoryAdapter;
import ts.novel.mfts.ui.adapter.SearchResultAdapter;
import ts.novel.mfts.ui.base.BaseMVPActivity;
import ts.novel.mfts.ui.base.BaseContract;
import ts.novel.mfts.ui.base.adapter.BaseAdapter;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

/**
 * The presenter field is held as the base type, so each call below casts it to
 * SearchContract.Presenter; that cast holds only while createPresenter returns a
 * SearchContract.Presenter.
 */
public class SearchBookActivity extends BaseMVPActivity implements SearchContract.View2 {
    @BindView(R.id.search_dismiss)
    TextView dismissTv;
    @BindView(R.id.search_hot_list)
    RecyclerView hotList;
    @BindView(R.id.search_history_list)
    RecyclerView historyList;
    @BindView(R.id.search_et_bar)
    EditText searchContentEdit;//搜索框
    @BindView(R.id.search_delect)
    ImageView delect;//删除历史记录
    @BindView(R.id.search_refresh)
    MyRefreshLayout refreshLayout;
    @BindView(R.id.search_result_list)
    RecyclerView resultList;
    @BindView(R.id.searchbook_searccontent)
    LinearLayout serarchHotLl;//热搜索和搜索历史记录容器
    @BindView(R.id.search_clean)
    ImageView cleanSearchEt;//清除搜索框内容

    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;
    //标记 搜索热词或者 历史记录的选中事件
    private boolean fromClickedItem = false;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Returns whatever newPresenter builds, so overriding newPresenter changes the presenter
        // behind every cast call in this class.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchbook;
    }

    protected SearchContract.Presenter newPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapters are assigned here and initListener dereferences all three, so they must
        // exist before listeners are attached.
        initAdapters();
        hideKeyboard();
    }

    private void initAdapters() {
        hotAdapter = new SearchHotAdapter();
        historyAdapter = new SearchHistoryAdapter();
        resultAdapter = new SearchResultAdapter();
        //热搜
        hotList.setLayoutManager(new GridLayoutManager(this, 2));
        hotList.setAdapter(hotAdapter);
        // Default words fill the grid at once; loadHotWords in onResume later replaces them
        // through showHotWords or showDefaultHotWords.
        List<SearchHotBean> searchHotBean = createDefaultHotWords();
        hotAdapter.refreshItems(searchHotBean);
        //搜索历史
        historyList.setLayoutManager(new GridLayoutManager(this, 2));
        historyList.setAdapter(historyAdapter);
        //搜索结果
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 响应输入框文字改变
        searchContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the text becomes blank, the hot-word pane comes back in place of the results.
                if (s.toString().trim().equals("")) {
                    refreshLayout.setVisibility(View.GONE);
                    serarchHotLl.setVisibility(View.VISIBLE);
                    cleanSearchEt.setVisibility(View.GONE);
                } else {
                    cleanSearchEt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cleanSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged, which hides the clear button; the
                // pane switch is repeated here, and history is reloaded so the returned pane lists
                // current records.
                searchContentEdit.setText("");
                refreshLayout.setVisibility(View.GONE);
                serarchHotLl.setVisibility(View.VISIBLE);
                hideKeyboard();
                ((SearchContract.Presenter) presenter).loadSearchHistory();
            }
        });
        searchContentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Returns true for every Enter event, down and up, blank or not, so the EditText
                // never gets Enter for its own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String text = searchContentEdit.getText().toString().trim();
                    // A blank query starts no search, and the loading indicator is not started. The
                    // search runs on key down only, not again on key up.
                    if (!text.equals("") && event.getAction() == KeyEvent.ACTION_DOWN) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.startLoading();
                        serarchHotLl.setVisibility(View.GONE);
                        ((SearchContract.Presenter) presenter).search(text);
                        hideKeyboard();
                    }
                    result = true;

                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The text is read as it stands when the key arrives; only when it is already
                    // blank does the hot pane come back. result stays false, so the EditText still
                    // applies the delete.
                    if (searchContentEdit.getText().toString().trim().equals("")) {
                        refreshLayout.setVisibility(View.GONE);
                        serarchHotLl.setVisibility(View.VISIBLE);
                        hideKeyboard();
                    }
                }
                return result;
            }
        });
        dismissTv.setOnClickListener(v -> finish());
        hotAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fromClickedItem = true;
                // Setting the text fires onTextChanged, which shows the clear button; the same
                // trimmed-free word is then sent as the query.
                searchContentEdit.setText(hotAdapter.getItem(position).getWord());
                refreshLayout.setVisibility(View.VISIBLE);
                serarchHotLl.setVisibility(View.GONE);
                ((SearchContract.Presenter) presenter).search(hotAdapter.getItem(position).getWord());
                refreshLayout.startLoading();
                hideKeyboard();
            }
        });
        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fromClickedItem = true;
                searchContentEdit.setText(historyAdapter.getItem(position).getSearchContent());
                refreshLayout.setVisibility(View.VISIBLE);
                serarchHotLl.setVisibility(View.GONE);
                ((SearchContract.Presenter) presenter).search(historyAdapter.getItem(position).getSearchContent());
                refreshLayout.startLoading();
                hideKeyboard();
            }
        });
        // Only asks the presenter to clear; the history list is refreshed only if the presenter
        // calls showSearchHistory back.
        delect.setOnClickListener(v -> ((SearchContract.Presenter) presenter).clearSearchHistory());
        resultAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped result, keyed by its id; this activity
                // stays open, so onResume later reruns the query.
                BookDetialActivity.start(SearchBookActivity.this, resultAdapter.getItem(position).get_id());
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        // When the refresh layout reports its add-books action, a TaskJumpBean with id 2 is posted
        // on the app bus and this screen closes; whatever reacts to that id lives with the bus's
        // subscribers.
        refreshLayout.setOnAddBooks(new MyRefreshLayout.OnAddBooksListener() {
            @Override
            public void onAddBooks() {
                TaskJumpBean taskJumpBean = new TaskJumpBean();
                taskJumpBean.setId(2);
                RxBus2.getInstance().post(taskJumpBean);
                SearchBookActivity.this.finish();
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so this works while the box is attached even if it
        // lacks focus; flag 0 hides the keyboard whether or not it was forced open.
        manager.hideSoftInputFromWindow(searchContentEdit.getWindowToken(), 0);
    }

    private void toggleKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        //  如果是输入界面，返回到 搜索界面
        if (serarchHotLl.getVisibility() == View.GONE) {
            refreshLayout.setVisibility(View.GONE);
            serarchHotLl.setVisibility(View.VISIBLE);
            ((SearchContract.Presenter) presenter).loadSearchHistory();
            hideKeyboard();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Results are hidden first and shown again only if a query remains, so an empty box always
        // reopens on the hot pane.
        refreshLayout.setVisibility(View.GONE);
        ((SearchContract.Presenter) presenter).loadHotWords();
        ((SearchContract.Presenter) presenter).loadSearchHistory();
        Log.d("1111", "搜索：" + "onResume");
        String text = searchContentEdit.getText().toString().trim();
        // Example: after opening a book from results for "abc" and coming back, the box still
        // holds "abc", so the search runs again and the result pane reappears with loading
        // started.
        if (!text.equals("")) {
            ((SearchContract.Presenter) presenter).search(text);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.startLoading();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("1111", "搜索：" + "onRestart");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyResult() {
        // Besides the empty state, history is reloaded so the list behind the hot pane is current
        // when the user returns to it.
        refreshLayout.showEmpty();
        ((SearchContract.Presenter) presenter).loadSearchHistory();

    }

    @Override
    public void showHotWords(List<SearchHotBean> hotWords) {
        // Shows 10 randomly chosen words; with fewer than 10 received, randomSample returns them
        // all in their original order.
        hotAdapter.refreshItems(randomSample(hotWords, 10));
    }

    @Override
    public void showDefaultHotWords() {
        // The fallback list is rebuilt each call, so the grid gets fresh bean objects each time.
        List<SearchHotBean> searchHotBean = createDefaultHotWords();
        hotAdapter.refreshItems(searchHotBean);
    }

    private List<SearchHotBean> createDefaultHotWords() {
        List<String> words = new ArrayList<>();
        List<SearchHotBean> list = new ArrayList<>();
        words.add("大王饶命");
        words.add("神魂至尊");
        words.add("恰似寒光遇骄阳");
        words.add("一世倾城");
        words.add("一品道门");
        words.add("念念不忘");
        words.add("功德印");
        words.add("重生七零带萌娃");
        words.add("至尊神魔");
        words.add("荆州杀(张艺谋电影《影》原著小说！)");
        // Each word becomes one bean in list order, giving ten beans with only the word set.
        for (int i = 0; i < words.size(); i++) {
            SearchHotBean hotBean = new SearchHotBean();
            hotBean.setWord(words.get(i));
            list.add(hotBean);
        }
        return list;

    }

    @Override
    public void showSearchResult(List<SearchBookBean> bookBeen) {
        resultAdapter.refreshItems(bookBeen);
        // The adapter is filled before the layout is told to finish, so the finished state shows
        // the new items.
        refreshLayout.showFinish();
    }

    @Override
    public void showSearchHistory(List<SearchRecordBean> records) {
        historyAdapter.refreshItems(records);

    }

    @Override
    public void hideLoading() {
        // Stopping the loader is left to the presenter's call; showLoading does nothing, since
        // each search path starts loading itself.
        refreshLayout.stopLoading();

    }

    /**
     * 从 @list 随机选取 @count 个元素并返回
     */
    public static List randomSample(List<SearchHotBean> list, int count) {
        // Lists shorter than count are returned unchanged as the same list object; otherwise a new
        // list of exactly count distinct items is built.
        if (list.size() >= count) {
            Random r = new Random();
            List pRet = new ArrayList();
            List pTmp = new ArrayList();
            // Indices are drawn with repetition allowed; a repeat is found in pTmp by its string
            // form, and i-- makes the loop draw again. Example: size 12, count 3, draws 4, 9, 4, 0
            // give items 4, 9, 0 in that order. The loop ends because list.size() >= count
            // distinct indices exist; count 0 yields an empty list.
            for (int i = 0; i < count; i++) {
                int mRandom = r.nextInt(list.size());
                if (!pTmp.contains("" + mRandom)) {
                    pTmp.add("" + mRandom);
                    pRet.add(list.get(mRandom));
                } else
                    i--;
            }
            list = pRet;
        }
        return list;
    }
}
