/*
 * Fetches the classification page with one request and shows its three lists, review, voice and
 * colligate, on the main thread. All three arrays must parse before anything is shown. If any of
 * them fails, or the request itself fails, the view only hides its loading state.
 */
package ts.novel.mfts.presenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.novel.reader.ApiConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import ts.novel.mfts.model.bean.ClassifyBean;
import ts.novel.mfts.presenter.contract.ClassifyContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

/**
 * 分类页：三组分类
 */
public class ClassifyPresenter extends BasePresenter<ClassifyContract.View> implements ClassifyContract.Presenter {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loadClassify() {
        HttpManager.getInstance().get(ApiConstants.audioClassifyUrl(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure only hides the loading state; no error view is shown.
                handler.post(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // Each list is parsed before anything is posted, so a bad entry in any group
                    // drops all three.
                    List<ClassifyBean> review = parse(json.getJSONArray("review"));
                    List<ClassifyBean> voice = parse(json.getJSONArray("voice"));
                    List<ClassifyBean> colligate = parse(json.getJSONArray("colligate"));
                    handler.post(() -> {
                        if (mView != null) {
                            mView.showClassify(review, voice, colligate);
                        }
                    });
                } catch (JSONException e) {
                    // Parse errors take the same path as network errors.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private static List<ClassifyBean> parse(JSONArray array) throws JSONException {
        List<ClassifyBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // id and name are required on every entry; if either is missing, the whole load fails.
            list.add(new ClassifyBean(item.getInt("id"), item.getString("name")));
        }
        return list;
    }
}
