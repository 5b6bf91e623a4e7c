/*
 * Loads ranking summaries for one gender group by firing one HTTP request per ranking id and
 * collecting the answers into a shared list. Each answer is parsed into a RankingCommBean holding
 * an id, a title, a cover picture and up to three book titles. A per-load list reference and an
 * atomic counter decide when every request of the current load has answered; at that point a
 * Handler message tells the view to show the list. Failures send a separate error message. The
 * three load methods follow the same pattern and differ in the id array, in how the picture is set
 * and in where the body is read.
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.ApiConstants;
import ts.novel.mfts.presenter.contract.RankingContract.RankingPresenterContract;
import ts.novel.mfts.presenter.contract.RankingContract.RankingView;
import ts.novel.mfts.model.bean.RankingCommBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class RankingPresenter extends BasePresenter<RankingView> implements RankingPresenterContract {

    /**
     * Filled from the HTTP callback threads, which run in parallel. Each load starts a new list, so
     * answers still in flight from an earlier load go to that load's list.
     */
    private volatile List<RankingCommBean> rankingList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Answers received for the current gender; the list is shown once every ranking has answered.
     */
    private final AtomicInteger answered = new AtomicInteger();
    private HttpManager httpClient;

    /**
     * Ranking ids requested for male. The array length, 12, is the answer count that triggers
     * display.
     */
    private String[] maleRankingIds = {
            "54d42d92321052167dfb75e3",
            "564d820bc319238a644fb408",
            "564d8494fe996c25652644d2",
            "54d42e72d9de23382e6877fb",
            "564eee3ea82e3ada6f14b195",
            "564eeeabed24953671f2a577",
            "564547c694f1c6a144ec979b",
            "564d898f59fd983667a5e3fa",
            "564d8a004a15bb8369d9e28d",
            "564eb878efe5b8e745508fde",
            "564eb12c3edb8b45511139ff",
            "564eea0b731ade4d6c509493"
    };

    /**
     * Female ids, also 12 entries, so the female load shows its list after the twelfth counted
     * answer.
     */
    private String[] femaleRankingIds = {
            "54d43437d47d13ff21cad58b",
            "564d853484665f97662d0810",
            "564d85b6dd2bd1ec660ea8e2",
            "54d43709fd6ec9ae04184aa5",
            "564eee77e3a44c9f0e5fd7ae",
            "564eeeca5e6ba6ae074f10ec",
            "5645482405b052fe70aeb1b5",
            "564d8b6b36d10ccd6951195d",
            "564d8c37752bcca16a976168",
            "564eb8a9cf77e9b25056162d",
            "564ee8ec146f8f1739777740",
            "564eeae6c3345baa6bf06e38"
    };

    /**
     * Other ids, 14 entries; the trailing comma after the last one adds no element.
     */
    private String[] otherRankingIds = {
            "582fb5c412a401a20ea50275",
            "564ef4f985ed965d0280c9c2",
            "564d8003aca44f4f61850fcd",
            "564d80457408cfcd63ae2dd0",
            "54d430e9a8cb149d07282496",
            "54d4306c321052167dfb75e4",
            "54d430962c12d3740e4a3ed2",
            "54d4312d5f3c22ae137255a1",
            "5732aac02dbb268b5f037fc4",
            "550b8397de12381038ad8c0b",
            "550b836229cd462830ff4d1d",
            "550b841715db45cd4b022107",
            "564d80d0e8c613016446c5aa",
            "564d81151109835664770ad7",
    };

    /**
     * Bound to the Looper of the thread that constructs the presenter. Message 1 passes the
     * current rankingList field, and both messages are dropped while view is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what==1){
                    view.showRankings(rankingList);
                }
                if (msg.what==2){
                    view.onLoadError();
                }
            }
        }
    };

    @Override
    public void loadRanking(String gender) {
        // Any value other than "female" or "other", including a different case, falls through to
        // the male rankings. gender must be non-null because equals is called on it.
        if (gender.equals("female")){
            loadFemaleRankings();
        }else if (gender.equals("other")){
            loadOtherRankings();
        }else {
            loadMaleRankings();
        }
    }

    private void loadMaleRankings() {
        // Each load gets a fresh list. Callbacks of an earlier load still hold their old list, so
        // they cannot add to this one, and the identity check in finally keeps them from counting
        // toward it.
        rankingList = Collections.synchronizedList(new ArrayList<>());
        // Reset after swapping the list. Stale callbacks fail the list == rankingList check first
        // and never touch the counter.
        answered.set(0);
        // Captured by each callback so it adds to this load's list even if another load replaces
        // the field.
        final List<RankingCommBean> list = rankingList;
        for (int i = 0; i < maleRankingIds.length; i++) {
            final int index = i;
            httpClient = HttpManager.getInstance();
            // Requests are issued back to back without waiting, so the list fills in answer order,
            // not in the order of maleRankingIds.
            httpClient.get(ApiConstants.rankingUrl(maleRankingIds[i]), new Callback() {
                @Override
                public void onFailure(Call call,final IOException e) {
                    // A failure sends message 2 but is not counted. If any request fails, the
                    // counter stops short of 12 and message 1 never comes for this load.
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = null;
                    try {
                        // The body is read inside the try, so an IOException here still runs the
                        // finally block and counts as an answer before it propagates.
                        json = response.body().string();
                        JSONObject root = new JSONObject(json);
                        // A response with "ok" false adds no ranking but still counts as answered.
                        if (!root.optBoolean("ok")) {
                            return;
                        }
                        JSONObject ranking = root.optJSONObject("ranking");
                        // books may be null; the check below then skips adding, but the answer is
                        // still counted.
                        JSONArray books = ranking.optJSONArray("books");
                        RankingCommBean rankingBean = new RankingCommBean();
                        rankingBean.setId(ranking.optString("_id"));
                        rankingBean.setTitle(ranking.optString("title"));
                        if (books!=null&&books.length()>0){
                            List<String> bookList = new ArrayList<>();
                            // Only in this male path is the picture left unset when the first
                            // book's cover is empty; the female and other paths set it
                            // unconditionally.
                            if (books.optJSONObject(0).optString("cover")!=null&&!books.optJSONObject(0).optString("cover").equals("")){
                                rankingBean.setPicture(books.optJSONObject(0).optString("cover"));
                            }
                            // Keeps at most three titles. With 5 books, titles 0 to 2 are kept;
                            // with 2 books, both are kept.
                            if (books.length()>3){
                                for (int j = 0; j < 3; j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }else {
                                for (int j = 0; j < books.length(); j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }
                            rankingBean.setBooks(bookList.toArray(new String[bookList.size()]));
                            list.add(rankingBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Shown once every ranking has answered, whatever order the answers
                        // arrive in.
                        if (list == rankingList && answered.incrementAndGet() == maleRankingIds.length) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });

        }
    }

    /**
     * Same flow as the male load, over femaleRankingIds.
     */
    private void loadFemaleRankings() {
        rankingList = Collections.synchronizedList(new ArrayList<>());
        answered.set(0);
        final List<RankingCommBean> list = rankingList;
        for (int i = 0; i < femaleRankingIds.length; i++) {
            final int index = i;
            httpClient = HttpManager.getInstance();
            httpClient.get(ApiConstants.rankingUrl(femaleRankingIds[i]), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Unlike the male path, the body is read before the try. An IOException here
                    // skips the finally block, and this answer is never counted.
                    String json = response.body().string();
                    try {
                        JSONObject root = new JSONObject(json);
                        if (!root.optBoolean("ok")) {
                            return;
                        }
                        JSONObject ranking = root.optJSONObject("ranking");
                        JSONArray books = ranking.optJSONArray("books");
                        RankingCommBean rankingBean = new RankingCommBean();
                        rankingBean.setId(ranking.optString("_id"));
                        rankingBean.setTitle(ranking.optString("title"));
                        if (books!=null&&books.length()>0){
                            List<String> bookList = new ArrayList<>();
                            // The first book's cover is set even when it is empty.
                            rankingBean.setPicture(books.optJSONObject(0).optString("cover"));
                            if (books.length()>3){
                                for (int j = 0; j < 3; j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }else {
                                for (int j = 0; j < books.length(); j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }
                            rankingBean.setBooks(bookList.toArray(new String[bookList.size()]));
                            list.add(rankingBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Shown once every ranking has answered, whatever order the answers
                        // arrive in.
                        if (list == rankingList && answered.incrementAndGet() == femaleRankingIds.length) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });

        }
    }


    /**
     * Same flow, over the 14 otherRankingIds.
     */
    private void loadOtherRankings() {
        rankingList = Collections.synchronizedList(new ArrayList<>());
        answered.set(0);
        final List<RankingCommBean> list = rankingList;
        for (int i = 0; i < otherRankingIds.length; i++) {
            final int index = i;
            httpClient = HttpManager.getInstance();
            httpClient.get(ApiConstants.rankingUrl(otherRankingIds[i]), new Callback() {
                @Override
                public void onFailure(Call call,final IOException e) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read before the try, so an IOException here leaves this answer uncounted and
                    // the list is never shown for this load.
                    String json = response.body().string();
                    try {
                        JSONObject root = new JSONObject(json);
                        if (!root.optBoolean("ok")) {
                            return;
                        }
                        JSONObject ranking = root.optJSONObject("ranking");
                        JSONArray books = ranking.optJSONArray("books");
                        RankingCommBean rankingBean = new RankingCommBean();
                        rankingBean.setId(ranking.optString("_id"));
                        rankingBean.setTitle(ranking.optString("title"));
                        if (books!=null&&books.length()>0){
                            List<String> bookList = new ArrayList<>();
                            rankingBean.setPicture(books.optJSONObject(0).optString("cover"));
                            if (books.length()>3){
                                for (int j = 0; j < 3; j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }else {
                                for (int j = 0; j < books.length(); j++) {
                                    bookList.add(books.optJSONObject(j).optString("title"));
                                }
                            }
                            rankingBean.setBooks(bookList.toArray(new String[bookList.size()]));
                            list.add(rankingBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Shown once every ranking has answered, whatever order the answers
                        // arrive in.
                        if (list == rankingList && answered.incrementAndGet() == otherRankingIds.length) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            });

        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
