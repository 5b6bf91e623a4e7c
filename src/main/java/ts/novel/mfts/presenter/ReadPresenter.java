/*
 * Drives the reader's data: loadChapterList fetches and parses a book's chapter list, and
 * cacheChapters downloads the content of chapters not yet stored and saves each into ChapterCache.
 * saveChapters is an RxJava route that pulls chapters from ChapterRepository in order and saves
 * them under their ids. Network callbacks write shared fields and post message 1 (show chapters),
 * 2 (a chapter was saved) or 3 (error) to a handler, which acts only while a view is attached. The
 * Subscription field lets a new save batch or onDestroy cancel the running one.
 */
package ts.novel.mfts.presenter;

import ts.novel.mfts.model.bean.ChapterInfoBean;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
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
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.repository.ChapterRepository;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.ChapterCacheUtils;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.ErrorLogger;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.widget.page.PageChapter;
import ts.novel.mfts.presenter.contract.ReadContract;

public class ReadPresenter extends BasePresenter<ReadContract.ReadView> implements ReadContract.ReadPresenterApi {
    private static final String TAG = "ReadPresenter";
    
    private List<BookChapterBean> chapters = new ArrayList<>();
    private HttpManager requestManager;
    private Subscription subscription;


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
                    view.onChapterSaved();
                }
                if (msg.what == 3) {
                    view.showError();
                }

            }
        }
    };


    @Override
    public void loadChapterList(final String bookId) {
        requestManager = HttpManager.getInstance();
        requestManager.get(ApiConstants.chaptersUrl(bookId), new Callback() {
            // A failed chapter-list request shows the error.
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String bodyString = response.body().string();

                    // The old list is cleared before parsing, so a JSON failure leaves it empty
                    // and shows the error.
                    chapters.clear();


                    JSONObject object = new JSONObject(bodyString);
                    Log.d("1111", "换源书chapter：ID：" + bookId + " " + bodyString);
                    // Unlike the optJSONArray calls elsewhere, getJSONArray throws when "chapters"
                    // is missing, which sends that answer down the error path too. The "ok" flag
                    // is not checked here.
                    JSONArray jsonArray = object.getJSONArray("chapters");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        BookChapterBean chapterBean = new BookChapterBean();
                        chapterBean.setBookId(bookId);
                        chapterBean.setLink(jsonObject.optString("link"));
                        chapterBean.setTitle(jsonObject.optString("title"));
                        chapterBean.setUnreadble(jsonObject.optBoolean("unreadble"));
                        chapterBean.setId(ChapterIdUtils.getChapterId(chapterBean.getLink()));
                        chapters.add(chapterBean);
                    }
                    handler.sendEmptyMessage(1);


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        });


    }


    private void downloadChapters(final String bookId, final String source, List<PageChapter> pageChapters) {

        int size = pageChapters.size();

        List<ChapterInfoBean> downloads = new ArrayList<>(size);

        ArrayDeque<String> ids = new ArrayDeque<>(pageChapters.size());

        //先取消上次的下载任务
        if (subscription != null) {
            // Only saveChapters stores a subscription, so this cancels an unfinished save batch.
            // HTTP requests sent by an earlier download call are not cancelled.
            subscription.cancel();
        }

        for (int i = 0; i < size; i++) {

            final PageChapter chapter = pageChapters.get(i);

            // Chapters are stored under their titles, as the reader reads them.
            if (!ChapterCacheUtils.isCached(bookId, chapter.getTitle())) {

                // One request is issued inside the loop per uncached chapter. Each answer is
                // handled on its own, so each one saves and posts its own message 2 or 3.
                requestManager = HttpManager.getInstance();
                Log.d("1111", "阅读器：" + ApiConstants.chapterContentUrl(chapter.getLink()));
                requestManager.get(ApiConstants.chapterContentUrl(chapter.getLink()), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String bodyString = response.body().string();

                            JSONObject object = new JSONObject(bodyString);
                            Log.d("1111", "阅读器content：" + bodyString);
                            if (object.optBoolean("ok")) {
                                Log.d("1111", "阅读器content：" + bodyString);
                                JSONObject obj = object.optJSONObject("chapter");
                                ChapterInfoBean infoBean = new ChapterInfoBean();
                                infoBean.setTitle(obj.optString("title"));
                                // For the source "优质书源", both body and cpContent come from the
                                // response's "cpContent" and the source is marked 1; any other
                                // source takes "body". source must not be null, since equals is
                                // called on it.
                                if (source.equals("优质书源")) {
                                    infoBean.setSource(1);
                                    infoBean.setBody(obj.optString("cpContent"));
                                    infoBean.setCpContent(obj.optString("cpContent"));
                                } else {
                                    infoBean.setBody(obj.optString("body"));
                                }
                                //存储Chapter
                                ChapterCache.getInstance().saveChapter(bookId, infoBean.getTitle(), infoBean.getBody());

                                // The content was saved under the title from the response, not the
                                // PageChapter title used by the isCached check. The two must match
                                // for a later call to skip this chapter.
                                handler.sendEmptyMessage(2);
                            } else {
                                // An answer with "ok" false shows the error. A JSONException is
                                // only printed and posts nothing.
                                handler.sendEmptyMessage(3);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                ids.add(chapter.getId());
            }


        }


    }

    @Override
    public void cacheChapters(String bookId, String source, List<PageChapter> pageChapters) {
        downloadChapters(bookId, source, pageChapters);
    }


    private void saveChapters(final String bookId, final String source, final List<PageChapter> chapters) {
        int size = chapters.size();
        //先取消上次的保存任务
        if (subscription != null) {
            subscription.cancel();
        }
        List downloads = new ArrayList<>(chapters.size());
        ArrayDeque<String> ids = new ArrayDeque<>(chapters.size());

        for (int i = 0; i < size; i++) {
            PageChapter chapter = chapters.get(i);
            // Each element must be a Single source for Single.concat. concat runs them one at a
            // time in list order, which keeps each result aligned with the matching entry in ids.
            downloads.add(ChapterRepository.getInstance().getChapter(chapter.getLink()));
            ids.add(chapter.getId());
        }

        // Work is subscribed on the io scheduler and observed on the Android main thread. So
        // onNext, onError and the view calls inside them run on the main thread.
        Single.concat(downloads).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            // chapterId starts as the first id and advances after each save. With ids a, b, c, the
            // first result is saved as a, then chapterId becomes b, and so on.
            String chapterId = ids.poll();

            @Override
            public void onSubscribe(Subscription s) {
                // Requesting Integer.MAX_VALUE lets every chapter flow without further requests.
                // Storing s lets the next batch or onDestroy cancel this one.
                s.request(Integer.MAX_VALUE);
                subscription = s;
            }

            @Override
            public void onNext(Object o) {
                saveChapter((ChapterInfoBean) o);
            }

            @Override
            public void onError(Throwable t) {
                // concat stops at the first error. The error is shown only when chapterId still
                // holds the batch's first id, meaning the first chapter failed; later failures are
                // only logged.
                if (chapters.get(0).getId().equals(chapterId)) {
                    view.showError();
                }
                ErrorLogger.log(t);
            }

            @Override
            public void onComplete() {

            }

            public void saveChapter(ChapterInfoBean chapterBean) {
                if (source.equals("优质书源")) {
                    // Content is saved under chapterId here, whereas downloadChapters saves under
                    // the response title.
                    ChapterCache.getInstance().saveChapter(bookId, chapterId, chapterBean.getCpContent());
                    Log.d("1111", "优质书源 " + source + " " + chapterBean.getCpContent());

                } else {
                    ChapterCache.getInstance().saveChapter(bookId, chapterId, chapterBean.getBody());
                    Log.d("1111", "其他书源 " + source + " " + chapterBean.getBody());
                }
                Log.d("1111", "优质书源 " + source + " " + chapterBean.getCpContent());
                Log.d("1111", "其他书源 " + source + " " + chapterBean.getBody());

                view.onChapterSaved();
                // Polling after the save moves chapterId to the next chapter; once ids is empty,
                // it becomes null.
                chapterId = ids.poll();
            }

        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the save batch and clearing queued messages keeps results that arrive after
        // destruction from reaching the view.
        if (subscription != null) {
            subscription.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
