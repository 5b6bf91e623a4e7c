/*
 * Loads the book-list tag groups and the book lists filtered by them for one view. loadLikeTags
 * and loadBookLists each start one request. Their callbacks parse the JSON, clear and refill the
 * matching field list in place, and post a code to the handler. The handler calls the view with
 * code 1 for tags, 2 for book lists and 3 for a network failure of either request, and does
 * nothing while mView is null. Answers with ok false, and bodies that do not parse, post nothing.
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
import ts.novel.mfts.model.bean.BookListBean;
import ts.novel.mfts.model.bean.LikeTagBean;
import ts.novel.mfts.presenter.contract.LikeTagContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class LikeTagPresenter extends BasePresenter<LikeTagContract.LikeTagView>
        implements LikeTagContract.LikeTagPresenterApi{

    private List<LikeTagBean> tags = new ArrayList<>();
    private List<BookListBean> bookLists = new ArrayList<>();
    private HttpManager httpHelper;
    /**
     * Runs on the Looper that was current when the presenter was built; the view is called only
     * from here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showLikeTags(tags);
                }
                if (msg.what == 2) {
                    mView.showBookLists(bookLists);
                }
                if (msg.what == 3) {
                    mView.showError();
                }
            }
        }
    };
    /**
     * None of the five arguments is used; the tag request always goes to the same URL.
     */
    @Override
    public void loadLikeTags(String gender, String type, int major, String minor, String minor2) {
        fetchLikeTags();
    }

    @Override
    public void loadBookLists(String duration, String sort, int limit, String tag, String gender) {
        // All five arguments are passed through to build the list URL.
        fetchBookLists(duration,sort,limit,tag,gender);
    }
    private void fetchLikeTags() {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(ApiConstants.bookListTagTypeUrl(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JSONObject result;
                        String tags=response.body().string();
                        try {
                            JSONObject tagsGroup = new JSONObject(tags);
                            if (tagsGroup.optBoolean("ok")){
                                // The list is cleared only once ok is true, so an answer with ok
                                // false keeps the old tags.
                                LikeTagPresenter.this.tags.clear();
                                JSONArray data=tagsGroup.optJSONArray("data");
                                for(int a=0;a<data.length();a++){
                                    result=data.optJSONObject(a);
                                    LikeTagBean liketag=new LikeTagBean();
                                    liketag.setName(result.optString("name"));
                                    List<String> tagsList=new ArrayList<>();
                                    // Each group's tags array is copied string by string; for
                                    // example, a group named A with two tags yields a LikeTagBean
                                    // named A whose list has two entries.
                                    for(int b=0;b<result.optJSONArray("tags").length();b++){
                                        tagsList.add(result.optJSONArray("tags").getString(b));
                                    }
                                    liketag.setTags(tagsList);
                                    LikeTagPresenter.this.tags.add(liketag);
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
     * gender is final but is not used inside the callback.
     */
    private void fetchBookLists(String duration, String sort,int limit, String tag, final String gender) {
        httpHelper = HttpManager.getInstance();
        httpHelper.get(
                ApiConstants.bookListUrl(duration,sort,limit,tag,gender),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject result;
                            JSONArray result2;
                            String books=response.body().string();
                            Log.d("1111","书单："+books);
                            JSONObject booklists = new JSONObject(books);
                            if (booklists.optBoolean("ok")){
                                // The list is cleared only when ok is true; each element maps into
                                // a BookListBean, and bookCount and collectorCount default to 0
                                // when absent.
                                bookLists.clear();
                                result2=booklists.optJSONArray("bookLists");
                                for(int a=0;a<result2.length();a++){
                                    result=result2.optJSONObject(a);
                                    BookListBean bookList=new BookListBean();
                                    bookList.set_id(result.optString("_id"));
                                    bookList.setBookCount(result.optInt("bookCount"));
                                    bookList.setTitle(result.optString("title"));
                                    bookList.setAuthor(result.optString("author"));
                                    bookList.setDesc(result.optString("desc"));
                                    bookList.setCollectorCount(result.optInt("collectorCount"));
                                    bookList.setCover(result.optString("cover"));
                                    LikeTagPresenter.this.bookLists.add(bookList);
                                }
                                // Code 2 hands the refilled list, the same object every time, to
                                // the view.
                                handler.sendEmptyMessage(2);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
    @Override
    public void destroy() {
        super.destroy();
    }
}
