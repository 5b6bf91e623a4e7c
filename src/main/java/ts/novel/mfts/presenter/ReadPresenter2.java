/*
 * Loads chapter lists and chapter text for the reader, choosing the repository path when
 * chapterType is 0 and direct HTTP requests to a source for any other value. The repository path
 * uses RxJava: chapter lists are mapped and handed to the view, and chapter contents are fetched
 * one after another and written to ChapterCache. The source path parses JSON in OkHttp callbacks
 * and reports back through a Handler, where messages 1, 2 and 3 mean chapter list ready, content
 * ready and error. A single subscription field lets a new page load or onDestroy cancel the
 * running cache stream.
 */
package ts.novel.mfts.presenter;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import app.novel.reader.ApiConstants;
import ts.novel.mfts.presenter.contract.read.ReadPresenterContract;
import ts.novel.mfts.presenter.contract.read.ReadView;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.ChapterInfoBean;
import ts.novel.mfts.model.repository.ChapterRepository;
import ts.novel.mfts.model.cache.ChapterCache;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.ChapterCacheUtils;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.ChapterMapper;
import ts.novel.mfts.utils.ErrorLogger;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.widget.page.PageChapter;

public class ReadPresenter2 extends BasePresenter<ReadView> implements ReadPresenterContract {

    private static final String TAG = "ReadPresenter";
    private HttpManager httpClient;
    /**
     * Filled by the source chapter request on a callback thread and read by the handler when
     * message 1 arrives. Cleared each time a response body has been read.
     */
    private List<BookChapterBean> chapterList = new ArrayList<>();

    /**
     * Bound to the Looper of the thread that constructs the presenter; all three messages are
     * dropped while view is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what==1){
                    view.showSourceChapters(chapterList);
                }
                if (msg.what==2){
                    view.onContentReady();
                }
                if (msg.what==3){
                    view.onError();
                }
            }
        }
    };

    @Override
    public void loadChapters(String bookId,int chapterType) {
        // 0 selects the repository; every other value selects the source.
        if (chapterType==0){
            loadChapterList(bookId);
        }else {
            loadChapterListFromSource(bookId);
        }
    }

    private void loadChapterList(String bookId) {
        // Passed to addDisposable so the base presenter keeps track of the stream.
        addDisposable(ChapterRepository.getInstance()
                .getChapters(bookId)
                .doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each chapter gets an id derived from its link, plus the requested
                        // bookId, before mapping.
                        assignIds((List) o);
                    }
                     public void assignIds(List<BookChapterBean> data) throws Exception {
                         for (BookChapterBean chapter : data) {
                             chapter.setId(ChapterIdUtils.toId(chapter.getLink()));
                             chapter.setBookId(bookId);
                         }
                     }
                })
                .compose((SingleTransformer<List<BookChapterBean>, Object>) ChapterMapper::map)
                .subscribe((Consumer<List>) (list) -> {
                    // Errors from this stream never reach the view; they are only logged.
                    view.showChapters(list);
                }, (Consumer<Throwable>) (e) -> {
                    ErrorLogger.log(e);
                }));
    }
    private void loadChapterListFromSource(String bookId) {
        httpClient=HttpManager.getInstance();
        // A failed source chapter list reports the error.
        httpClient.enqueue(ApiConstants.chaptersUrl(bookId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    // Cleared only after the body is read, so an IOException while reading leaves
                    // the previous list intact.
                    chapterList.clear();
                    JSONObject root = new JSONObject(json);
                    Log.d("1111","换源书chapter：ID："+bookId+" "+json);
                    // An empty or missing chapter array reports the error.
                    JSONArray chapters = root.getJSONArray("chapters");
                    if (chapters.length()>0){
                        for (int ii = 0; ii < chapters.length(); ii++) {
                            JSONObject bookJson = chapters.optJSONObject(ii);
                            BookChapterBean chapterBean =new BookChapterBean();
                            chapterBean.setBookId(bookId);
                            chapterBean.setLink(bookJson.optString("link"));
                            chapterBean.setTitle(bookJson.optString("title"));
                            chapterBean.setUnreadble(bookJson.optBoolean("unreadble"));
                            // The id comes from the link through ChapterIdUtils.toId, as in the
                            // repository path, so both paths give a chapter with the same link the
                            // same id.
                            chapterBean.setId(ChapterIdUtils.toId(chapterBean.getLink()));
                            chapterList.add(chapterBean);
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        });


    }

    @Override
    public void loadPages(String bookId, List<PageChapter> chapterList,int chapterType,String chaptertitle) {
        if (chapterType==0){
            cacheChapters(bookId, chapterList);
        }else {
            loadSourcePages(bookId,chaptertitle,chapterList);
        }
    }

    /**
     * Holds the running cacheChapters stream. Both page loaders and onDestroy cancel it.
     */
    private Subscription subscription;

    private void cacheChapters(String bookId, List<PageChapter> list) {
        if (subscription != null) {
            subscription.cancel();
        }
        // batch and titles are filled in the same order, so the n-th result of the concatenated
        // stream pairs with the n-th title.
        List batch = new ArrayList<>(list.size());
        ArrayDeque titles = new ArrayDeque(list.size());
        PageChapter chapter;
        int size = list.size();
        for (int i = 0 ; i < size; i ++) {
            chapter = list.get(i);
            batch.add(ChapterRepository
                    .getInstance()
                    .getChapterInfo(chapter.getLink()));
            titles.add(chapter.getTitle());
        }
        // 按顺序加载章节内容，逐章写入缓存
        Single.concat(batch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // This initializer polls the first title when the subscriber is built, before
                    // any result arrives. saveChapter then moves to the next title after each
                    // save.
                    String title = (String) titles.poll();
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests every chapter up front. Single.concat still subscribes to each
                        // source only after the previous one finishes, so chapters load strictly
                        // in list order.
                        s.request(Integer.MAX_VALUE);
                        subscription = s;
                    }
                    @Override
                    public void onNext(Object o) {
                        saveChapter((ChapterInfoBean) o);
                    }

                    public void saveChapter(ChapterInfoBean chapterInfo) {
                        ChapterCache.getInstance()
                                .save(bookId, title, chapterInfo.getBody());
                        // Called after every saved chapter, on the main thread because of
                        // observeOn.
                        view.onContentReady();

                        title = (String) titles.poll();
                    }
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable t) {
                        // title still equals the first chapter's title only if the very first
                        // fetch failed, so only that case reaches the view. For a list A, B, C
                        // where B fails, title is B and the error is only logged. concat stops at
                        // the first error, so later chapters are not loaded.
                        String result = ((PageChapter) list.get(0)).getTitle();
                        if (result.equals(title)) {
                            view.onError();
                        }
                        ErrorLogger.log(t);
                    }
                });
    }
    private void loadSourcePages(String bookId,String source, List<PageChapter> list) {
        List batch = new ArrayList<>(list.size());
        ArrayDeque titles = new ArrayDeque(list.size());
        PageChapter chapter;
        int size = list.size();
        if (subscription != null) {
            subscription.cancel();
        }
        for (int i = 0 ; i < size; i ++) {
            chapter = list.get(i);
            String result = chapter.getTitle();
            // Only chapters not yet cached are requested, checked by the PageChapter title.
            if (!ChapterCacheUtils.isChapterCached(bookId, result)) {
                httpClient=HttpManager.getInstance();
                Log.d("1111","阅读器："+ApiConstants.chapterContentUrl(chapter.getLink()));
                // These requests run concurrently and are not tied to subscription, so cancelling
                // it does not stop them.
                httpClient.enqueue(ApiConstants.chapterContentUrl(chapter.getLink()), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String json = response.body().string();
                            JSONObject root = new JSONObject(json);
                            Log.d("1111","阅读器content："+json);
                            if (root.optBoolean("ok")){
                                JSONObject jsonObject = root.optJSONObject("chapter");
                                ChapterInfoBean chapterInfo = new ChapterInfoBean();
                                chapterInfo.setTitle(jsonObject.optString("title"));
                                // When source equals the fixed label, cpContent supplies the body
                                // and the source is marked 1; otherwise the body field is used.
                                if (source.equals("优质书源")){
                                    chapterInfo.setSource(1);
                                    chapterInfo.setBody(jsonObject.optString("cpContent"));
                                    chapterInfo.setCpContent(jsonObject.optString("cpContent"));
                                }else {
                                    chapterInfo.setBody(jsonObject.optString("body"));
                                }
                                // Saved under the title from the response, not the PageChapter
                                // title used for the cache check above.
                                ChapterCache.getInstance()
                                        .save(bookId, chapterInfo.getTitle(), chapterInfo.getBody());
                                // Each chapter that saves sends its own message 2, in whatever
                                // order the responses arrive.
                                handler.sendEmptyMessage(2);
                            }else {
                                handler.sendEmptyMessage(3);
                            }



                        } catch (JSONException e) {
                            // A JSONException is only printed; no message is sent for it.
                            e.printStackTrace();
                        }
                    }
                });

                titles.add(chapter.getTitle());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running cache stream and drops pending messages so no view call follows
        // teardown.
        if (subscription != null) {
            subscription.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

}
