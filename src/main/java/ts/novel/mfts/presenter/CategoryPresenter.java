/*
 * Loads category data from two HTTP endpoints and hands it to the view grouped into male, female
 * and press. loadSorts fills the three BookSortBean lists with each category's name, book count,
 * type tag and first cover, then posts what 1. loadSublists fills the three BookSublistBean lists
 * with each major category and its minor names, then posts what 3. Both parse on the OkHttp thread
 * and write the shared fields, then handler calls the view on its own looper. A transport failure
 * posts what 2, and the two loads are independent of each other.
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
import ts.novel.mfts.model.bean.BookSortBean;
import ts.novel.mfts.model.bean.BookSublistBean;
import ts.novel.mfts.presenter.contract.CategoryContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class CategoryPresenter extends BasePresenter<CategoryContract.View2>
       implements CategoryContract.Presenter{
    /**
     * Refilled by loadSorts and read by handleMessage for what 1. Each list keeps the server's
     * order.
     */
    private List<BookSortBean> maleSorts,femaleSorts,pressSorts;
    /**
     * Refilled by loadSublists and read by handleMessage for what 3.
     */
    private List<BookSublistBean> maleSublists,femaleSublists,pressSublists;
    private HttpManager httpClient;
    public CategoryPresenter(){
        maleSorts=new ArrayList<>();
        femaleSorts=new ArrayList<>();
        pressSorts=new ArrayList<>();
        maleSublists=new ArrayList<>();
        femaleSublists=new ArrayList<>();
        pressSublists=new ArrayList<>();
    }
    /**
     * Uses three codes: 1 shows sorts, 2 shows the load error and 3 shows sublists. mView is
     * checked so that a detached view is skipped.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView!=null){
                if (msg.what==1){
                    mView.showCategories(maleSorts,femaleSorts,pressSorts);
                }
                if (msg.what==2){
                    mView.showLoadError();
                }
                if (msg.what==3){
                    mView.showSublists(maleSublists,femaleSublists,pressSublists);
                }
            }
        }
    };

    @Override
    public void loadSorts() {
        httpClient=HttpManager.getInstance();
        httpClient.get(ApiConstants.categoryStatsUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures reach here. A reply with ok false, or with JSON that
                // fails to parse, sends no message, so the view is not told.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Read once from the body. An IOException here leaves onResponse without any
                    // message.
                    String strJson = response.body().string();
                    JSONObject jsonObject=new JSONObject(strJson);
                    if (jsonObject.optBoolean("ok")){
                        // Clearing all three lists before parsing makes a repeated load replace
                        // the old data rather than append to it.
                        maleSorts.clear();femaleSorts.clear();pressSorts.clear();
                        JSONArray male=jsonObject.optJSONArray("male");
                        for (int i=0;i<male.length();i++){
                            JSONObject jsonObject1=male.optJSONObject(i);
                            BookSortBean bookSort=new BookSortBean();
                            bookSort.setName(jsonObject1.optString("name"));
                            // optInt gives 0 when bookCount is missing.
                            bookSort.setBookCount(jsonObject1.optInt("bookCount"));
                            // Each bean records which of the three arrays it came from.
                            bookSort.setType("male");
                            // Only the first cover is kept, so ["a.jpg","b.jpg"] keeps "a.jpg". A
                            // missing or empty bookCover array leaves the cover unset.
                            JSONArray strCover=jsonObject1.optJSONArray("bookCover");
                            if (strCover!=null){
                                if (strCover.length()>0){
                                    bookSort.setBookCover(strCover.optString(0));
                                }
                            }
                            maleSorts.add(bookSort);
                        }
                        JSONArray female=jsonObject.optJSONArray("female");
                        for (int i=0;i<female.length();i++){
                            JSONObject jsonObject1=female.optJSONObject(i);
                            BookSortBean bookSort=new BookSortBean();
                            bookSort.setName(jsonObject1.optString("name"));
                            bookSort.setBookCount(jsonObject1.optInt("bookCount"));
                            bookSort.setType("female");
                            JSONArray strCover=jsonObject1.optJSONArray("bookCover");
                            if (strCover!=null){
                                if (strCover.length()>0){
                                    bookSort.setBookCover(strCover.optString(0));
                                }
                            }
                            femaleSorts.add(bookSort);
                        }
                        // Press categories are parsed exactly like the male and female ones, with
                        // only the type tag differing.
                        JSONArray press=jsonObject.optJSONArray("press");
                        for (int i=0;i<press.length();i++){
                            JSONObject jsonObject1=press.optJSONObject(i);
                            BookSortBean bookSort=new BookSortBean();
                            bookSort.setName(jsonObject1.optString("name"));
                            bookSort.setBookCount(jsonObject1.optInt("bookCount"));
                            bookSort.setType("press");
                            JSONArray strCover=jsonObject1.optJSONArray("bookCover");
                            if (strCover!=null){
                                if (strCover.length()>0){
                                    bookSort.setBookCover(strCover.optString(0));
                                }
                            }
                            pressSorts.add(bookSort);
                        }
                        // Posted only after all three arrays are parsed, so the view gets them
                        // together in one call.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public void loadSublists() {
        httpClient=HttpManager.getInstance();
        httpClient.get(ApiConstants.categoriesUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String strJson = response.body().string();
                    JSONObject jsonObject=new JSONObject(strJson);
                    if (jsonObject.optBoolean("ok")){
                        // Clearing first makes each load replace the previous sublists.
                        maleSublists.clear();femaleSublists.clear();pressSublists.clear();
                        JSONArray male=jsonObject.optJSONArray("male");
                        for (int i=0;i<male.length();i++){
                            JSONObject jsonObject1=male.optJSONObject(i);
                            BookSublistBean bookSublist=new BookSublistBean();
                            bookSublist.setMajor(jsonObject1.optString("major"));
                            ArrayList<String> mins=new ArrayList<>();
                            // A fixed entry goes first in every mins list. A major with mins
                            // ["A","B"] ends up with three entries, and the server's names start
                            // at index 1.
                            mins.add("全部");
                            JSONArray so1=jsonObject1.optJSONArray("mins");
                            for (int j=0;j<so1.length();j++){
                                mins.add(so1.optString(j));
                            }
                            bookSublist.setMins(mins);
                            maleSublists.add(bookSublist);
                        }
                        // Female majors are built the same way as male ones, with the same leading
                        // entry.
                        JSONArray female=jsonObject.optJSONArray("female");
                        for (int i=0;i<female.length();i++){
                            JSONObject jsonObject1=female.optJSONObject(i);
                            BookSublistBean bookSublist=new BookSublistBean();
                            bookSublist.setMajor(jsonObject1.optString("major"));
                            ArrayList<String> mins=new ArrayList<>();
                            mins.add("全部");
                            JSONArray so2=jsonObject1.optJSONArray("mins");
                            for (int j=0;j<so2.length();j++){
                                mins.add(so2.optString(j));
                            }
                            bookSublist.setMins(mins);

                            femaleSublists.add(bookSublist);
                        }
                        // Press majors follow the same pattern, also starting with the fixed
                        // entry.
                        JSONArray press=jsonObject.optJSONArray("press");
                        for (int i=0;i<press.length();i++){
                            JSONObject jsonObject1=press.optJSONObject(i);
                            BookSublistBean bookSublist=new BookSublistBean();
                            bookSublist.setMajor(jsonObject1.optString("major"));
                            ArrayList<String> mins=new ArrayList<>();
                            mins.add("全部");
                            JSONArray so3=jsonObject1.optJSONArray("mins");
                            for (int j=0;j<so3.length();j++){
                                mins.add(so3.optString(j));
                            }
                            bookSublist.setMins(mins);

                            pressSublists.add(bookSublist);
                        }
                        Log.d("1111","cateman----!!!");
                        // A code separate from what 1 lets the sublists be shown without waiting
                        // for the sorts.
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
