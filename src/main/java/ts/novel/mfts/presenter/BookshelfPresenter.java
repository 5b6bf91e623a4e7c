/*
 * Manages the bookshelf: it loads saved books from BookRepository, refreshes the remote ones
 * against the server, and fetches chapter lists. refreshBooks skips local books and requests each
 * remaining book's details through RemoteRepository. It zips the results in request order, marks
 * which books gained a new last chapter, saves them and asks the view to reload. loadChapters
 * instead sends one OkHttp request per book and writes each parsed table of contents straight onto
 * that book object from the network thread, with no view callback. onDestroy clears handler
 * messages.
 */
package ts.novel.mfts.presenter;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.ApiConstants;
import ts.novel.mfts.model.bean.BookChapterBean;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.model.bean.CollBookBean;
import ts.novel.mfts.model.local.BookRepository;
import ts.novel.mfts.model.remote.RemoteRepository;
import ts.novel.mfts.presenter.contract.BookShelfContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.ChapterIdUtils;
import ts.novel.mfts.utils.ChapterMapper;
import ts.novel.mfts.utils.ErrorLogger;
import ts.novel.mfts.utils.HttpManager;

public class BookshelfPresenter extends BasePresenter<BookShelfContract.BookShelfView>
        implements BookShelfContract.BookShelfPresenter{

    private HttpManager httpClient;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView==null){
                return;
            }
        }
    };
    @Override
    public void loadBookshelf() {
        // The list is shown even when it is empty, and the error state is added on top for an
        // empty shelf.
        List<CollBookBean> collBeans = BookRepository.getInstance().getCollBooks();
        mView.showBooks(collBeans);
        //判断书架有无图书
        if (collBeans.size()==0){
            mView.showError();
        }
    }

    @Override
    public void onBookClick(CollBookBean bookBean) {

    }

    @Override
    public void refreshBooks(List<CollBookBean> collBooks) {

        // A null or empty argument shows the error state and starts no requests.
        if (collBooks == null || collBooks.isEmpty())
        {
            mView.showError();
            return;
        }
        //网络列表
        final List<CollBookBean> collBeans = new ArrayList<>(collBooks);

        //task 集合
        List<SingleSource<BookDetailBean>> tasks = new ArrayList<>(collBeans.size());

        Iterator<CollBookBean> iterator = collBeans.iterator();

        while (iterator.hasNext()) {
            CollBookBean collBook = iterator.next();

            // Local books are removed from the copy and get no request. This keeps collBeans and
            // tasks the same length and in the same order, which combineBooks relies on when it
            // pairs objects[i] with collBeans.get(i).
            if (collBook.isLocal()) {
                iterator.remove();
                continue;
            }
            // 添加进入队列
            tasks.add(RemoteRepository.getInstance().getBookDetail(collBook.get_id()));
        }

        // zip waits for every detail request and calls apply with the results in task order. If
        // any request fails, onError runs instead. When every book is local the task list is
        // empty, and zip ends in onError as well.
        Single.zip(tasks, new Function<Object[], List<CollBookBean>>() {
            @Override
            public List<CollBookBean> apply(Object[] o) throws Exception {
                return combineBooks(o);
            }

            public List<CollBookBean> combineBooks(Object[] objects) throws Exception{
                List<CollBookBean> value = new ArrayList<>(objects.length);
                for (int i = 0; i < collBeans.size(); ++i)
                {
                    //原先书籍
                    CollBookBean oldBean = collBeans.get(i);
                    //当前书籍
                    CollBookBean newBean = ((BookDetailBean)objects[i]).getCollBookBean();
                    // A book that is already flagged stays flagged, and an unflagged book becomes
                    // flagged when its last chapter changed. Old "Ch 10" with new "Ch 11" gives
                    // true, while equal chapters on an unflagged book give false.
                    if (oldBean.isUpdate() || (!oldBean.getLastChapter().equals(newBean.getLastChapter())))
                    {
                        newBean.setUpdate(true);    //如果数据有更新的话，则设置为 true
                    }
                    else
                    {
                        newBean.setUpdate(false);   //非更新状态
                    }

                    //设置lastRead
                    newBean.setLastRead(oldBean.getLastRead());
                    value.add(newBean);
                    // Saving inside the loop stores the list built so far on each pass, so the
                    // last pass writes every refreshed book.
                    BookRepository.getInstance().saveCollBooks(value);
                }
                return  value;
            }
        }).compose(ChapterMapper::applySingleSchedulers)
                .subscribe(new SingleObserver<List<CollBookBean>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        BookshelfPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(List<CollBookBean> o) {
                        showBooks(o);
                    }

                    // Ends the loading indicator; the view reloads the saved list, which now holds
                    // the combined books.
                    public void showBooks(List<CollBookBean> beans) {
                        mView.hideLoading();
                        mView.refreshBookList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still reloads the list, so the shelf shows whatever
                        // is saved, and the error is also logged.
                        mView.showMessage(e.toString());
                        mView.refreshBookList();
                        ErrorLogger.log(e);
                    }
                });
    }


    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void loadChapters(List<CollBookBean> collBooks) {
        List<String> bookIds = new ArrayList<>(collBooks.size());
        httpClient=HttpManager.getInstance();
        for (int i = 0; i < collBooks.size(); i++) {
            // Copied into a final local so each callback writes to the book it requested, even
            // though responses can arrive in any order.
            final int index=i;
            httpClient.get(ApiConstants.tocUrl(collBooks.get(i).get_id()), new Callback() {
                // A failed request leaves that book's chapters as they were.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on the OkHttp thread. An IOException while reading the body leaves
                    // onResponse before any parsing.
                    String strData = response.body().string();

                    try {
                        JSONObject jsonObject=new JSONObject(strData);
                        // When ok is false or the JSON fails to parse, the book keeps its previous
                        // chapters.
                        if (jsonObject.optBoolean("ok")){
                            JSONObject mixToc=jsonObject.optJSONObject("mixToc");
                            JSONArray chapters=mixToc.optJSONArray("chapters");
                            List<BookChapterBean> chapterBeans=new ArrayList<>();
                            for (int j = 0; j < chapters.length(); j++) {
                                JSONObject chapterJson=chapters.optJSONObject(j);
                                BookChapterBean bookChapterBean=new BookChapterBean();
                                // Each chapter takes its book id from the mixToc object in the
                                // response, not from the requested book.
                                bookChapterBean.setBookId(mixToc.optString("book"));
                                bookChapterBean.setLink(chapterJson.optString("link"));
                                //将 Link 转换为 id
                                bookChapterBean.setId(ChapterIdUtils.getChapterId(bookChapterBean.getLink()));
                                bookChapterBean.setUnreadble(chapterJson.optBoolean("unreadble"));
                                bookChapterBean.setTitle(chapterJson.optString("title"));
                                chapterBeans.add(bookChapterBean);

                            }
                            //将抓取的数据添加到章节
                            collBooks.get(index).setBookChapters(chapterBeans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
