/*
 * Loads what a book's detail screen needs and turns the shelf and download actions into stored or
 * posted data. loadBook starts four independent requests for the chapter list, the detail, the
 * best reviews and the recommended lists, and their answers can arrive in any order. Each callback
 * parses its JSON into beans, replaces the matching field and posts a code to the handler. The
 * handler maps the codes to view calls: 1 detail, 2 comments, 3 recommendations, 5 enable reading
 * once chapters load, 4 disable reading on a chapter failure, and 6 empty state on a detail
 * failure. addToBookshelf and cacheBook read the chapters field, so they see whichever list was
 * stored last.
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
import app.novel.reader.RxBus2;
import ts.novel.mfts.model.local.ChapterCache;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.bean.DetialCommentBean;
import ts.novel.mfts.model.bean.DownloadTaskBean;
import ts.novel.mfts.presenter.contract.BookDetailContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.DateFormatter;
import ts.novel.mfts.utils.HttpManager;

public class BookDetailPresenter extends BasePresenter<BookDetailContract.BookDetailView>
        implements BookDetailContract.BookDetailPresenterApi{
    /**
     * Set only by a successful detail response; it stays null until then.
     */
    private BookDetailBean bookDetail;
    /**
     * Starts empty and is swapped for a fresh list by each successful chapter response;
     * addToBookshelf and cacheBook attach this list to the book they are given.
     */
    private List<BookChapterBean> chapters = new ArrayList<>();
    private List<DetialCommentBean> comments = new ArrayList<>();
    private List<BookListBean> bookLists = new ArrayList<>();
    /**
     * Stored by loadBook; the detail, review and recommendation requests read it from here, while
     * the chapter request receives its id as an argument.
     */
    private String bookId;
    /**
     * Reassigned from HttpManager.getInstance() before every request.
     */
    private HttpManager httpHelper;

    /**
     * The no-argument Handler runs on the Looper that was current when the presenter was built;
     * the callbacks only post codes, and every view call for them happens here, skipped entirely
     * while mView is null.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showBookDetail(bookDetail);
                }
                if (msg.what == 2) {
                    mView.showComments(comments);
                }
                if (msg.what == 3) {
                    mView.showRecommendBooks(bookLists);
                }
                if (msg.what == 4) {
                    mView.disableReading();
                }
                if (msg.what == 5) {
                    mView.enableReading();
                }
                if (msg.what == 6) {
                    mView.onEmptyState();
                }
            }
        }
    };

    @Override
    public void loadBook(String bookId) {
        // Must be stored before the fetches below, because the detail, review and recommendation
        // requests read bookId from the field instead of taking a parameter.
        this.bookId = bookId;
        // 查询全部章节内容
        fetchChapters(this.bookId);
        // 数据预加载
        fetchBookDetail();
        fetchComments();
        fetchBookLists();
    }

    @Override
    public void addToBookshelf(CollBookBean bookBean) {
        bookBean.setUpdate(false);
        // If this runs before a chapter response arrives, the saved book carries the empty initial
        // list.
        bookBean.setBookChapters(chapters);
        // lastRead is the current local time, with a literal T between the date and the time and
        // no zone.
        bookBean.setLastRead(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
        ChapterCache.getInstance().saveBook(bookBean);
        // Unlike the fetch results, this goes straight to mView without passing through the
        // handler.
        mView.showAddToShelfSuccess();
    }

    @Override
    public void cacheBook(CollBookBean collBookBean) {
        collBookBean.setBookChapters(chapters);
        // The task copies the title, the id and the chapters just attached, and lastChapter is the
        // chapter count; for example, a book with 120 chapters gives 120.
        DownloadTaskBean task = new DownloadTaskBean();
        task.setTaskName(collBookBean.getTitle());
        task.setBookId(collBookBean.get_id());
        task.setBookChapters(collBookBean.getBookChapters());
        task.setLastChapter(collBookBean.getBookChapters().size());
        // Posting on RxBus2 hands the task to whichever subscriber listens for DownloadTaskBean;
        // this method downloads nothing itself.
        RxBus2.getInstance().post(task);

    }

    @Override
    public void loadChapters(String bookId) {
        // Each answer replaces the chapter list, so reloading does not append a second copy.
        fetchChapters(bookId);
    }
    /**
     * Takes the id as a parameter, so loadChapters can reuse it for any book without changing
     * bookId.
     */
    private void fetchChapters(final String id) {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.tocUrl(id),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure here sends code 4, the chapter failure.
                        handler.sendEmptyMessage(4);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject result,result2;
                            JSONArray chapterArray;
                            // string() consumes the body; this local named chapters shadows the
                            // field, which is why the assignment after the loop names the outer
                            // instance.
                            String chapters=response.body().string();
                            result = new JSONObject(chapters);
                            boolean ok=result.optBoolean("ok");
                            // An answer with ok false posts 4, as a network failure does, and the
                            // previous chapter list is kept.
                            if(ok) {
                                // A missing "mixToc" or "chapters" throws a JSONException, which
                                // reports the chapter failure below.
                                result2=result.getJSONObject("mixToc");
                                chapterArray=result2.getJSONArray("chapters");
                                List<BookChapterBean> list = new ArrayList<>();
                                for (int a = 0; a < chapterArray.length(); a++) {
                                    result2=chapterArray.optJSONObject(a);
                                    BookChapterBean chapter = new BookChapterBean();
                                    // Every chapter gets the same bookId, taken from the mixToc
                                    // book value and not from the id passed in.
                                    chapter.setBookId(result.optJSONObject("mixToc").optString("book"));
                                    chapter.setLink(result2.optString("link"));
                                    chapter.setId(ChapterIdUtils.generateId(chapter.getLink()));//作为键值
                                    // optBoolean gives false when unreadble is missing.
                                    chapter.setUnreadble(result2.optBoolean("unreadble"));
                                    chapter.setTitle(result2.optString("title"));
                                    list.add(chapter);
                                }
                                // The list is assigned only after the loop finishes, and code 5
                                // then enables reading.
                                BookDetailPresenter.this.chapters = list;
                                handler.sendEmptyMessage(5);
                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                }
        );

    }
    private void fetchBookDetail() {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.bookUrl(bookId),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(6);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject result,rating;
                            String detial=response.body().string();
                            Log.d("1111","detial书籍："+detial);
                            result = new JSONObject(detial);
                            // optString returns an empty string for a missing key, so found is
                            // false when _id is absent, empty or "0"; such an answer posts 6, as a
                            // failure does.
                            boolean found= !(result.optString("_id") == null || "0".equals(result.optString("_id")) || "".equals(result.optString("_id")));
                            if(found) {
                                BookDetailBean bookDetail = new BookDetailBean();
                                bookDetail.set_id(result.optString("_id"));
                                bookDetail.setTitle(result.optString("title"));
                                bookDetail.setAuthor(result.optString("author"));
                                bookDetail.setLongIntro(result.optString("longIntro"));
                                bookDetail.setCover(result.optString("cover"));
                                bookDetail.setMajorCate(result.optString("majorCate"));
                                bookDetail.setMinorCate(result.optString("minorCate"));
                                bookDetail.setAllowMonthly(result.optBoolean("allowMonthly"));
                                bookDetail.setAllowVoucher(result.optBoolean("allowVoucher"));
                                bookDetail.setAllowBeanVoucher(result.optBoolean("allowBeanVoucher"));
                                bookDetail.setHasCp(result.optBoolean("hasCp"));
                                bookDetail.setLastChapter(result.optString("lastChapter"));
                                // optInt gives 0 for a missing or non-numeric count.
                                bookDetail.setChaptersCount(result.optInt("chaptersCount"));
                                bookDetail.setWordCount(result.optInt("wordCount"));
                                bookDetail.setForbidForFreeApp(result.optBoolean("isForbidForFreeApp"));
                                bookDetail.setRetentionRatio(result.optString("retentionRatio"));
                                int serializeWordCount = result.optInt("serializeWordCount");
                                // Non-positive counts are negated, so -3000 becomes 3000 and 0
                                // stays 0.
                                bookDetail.setSerializeWordCount(serializeWordCount <= 0 ? -serializeWordCount : serializeWordCount);
                                rating = result.optJSONObject("rating");
                                // Without a rating object, the score and the count fall back to
                                // the fixed strings 5 and 10.
                                if (rating != null) {
                                    bookDetail.setSocre(rating.optString("score"));
                                    bookDetail.setScoreCount(rating.optString("count"));
                                } else {
                                    bookDetail.setSocre("5");
                                    bookDetail.setScoreCount("10");
                                }
                                BookDetailPresenter.this.bookDetail = bookDetail;
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(6);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(6);
                        }
                    }
                }
        );
    }
    /**
     * A network failure posts nothing and ok false posts nothing, so the comments section keeps
     * whatever it showed before.
     */
    private void fetchComments() {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.bestReviewsUrl(bookId),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject review;
                            JSONArray reviews;
                            JSONObject author;
                            String comments=response.body().string();
                            JSONObject root = new JSONObject(comments);
                            if (root.optBoolean("ok")){
                                // getJSONArray throws when reviews is missing; the catch only
                                // prints the trace, and no code is sent.
                                reviews=root.getJSONArray("reviews");
                                List<DetialCommentBean> list = new ArrayList<>();
                                for(int a=0;a<reviews.length();a++){
                                    review=reviews.optJSONObject(a);
                                    DetialCommentBean comment=new DetialCommentBean();
                                    // setBoookId receives the review's own _id.
                                    comment.setBoookId(review.optString("_id"));
                                    comment.setRating(review.optString("rating"));
                                    comment.setContent(review.optString("content"));
                                    comment.setTitle(review.optString("title"));
                                    // A review without an author keeps the review, with no author.
                                    author=review.optJSONObject("author");
                                    if (author != null) {
                                        comment.setUserID(author.optString("_id"));
                                        comment.setUserCover(author.optString("avatar"));
                                        comment.setNickname(author.optString("nickname"));
                                    }
                                    list.add(comment);
                                }
                                BookDetailPresenter.this.comments = list;
                                handler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
    /**
     * Has the same shape as fetchComments: failures and ok false post nothing, and each success
     * replaces bookLists and posts 3.
     */
    private void fetchBookLists() {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.bookRecommendUrl(bookId,8),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject book;
                            JSONArray bookArray;
                            String books=response.body().string();
                            JSONObject booklists = new JSONObject(books);
                            if (booklists.optBoolean("ok")){
                                bookArray=booklists.getJSONArray("books");
                                List<BookListBean> list = new ArrayList<>();
                                for(int a=0;a<bookArray.length();a++){
                                    book=bookArray.optJSONObject(a);
                                    BookListBean bookList=new BookListBean();
                                    bookList.set_id(book.optString("_id"));
                                    bookList.setAuthor(book.optString("author"));
                                    bookList.setTitle(book.optString("title"));
                                    bookList.setCover(book.optString("cover"));
                                    // optInt gives 0 when bookCount is absent.
                                    bookList.setBookCount(book.optInt("bookCount"));
                                    list.add(bookList);
                                }
                                BookDetailPresenter.this.bookLists = list;
                                handler.sendEmptyMessage(3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
    /**
     * Removing all queued messages stops results posted before destroy from reaching the view; a
     * request still running can still post afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        //取消 Handler 的所有任务
        handler.removeCallbacksAndMessages(null);
    }
}
