/*
 * Runs a keyword search against the audio search URL and reports the outcome to the view. search
 * saves a history record, sends a GET through an okhttp3 Callback, parses the "books" array into
 * the shared books field and posts a code. The handler turns that code into a result list (1), a
 * search error (4) or a no-result notice (5).
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Message;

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
import ts.novel.mfts.model.bean.SearchRecordBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.SearchResultContract;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View2> implements SearchResultContract.Presenter {
    private HttpManager httpManager;
    /**
     * Shared between the HTTP callback, which clears and refills it, and the handler, which passes
     * it to showBooks on code 1.
     */
    private ArrayList<SearchBookBean> books = new ArrayList<>();
    private List<String> keywords = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showBooks(books);
                }
                if (msg.what == 4) {
                    mView.showSearchError();
                }
                if (msg.what == 5) {
                    mView.showNoResult();
                }
            }
        }
    };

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
        // Saved before the request is sent, so a failed search still appears in the history.
        ChapterCache.getInstance().addSearchRecord(bean);
        httpManager = HttpManager.getInstance();
        String url = ApiConstants.audioSearchUrl(keyword);
        httpManager.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the search error.
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // Cleared before any check, so every parsed reply starts from an empty list.
                    books.clear();
                    if (object.optBoolean("ok")) {
                        int total = object.optInt("total");
                        // Books are parsed only when ok is true and total is positive; for
                        // example, a total of 3 with a two-element array yields two books.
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
                    // optInt gives 0 for a missing total, so that case counts as no result; with
                    // ok false as well, this posts 5 and then 4.
                    if (object.optInt("total") == 0) {
                        handler.sendEmptyMessage(5);
                    }
                    // Code 4 is sent when the reply is not "ok".
                    if (!object.optBoolean("ok")) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged and no code is posted.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued codes so the view is not updated after teardown.
        handler.removeCallbacksAndMessages(null);
    }
}
