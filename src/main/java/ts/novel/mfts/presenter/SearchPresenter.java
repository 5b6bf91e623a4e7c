/*
 * Drives the search screen. Hot words come from an HTTP request, history is read synchronously
 * from ChapterCache, and a search both saves a history record and runs a fuzzy-search request. The
 * network callbacks fill the books and hotWords fields and then post a code to the handler. The
 * handler maps 1 to results, 2 to hot words, 3 to default hot words, 4 to hiding the loading state
 * and 5 to an empty result. onDestroy drops pending messages.
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.ApiConstants;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.bean.SearchBookBean;
import ts.novel.mfts.model.bean.SearchHotBean;
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {

    private HttpManager httpManager;
    private ArrayList<SearchBookBean> books = new ArrayList<>();
    /**
     * Filled by loadHotWords and passed to the view when code 2 is handled.
     */
    private List<SearchHotBean> hotWords = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each code is checked on its own, and a null mView skips all view calls, which covers
            // messages that arrive after the view is gone.
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showSearchResult(books);
                }
                if (msg.what == 2) {
                    mView.showHotWords(hotWords);
                }
                if (msg.what == 3) {
                    mView.showDefaultHotWords();
                }
                if (msg.what == 4) {
                    mView.hideLoading();
                }
                if (msg.what == 5) {
                    mView.showEmptyResult();
                }
            }
        }
    };

    /**
     * 加载热搜词
     */
    @Override
    public void loadHotWords() {
        String url = ApiConstants.hotWordsUrl();
        httpManager = HttpManager.getInstance();
        httpManager.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request falls back to the view's default hot words through code 3.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    Log.d("1111", "搜索热词：" + json);
                    boolean ok = object.optBoolean("ok");
                    if (ok) {
                        JSONArray searchHotWords = object.optJSONArray("searchHotWords");
                        for (int i = 0; i < searchHotWords.length(); i++) {
                            JSONObject temp = searchHotWords.optJSONObject(i);
                            SearchHotBean hotBean = new SearchHotBean();
                            hotBean.setWord(temp.optString("word"));
                            hotWords.add(hotBean);
                        }
                        // Posted after all words are added, so the view receives the full list.
                        handler.sendEmptyMessage(2);
                    } else {
                        // A reply that is not marked ok also falls back to the default hot words.
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // Unparseable JSON posts nothing, so neither hot words nor the defaults are
                    // shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载搜索历史
     */
    @Override
    public void loadSearchHistory() {
        List<SearchRecordBean> history = ChapterCache.getInstance().getSearchHistory();
        // Runs on the caller's thread and calls mView directly, without going through the handler
        // or its null check.
        mView.showSearchHistory(history);
    }

    /**
     * 搜索书籍
     *
     * @param keyword
     */
    @Override
    public void search(String keyword) {
        SearchRecordBean bean = new SearchRecordBean();
        bean.setSearchContent(keyword);
        bean.setTime(System.currentTimeMillis());
        // The record is stored before the request is sent, so the keyword enters the history even
        // if the search then fails.
        ChapterCache.getInstance().addSearchRecord(bean);
        httpManager = HttpManager.getInstance();
        String url = ApiConstants.fuzzySearchUrl(keyword);
        httpManager.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // Cleared before ok is checked, so a reply that is not ok, or that has no
                    // results, leaves books empty.
                    books.clear();
                    if (object.optBoolean("ok")) {
                        int total = object.optInt("total");
                        // Only when ok is true and total is positive is the books array parsed and
                        // code 1 posted; the number of parsed books follows the array length, not
                        // total.
                        if (total > 0) {
                            JSONArray array = object.optJSONArray("books");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject tems = array.optJSONObject(i);
                                SearchBookBean book = new SearchBookBean();
                                book.set_id(tems.optString("_id"));
                                book.setAuthor(tems.optString("author"));
                                book.setCover(tems.optString("cover"));
                                book.setShortIntro(tems.optString("shortIntro"));
                                book.setLastChapter(tems.optString("lastChapter"));
                                book.setTitle(tems.optString("title"));
                                books.add(book);
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }
                    // Tested apart from ok, using optInt's default of 0 for a missing total; a
                    // reply with ok false and no total therefore posts 5 and then 4.
                    if (object.optInt("total") == 0) {
                        handler.sendEmptyMessage(5);
                    }
                    // Code 4 follows a reply that is not "ok".
                    if (!object.optBoolean("ok")) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    // JSON errors are only logged, and no code is posted to the handler.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 清除搜搜记录
     */
    @Override
    public void clearSearchHistory() {
        ChapterCache.getInstance().clearSearchHistory();
        // Reloads straight after clearing so the view shows the emptied history.
        loadSearchHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued codes so that no view update runs after teardown.
        handler.removeCallbacksAndMessages(null);
    }
}
