/*
 * Loads the category tree, and lists of books in a chosen category, from the web API and passes
 * them to the view through a handler. loadCategories parses the "male", "female" and "press"
 * arrays into three parallel lists of BookSublistBean and posts message 1. loadBookComms parses
 * "books" into a fresh list and posts message 3. Either request failing at the network level posts
 * message 2 to end the refresh. Callbacks only write fields and post messages; every view call
 * happens in handleMessage, and only while a view is attached.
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
import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.CategoryContract2;

public class CategoryPresenter2 extends BasePresenter<CategoryContract2.CategoryView> implements CategoryContract2.CategoryPresenterApi {


    private HttpManager requestManager;
    private List<BookSublistBean> maleSublists = new ArrayList<>();
    private List<BookSublistBean> femaleSublists = new ArrayList<>();
    private List<BookSublistBean> pressSublists = new ArrayList<>();
    private List<BookCommListBean> bookCommList = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Message codes: 1 shows the three category lists, 2 ends the refresh after a failed
        // request, and 3 shows the book list last stored in bookCommList.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what == 1) {
                    view.showSublists(maleSublists, femaleSublists, pressSublists);

                }
                if (msg.what == 2) {
                    view.hideRefresh();
                }
                if (msg.what == 3) {
                    view.showComments(bookCommList);
                }

            }
        }
    };

    @Override
    public void loadCategories(String major, String gender) {

        requestManager = HttpManager.getInstance();

        requestManager.get(ApiConstants.categoriesUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String bodyString = response.body().string();

                    JSONObject object = new JSONObject(bodyString);
                    if (object.optBoolean("ok")) {
                        // The three lists are cleared only after "ok" is confirmed, so an answer
                        // with "ok" false leaves the previous categories in place. A JSONException
                        // after the clear leaves them partly filled and posts nothing.
                        maleSublists.clear();
                        femaleSublists.clear();
                        pressSublists.clear();

                        JSONArray jaMale = object.optJSONArray("male");
                        for (int i = 0; i < jaMale.length(); i++) {
                            JSONObject maleObj = jaMale.optJSONObject(i);
                            BookSublistBean bookSublistBean = new BookSublistBean();
                            bookSublistBean.setMajor(maleObj.optString("major"));
                            // Each major's sub-categories start with the fixed entry "全部" at index
                            // 0, ahead of the server's "mins". So ["A", "B"] becomes ["全部", "A",
                            // "B"], and a chosen index n greater than 0 maps to server entry n -
                            // 1.
                            ArrayList<String> mins = new ArrayList<>();
                            mins.add("全部");
                            JSONArray jaMales = maleObj.optJSONArray("mins");
                            for (int j = 0; j < jaMales.length(); j++) {
                                mins.add(jaMales.optString(j));
                            }
                            bookSublistBean.setMins(mins);
                            maleSublists.add(bookSublistBean);
                        }


                        // The female and press blocks repeat the male parsing step for step. A
                        // change to one block has to be copied to the other two to keep the three
                        // lists in the same shape.
                        JSONArray jaFemale = object.optJSONArray("female");
                        for (int i = 0; i < jaFemale.length(); i++) {
                            JSONObject femaleObj = jaFemale.optJSONObject(i);
                            BookSublistBean bookSublistBean = new BookSublistBean();
                            bookSublistBean.setMajor(femaleObj.optString("major"));
                            ArrayList<String> mins = new ArrayList<>();
                            mins.add("全部");
                            JSONArray jaFemales = femaleObj.optJSONArray("mins");
                            for (int j = 0; j < jaFemales.length(); j++) {
                                mins.add(jaFemales.optString(j));
                            }
                            bookSublistBean.setMins(mins);
                            femaleSublists.add(bookSublistBean);
                        }


                        JSONArray jaPress = object.optJSONArray("press");
                        for (int i = 0; i < jaPress.length(); i++) {
                            JSONObject pressObj = jaPress.optJSONObject(i);
                            BookSublistBean bookSublistBean = new BookSublistBean();
                            bookSublistBean.setMajor(pressObj.optString("major"));
                            ArrayList<String> mins = new ArrayList<>();
                            mins.add("全部");
                            JSONArray jaPresss = pressObj.optJSONArray("mins");
                            for (int j = 0; j < jaPresss.length(); j++) {
                                mins.add(jaPresss.optString(j));
                            }
                            bookSublistBean.setMins(mins);
                            pressSublists.add(bookSublistBean);
                        }

                        Log.d("1111", "zi分类：" + bodyString);
                        // Message 1 is sent only after all three arrays are parsed, so the view
                        // never sees one list filled while another is still empty from the clear.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void loadBookComms(final String gender, final String type, final String major, final String minor, final int limit) {
        requestManager = HttpManager.getInstance();
        requestManager.get(ApiConstants.bookByCategoriesUrl(gender, type, major, minor, 20), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the try, so an IOException from reading it propagates
                // out of onResponse instead of being caught with the JSON errors.
                String bodyString = response.body().string();
                try {
                    JSONObject object = new JSONObject(bodyString);
                    if (object.optBoolean("ok")) {

                        // Each answer fills a list of its own, which then replaces the one the
                        // view is given, so no list changes while the view reads it.
                        List<BookCommListBean> books = new ArrayList<>();

                        JSONArray array = object.optJSONArray("books");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            // Each entry copies eight string fields. optString gives an empty
                            // string for a missing key, so an incomplete entry still produces a
                            // bean.
                            BookCommListBean bookBean = new BookCommListBean();
                            bookBean.set_id(obj.optString("_id"));
                            bookBean.setTitle(obj.optString("title"));
                            bookBean.setShortIntro(obj.optString("shortIntro"));
                            bookBean.setCover(obj.optString("cover"));
                            bookBean.setMajorCate(obj.optString("majorCate"));
                            bookBean.setMinorCate(obj.optString("minorCate"));
                            bookBean.setLatelyFollower(obj.optString("latelyFollower"));
                            bookBean.setAuthor(obj.optString("author"));
                            books.add(bookBean);
                        }
                        // Swapping the reference right before posting means message 3 shows this
                        // answer's books. If two answers arrive before the handler runs, both
                        // messages show the later list.
                        bookCommList = books;
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages stops results that arrive after destruction from being handed
        // to the view.
        handler.removeCallbacksAndMessages(null);
    }

}
