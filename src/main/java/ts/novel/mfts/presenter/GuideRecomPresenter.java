/*
 * Requests book recommendations for the tags a user picked, together with a stored gender
 * preference. It parses the answer into GuideRecomBean objects and shows them through a handler.
 * loadGuideRecom builds the request, and the OkHttp callback refills the shared recomBeans list.
 * It then posts message 1 to show the list, or message 2 to show an error; either acts only when a
 * view is attached.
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
import ts.novel.mfts.model.bean.packages.GuideRecomBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.utils.PreferenceHelper;
import ts.novel.mfts.presenter.contract.GuideRecomContract;

public class GuideRecomPresenter extends BasePresenter<GuideRecomContract.GuideRecomView> implements GuideRecomContract.GuideRecomPresenterApi {

    private HttpManager requestManager;
    private PreferenceHelper prefs;
    private List<GuideRecomBean> recomBeans = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what == 1) {
                    view.showGuideRecom(recomBeans);
                }
                if (msg.what == 2) {
                    view.showError();
                }

            }
        }
    };

    @Override
    public void loadGuideRecom(ArrayList<String> likes) {

        prefs = PreferenceHelper.getInstance();
        requestManager = HttpManager.getInstance();

        StringBuilder sb = new StringBuilder();
        // Tags are joined with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c", a
        // single tag gives that tag alone, and an empty list gives an empty string.
        for (int i = 0; i < likes.size(); i++) {
            if (i == likes.size() - 1) {
                sb.append(likes.get(i));
            } else {
                sb.append(likes.get(i));
                sb.append(",");
            }
        }
        String tag = sb.toString();
        Log.d("1111", "tag:" + tag);

        // The second URL argument is the value stored under the "is_store_enter_sex" preference at
        // the moment of the call.
        requestManager.enqueue(ApiConstants.recommendUrl(tag,prefs.getString("is_store_enter_sex")), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String bodyString = response.body().string();
                Log.d("1111", "result:" + bodyString);
                try {
                    // The list is cleared before the body is parsed. An answer with "ok" false, or
                    // invalid JSON, therefore leaves it empty, posts no message, and the view
                    // keeps what it last showed.
                    recomBeans.clear();
                    JSONObject jsonObject = new JSONObject(bodyString);
                    if (jsonObject.optBoolean("ok")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("books");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            GuideRecomBean recomBean = new GuideRecomBean();
                            recomBean.set_id(object.optString("_id"));
                            recomBean.setTitle(object.optString("title"));
                            recomBean.setAuthor(object.optString("author"));
                            // The long intro is filled from the "shortIntro" field. chaptersCount
                            // and latelyFollower default to 0 when missing.
                            recomBean.setLongIntro(object.optString("shortIntro"));
                            recomBean.setCover(object.optString("cover"));
                            recomBean.setMajorCate(object.optString("majorCate"));
                            recomBean.setMinorCate(object.optString("minorCate"));
                            recomBean.setChaptersCount(object.optInt("chaptersCount"));
                            recomBean.setHasCp(object.optBoolean("hasCp"));
                            recomBean.setLatelyFollower(object.optInt("latelyFollower"));
                            recomBean.setRetentionRatio(object.optString("retentionRatio"));
                            recomBean.setUpdated(object.optString("updated"));
                            recomBean.setLastChapter(object.optString("lastChapter"));
                            // A book without a "rating" object keeps no score.
                            JSONObject rating = object.optJSONObject("rating");
                            if (rating != null) {
                                recomBean.setSocre(rating.optString("score"));
                            }
                           recomBeans.add(recomBean);
                        }
                        // Message 1 is posted only after every book is parsed. A JSONException
                        // from getJSONObject partway through stops the loop and posts nothing,
                        // leaving recomBeans partly filled.
                        handler.sendEmptyMessage(1);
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
