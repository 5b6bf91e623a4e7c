/*
 * Fetches one ranking's book list over HTTP and hands it to the view. loadRanking issues a GET
 * through an okhttp3 Callback, which parses the "ranking.books" array into the shared books field.
 * A message to the handler then carries the result back to the thread that created the presenter.
 * Code 1 shows the books; code 2, sent on network failure, only hides the loading indicator.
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
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.RankingContract;

public class RankingPresenter2 extends BasePresenter<RankingContract.View2>
        implements RankingContract.Presenter {

    /**
     * Taken from the singleton on each load rather than at construction.
     */
    private HttpManager httpManager;
    /**
     * Reused across loads: the callback clears and refills it, and the handler reads it when
     * message 1 arrives.
     */
    private List<BookCommListBean> books = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showBooks(books);
                }
                if (msg.what == 2) {
                    mView.hideLoading();
                }
            }
        }
    };

    @Override
    public void loadRanking(String rankingId) {
        httpManager = HttpManager.getInstance();
        // ApiConstants builds the URL from rankingId; the reply comes back in the Callback below.
        httpManager.get(ApiConstants.rankingUrl(rankingId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    // When "ok" is false or missing, nothing is posted, so the view neither shows
                    // books nor hides loading.
                    boolean ok = object.optBoolean("ok");
                    if (ok) {
                        JSONObject ranking = object.optJSONObject("ranking");
                        books.clear();
                        JSONArray array = ranking.optJSONArray("books");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = array.optJSONObject(i);
                            BookCommListBean book = new BookCommListBean();
                            book.set_id(temp.optString("_id"));
                            book.setTitle(temp.optString("title"));
                            book.setAuthor(temp.optString("author"));
                            book.setShortIntro(temp.optString("shortIntro"));
                            book.setCover(temp.optString("cover"));
                            book.setLatelyFollower(temp.optString("latelyFollower"));
                            book.setMajorCate(temp.optString("majorCate"));
                            book.setMinorCate(temp.optString("minorCate"));
                            // Gender is read from the "male" key.
                            book.setGender(temp.optString("male"));
                            books.add(book);
                        }
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only delegates to the base class. Messages already queued are still delivered, and the mView
     * null check in the handler decides whether the view is touched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
