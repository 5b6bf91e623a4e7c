/*
 * Loads an audiobook's details, chapter list and recommendations with one asynchronous HTTP
 * request and hands them to the attached view. loadAudioBook sends the request, and parseBook
 * turns the JSON into a BookDetailBean. Every result is posted through a main-looper Handler, so
 * the callbacks run on the UI thread. loadBookDetail checks that a view is still attached when a
 * callback runs, because the request may finish after the view is gone.
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.novel.reader.ApiConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.ChapterBean;
import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.presenter.contract.BookDetailContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

/**
 * 有声书详情：书籍信息、章节列表与推荐
 */
public class BookDetailPresenterImpl extends BasePresenter<BookDetailContract.BookDetailView>
        implements BookDetailContract.BookDetailPresenter {
    /**
     * Moves callbacks from the HTTP thread onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loadBookDetail(String bookId) {
        loadAudioBook(bookId, new AudioBookCallback() {
            @Override
            public void onLoaded(BookDetailBean bean) {
                // Shows the detail and then signals completion; with no view attached, both are
                // skipped.
                if (mView != null) {
                    mView.showBookDetail(bean);
                    mView.complete();
                }
            }

            @Override
            public void onFailed() {
                if (mView != null) {
                    mView.showError();
                }
            }
        });
    }

    /**
     * Package-private, so other code in this package can call loadAudioBook with its own handling.
     */
    interface AudioBookCallback {
        void onLoaded(BookDetailBean bean);

        void onFailed();
    }

    /**
     * 请求一本有声书的详情，结果在主线程回调
     */
    void loadAudioBook(String bookId, final AudioBookCallback callback) {
        HttpManager.getInstance().get(ApiConstants.audioBookUrl(bookId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the caller as onFailed, and the exception is dropped.
                handler.post(callback::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed whether or not the
                // request succeeded.
                String body = response.body().string();
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into a JSONException so that it takes the
                        // same onFailed path as bad JSON.
                        throw new JSONException("HTTP " + response.code());
                    }
                    // Parsing happens on the HTTP thread, and only the finished bean is posted.
                    final BookDetailBean bean = parseBook(new JSONObject(body));
                    handler.post(() -> callback.onLoaded(bean));
                } catch (JSONException e) {
                    handler.post(callback::onFailed);
                }
            }
        });
    }

    /**
     * The "book" object, its "id" and the "chapters" array are required, and a missing one throws
     * JSONException. "recommends" is optional.
     */
    static BookDetailBean parseBook(JSONObject json) throws JSONException {
        JSONObject book = json.getJSONObject("book");
        BookDetailBean bean = new BookDetailBean();
        bean.set_id(book.getString("id"));
        bean.setTitle(book.optString("title"));
        bean.setCover(book.optString("cover"));
        bean.setType(book.optString("type"));
        bean.setIntro(book.optString("intro"));
        JSONArray chapters = json.getJSONArray("chapters");
        for (int i = 0; i < chapters.length(); i++) {
            JSONObject item = chapters.getJSONObject(i);
            ChapterBean chapter = new ChapterBean();
            // Each chapter copies the book's id, title and cover, so it can be used without the
            // book.
            chapter.setBookId(bean.get_id());
            chapter.setBookTitle(bean.getTitle());
            chapter.setCover(bean.getCover());
            // index is required on every chapter, so one chapter without it fails the whole parse.
            chapter.setIndex(item.getInt("index"));
            chapter.setTitle(item.optString("title"));
            chapter.setUrl(item.optString("url"));
            bean.getChapters().add(chapter);
        }
        JSONArray recommends = json.optJSONArray("recommends");
        // The null check is part of the loop condition, so a missing recommends array adds
        // nothing.
        for (int i = 0; recommends != null && i < recommends.length(); i++) {
            bean.getRecommendBooks().add(parseRecommend(recommends.getJSONObject(i)));
        }
        return bean;
    }

    /**
     * Every field uses optString and gets "" when absent, so parsing a recommendation never
     * throws.
     */
    public static RecommendBookBean parseRecommend(JSONObject item) {
        RecommendBookBean recommend = new RecommendBookBean();
        recommend.setBookId(item.optString("id"));
        recommend.setTitle(item.optString("title"));
        recommend.setCover(item.optString("cover"));
        recommend.setType(item.optString("type"));
        return recommend;
    }
}
