/*
 * Fetches one home-page tab from the audio home endpoint and turns the JSON reply into recommended
 * books and a page of update entries. loadData stores the tab type and requests page 1; loadMore
 * reuses the stored type, so a loadMore before any loadData requests type 0. The OkHttp callbacks
 * run off the main thread, so every view call is posted to a main-looper Handler. Page 1 fills the
 * screen through showContent, while later pages only hand their updates to showUpdate.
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
import ts.novel.mfts.model.bean.RecommendBookBean;
import ts.novel.mfts.model.bean.UpdateBookBean;
import ts.novel.mfts.presenter.contract.HomeContentContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

/**
 * 首页内容：某一类型的推荐书籍与分页的更新书籍
 */
public class HomeContentPresenter extends BasePresenter<HomeContentContract.View> implements HomeContentContract.Presenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type;

    @Override
    public void loadData(int type) {
        this.type = type;
        load(1, true);
    }

    @Override
    public void loadMore(int page) {
        load(page, false);
    }

    /**
     * first is true only for the call from loadData; once the reply is parsed it chooses
     * showContent over showUpdate.
     */
    private void load(int page, final boolean first) {
        HttpManager.getInstance().get(ApiConstants.audioHomeUrl(type, page), new Callback() {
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
                // The body is read before parsing; a reply without the expected keys or with
                // malformed JSON lands in the catch below.
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    List<RecommendBookBean> books = new ArrayList<>();
                    JSONArray recommends = json.getJSONArray("recommends");
                    for (int i = 0; i < recommends.length(); i++) {
                        books.add(BookDetailPresenterImpl.parseRecommend(recommends.getJSONObject(i)));
                    }
                    List<UpdateBookBean> updates = parseUpdates(json.getJSONArray("updates"));
                    // totalPages is parsed for every page but reaches the view only with the first
                    // one.
                    int totalPages = json.getInt("totalPages");
                    handler.post(() -> {
                        if (mView != null && first) {
                            mView.showContent(books, updates, totalPages);
                        } else if (mView != null) {
                            mView.showUpdate(updates);
                        }
                    });
                } catch (JSONException e) {
                    // Wraps the parse error, so a bad reply reaches the view through the same
                    // showError path as a failed request.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private static List<UpdateBookBean> parseUpdates(JSONArray array) throws JSONException {
        List<UpdateBookBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(BookSortPresenter.parseBook(array.getJSONObject(i), new UpdateBookBean()));
        }
        return list;
    }
}
