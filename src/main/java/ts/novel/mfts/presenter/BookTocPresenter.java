/*
 * Fetches a book's table of contents over HTTP, turns each entry of mixToc.chapters into a
 * BookChapterBean and hands the list to the view. The network callback fills the shared chapters
 * list and then posts message 1 to the handler, which passes that list to the view. A failed
 * request posts message 2 instead, which hides the refresh indicator. The handler runs messages on
 * the looper of the thread that created the presenter and ignores them while no view is attached.
 */
package ts.novel.mfts.presenter;

import android.annotation.SuppressLint;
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
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.ChapterContract;

public class BookTocPresenter extends BasePresenter<ChapterContract.BookTocView> implements ChapterContract.BookTocPresenterApi {
    private List<BookChapterBean> chapters = new ArrayList<>();
    private HttpManager requestManager;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what == 1) {
                    view.showChapters(chapters);
                }
                if (msg.what == 2) {
                    view.hideRefresh();
                }
            }


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadToc(String bookId) {
        requestManager = HttpManager.getInstance();
        // Only a JSON body whose "ok" is true produces chapters. An "ok" of false or a
        // JSONException posts neither message, so the view gets neither showChapters nor
        // hideRefresh.
        requestManager.get(ApiConstants.tocUrl(bookId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String bodyString = response.body().string();
                    Log.d("1111", "木目录：" + bodyString);
                    JSONObject object = new JSONObject(bodyString);
                    if (object.optBoolean("ok")) {
                        JSONObject mixTocObj = object.optJSONObject("mixToc");
                        JSONArray jsonArray = mixTocObj.optJSONArray("chapters");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            BookChapterBean chapterBean = new BookChapterBean();
                            // Every chapter takes its book id from mixToc's "book" field, not from
                            // the bookId argument. Its id is derived from its link by
                            // ChapterIdUtils, so the link must be set first, as it is here.
                            chapterBean.setBookId(mixTocObj.optString("book"));
                            chapterBean.setLink(jsonObject.optString("link"));
                            chapterBean.setId(ChapterIdUtils.getChapterId(chapterBean.getLink()));
                            chapterBean.setUnreadble(jsonObject.optBoolean("unreadble"));
                            chapterBean.setTitle(jsonObject.optString("title"));
                            chapters.add(chapterBean);

                        }
                        handler.sendEmptyMessage(1);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
