/*
 * Loads the audiobooks for one classification and sort order, page by page, and passes them to the
 * attached view on the main thread. loadBooks stores the classification and sort type and fetches
 * page 1. loadMoreBooks reuses those stored values for later pages, so it must follow a loadBooks
 * call, or it requests with both values still 0. Page 1 replaces the view's list and carries the
 * page count; later pages are appended, and an empty later page tells the view there is nothing
 * more. Both network failures and parse failures end in showError.
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.novel.reader.ApiConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import ts.novel.mfts.model.bean.BookBean;
import ts.novel.mfts.presenter.contract.BookSortContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

/**
 * 分类下的书籍：sortType 1 热门，2 最新，3 完结，4 连载
 */
public class BookSortPresenter extends BasePresenter<BookSortContract.View> implements BookSortContract.Presenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * State shared by loadBooks and loadMoreBooks; the last loadBooks call wins.
     */
    private int sortType;
    private int classifyId;

    @Override
    public void loadBooks(int sortType, int classifyId) {
        this.sortType = sortType;
        this.classifyId = classifyId;
        load(1);
    }

    @Override
    public void loadMoreBooks(int page) {
        load(page);
    }

    private void load(final int page) {
        // page is final so that the response lambda can tell page 1 from later pages.
        HttpManager.getInstance().get(ApiConstants.audioSortUrl(classifyId, sortType, page), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    if (mView != null) {
                        mView.showError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // books and pageCount are both required; a missing one throws, and the error
                    // is routed to onFailure.
                    List<BookBean> books = parse(json.getJSONArray("books"));
                    int pageCount = json.getInt("pageCount");
                    handler.post(() -> {
                        // The view may have detached while the request was running.
                        if (mView == null) {
                            return;
                        }
                        // For example, page 1 with 0 books still calls showBooks, while page 3
                        // with 0 books calls showNoMore.
                        if (page == 1) {
                            mView.showBooks(books, pageCount);
                        } else if (books.isEmpty()) {
                            mView.showNoMore();
                        } else {
                            mView.appendBooks(books);
                        }
                    });
                } catch (JSONException e) {
                    // Reuses the failure path, so a bad body shows the same error as a network
                    // failure.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private static List<BookBean> parse(JSONArray array) throws JSONException {
        List<BookBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseBook(array.getJSONObject(i), new BookBean()));
        }
        return list;
    }

    /**
     * Generic, so any subclass of BookBean can be filled by the same code. id is required, and the
     * other fields default to "".
     */
    static <T extends BookBean> T parseBook(JSONObject item, T book) throws JSONException {
        book.setBookId(item.getString("id"));
        book.setTitle(item.optString("title"));
        book.setCover(item.optString("cover"));
        book.setAuthor(item.optString("author"));
        book.setIntro(item.optString("intro"));
        book.setStatus(item.optString("status"));
        return book;
    }
}
