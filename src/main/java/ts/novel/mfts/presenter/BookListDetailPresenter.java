/*
 * Fetches one book list by id over HTTP, turns its JSON into a BookListDetailBean plus one
 * BookLikeDetialBean per listed book, and passes both to the view. loadBookListDetail sends the
 * request through HttpManager. The callback parses on the network thread into the fields
 * bookListDetail and likeBooks, then posts what 1 for success or what 2 for failure to handler.
 * handleMessage makes the view calls on the handler's looper, and onDestroy clears pending
 * messages.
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
import ts.novel.mfts.model.bean.AuthorBean;
import ts.novel.mfts.model.bean.BookLikeDetialBean;
import ts.novel.mfts.model.bean.BookListDetailBean;
import ts.novel.mfts.presenter.contract.BookLikeContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class BookListDetailPresenter extends BasePresenter<BookLikeContract.BookLikeView>
        implements BookLikeContract.BookLikePresenter {
    /**
     * Never cleared in this class, so every successful load appends its books after those of
     * earlier loads.
     */
    private List<BookLikeDetialBean> likeBooks;
    private BookListDetailBean bookListDetail;
    private HttpManager httpClient;
    public BookListDetailPresenter(){
        likeBooks=new ArrayList<>();
        bookListDetail=new BookListDetailBean();
    }
    /**
     * Created on the thread that builds the presenter, so the view is called on that thread rather
     * than on the OkHttp callback thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView!=null){
                if (msg.what==1){
                    mView.showBookListDetail(bookListDetail,likeBooks);
                }
                if (msg.what==2){
                    mView.finishRefresh();
                }
            }
        }
    };
    @Override
    public void loadBookListDetail(String bookListId) {
        httpClient=HttpManager.getInstance();
        httpClient.get(ApiConstants.bookListDetailUrl(bookListId),new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only ends the loading state, and no detail is shown.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once. An IOException here leaves onResponse
                    // without posting any message, while a body that is not valid JSON goes to the
                    // catch below and posts what 2.
                    String strData = response.body().string();

                    JSONObject jsonObject=new JSONObject(strData);
                    JSONObject data=jsonObject.optJSONObject("bookList");
                    Log.d("1111", "二级书单："+strData);

                    // When "ok" is false, the error message ends the loading state.
                    if (jsonObject.optBoolean("ok")){
                        bookListDetail.set_id(data.optString("_id"));
                        AuthorBean author=new AuthorBean();
                        JSONObject authorObject=data.optJSONObject("author");
                        author.set_id(authorObject.optString("_id"));
                        author.setAvatar(authorObject.optString("avatar"));
                        author.setNickname(authorObject.optString("nickname"));
                        bookListDetail.setAuthor(author);

                        bookListDetail.setDesc(data.optString("desc"));
                        // Tags are copied in array order into a fresh list, so they replace any
                        // tags set by a previous load.
                        List<String> tags=new ArrayList<>();
                        for (int j=0;j<data.optJSONArray("tags").length();j++){
                            tags.add(data.optJSONArray("tags").optString(j));
                        }
                        bookListDetail.setTags(tags);

                        JSONArray books=data.optJSONArray("books");
                        for (int i=0;i<books.length();i++){
                            JSONObject jsonObject1=books.optJSONObject(i);
                            // Read once up front because it serves both as the stored comment and,
                            // for books without a long intro, as the intro text.
                            String comm=jsonObject1.optString("comment");
                            JSONObject item=jsonObject1.optJSONObject("book");
                            BookLikeDetialBean bookLikeDetialBean=new BookLikeDetialBean();
                            bookLikeDetialBean.setBookId(item.optString("_id"));
                            bookLikeDetialBean.setBookCat(item.optString("cat"));
                            bookLikeDetialBean.setBookTItle(item.optString("title"));
                            bookLikeDetialBean.setBookCover(item.optString("cover"));
                            //简介为空的时候设为推荐语
                            if (item.optString("longIntro").equals("")){
                                bookLikeDetialBean.setBookLongintro(comm);
                            }else {
                                bookLikeDetialBean.setBookLongintro(item.optString("longIntro"));
                            }
                            bookLikeDetialBean.setComment(jsonObject1.optString("comment"));
                            //追书人员
                            bookLikeDetialBean.setBookAllowMonthly(item.optString("latelyFollower"));
                            //总字数
                            bookLikeDetialBean.setBookWordcount(item.optInt("wordCount"));
                            //读者留存率
                            bookLikeDetialBean.setBookRetentionRatio(item.optString("retentionRatio"));
                            likeBooks.add(bookLikeDetialBean);
                        }
                        // Posted only after every book has been added, so the view receives the
                        // complete list in one call.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }



}
