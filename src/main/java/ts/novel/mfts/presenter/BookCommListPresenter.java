/*
 * Fetches the books that match an author query and passes them to the view. loadBookComments
 * requests the search URL, and the response callback parses the JSON into BookCommListBean
 * objects. The callback stores the new list in a field and posts code 1 to the handler, while a
 * network failure posts code 2. The handler, not the callback, calls mView: it shows the stored
 * list for 1 and an error for 2, and skips both when mView is null. destroy drops any messages
 * still queued.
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
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.presenter.contract.BookCommListContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class BookCommListPresenter extends BasePresenter<BookCommListContract.BookCommListView>
        implements BookCommListContract.BookCommListPresenterApi{

    /**
     * The results of the last load; each answer builds a new list and then replaces this one.
     */
    private List<BookCommListBean> books = new ArrayList<>();
    private HttpManager httpHelper;
    /**
     * The no-argument Handler uses the Looper of the thread that creates the presenter, so the
     * view calls run on that thread rather than in the HTTP callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null && msg.what == 1) {
                mView.showBookComments(books);
            }
            if (mView != null && msg.what == 2) {
                mView.showError();
            }
        }
    };
    @Override
    public void loadBookComments(String author) {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.accurateSearchUrl(author),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject result;
                            // string() reads the whole body; this local String named books shadows
                            // the field, which is why the assignment below has to name the outer
                            // instance.
                            String books = response.body().string();
                            JSONObject bookGroup = new JSONObject(books);
                            // When ok is false nothing is posted, and a body that fails to parse
                            // only prints its trace, so in both cases the view receives neither
                            // code.
                            if (bookGroup.optBoolean("ok")) {
                                JSONArray bookList = bookGroup.optJSONArray("books");
                                List<BookCommListBean> found = new ArrayList<>();
                                // Each array element becomes one bean with eight string fields;
                                // optString gives an empty string for any missing key.
                                for (int i = 0; i < bookList.length(); i++) {
                                    result = bookList.optJSONObject(i);
                                    BookCommListBean bookComment = new BookCommListBean();
                                    bookComment.set_id(result.optString("_id"));
                                    bookComment.setTitle(result.optString("title"));
                                    bookComment.setAuthor(result.optString("author"));
                                    bookComment.setShortIntro(result.optString("shortIntro"));
                                    bookComment.setCover(result.optString("cover"));
                                    bookComment.setMajorCate(result.optString("majorCate"));
                                    bookComment.setMinorCate(result.optString("minorCate"));
                                    bookComment.setLastChapter(result.optString("lastChapter"));
                                    found.add(bookComment);
                                }
                                BookCommListPresenter.this.books = found;
                                handler.sendEmptyMessage(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Removing every queued message keeps an answer that was already posted from reaching the view
     * after destroy; a request still running can still post afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        //取消 Handler 的所有任务
        handler.removeCallbacksAndMessages(null);
    }
}
