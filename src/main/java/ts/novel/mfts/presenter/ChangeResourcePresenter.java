/*
 * Fetches the alternative sources for one book and shows them with a default entry first.
 * loadResources requests the summary URL, and the response must be a top-level JSON array. Each
 * array element becomes a ChangeResourceBean with an id, name, last chapter, chapter count and
 * update time. The list is rebuilt in place, and code 1 tells the handler to pass it to the view
 * when mView is set.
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
import ts.novel.mfts.model.bean.ChangeResourceBean;
import ts.novel.mfts.presenter.contract.ChangeResourceContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.HttpManager;

public class ChangeResourcePresenter extends BasePresenter<ChangeResourceContract.ChangeResourceView> implements ChangeResourceContract.ChangeResourcePresenterApi{
    /**
     * The same list object is cleared and refilled on each success, so the view always receives
     * the same instance.
     */
    private List<ChangeResourceBean> resources=new ArrayList<>();
    private HttpManager httpHelper;
    /**
     * Acts on code 1 only, showing the current resources when mView is set.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null && msg.what == 1) {
                mView.showResources(resources);
            }
        }
    };
    @Override
    public void loadResources(String id) {
        httpHelper = HttpManager.getInstance();
        httpHelper.request(
                ApiConstants.tocSummaryUrl(id),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject result;
                            String body=response.body().string();
                            // Parsing happens before clear(), so a body that is not a JSON array
                            // throws, prints its trace and leaves the previous list as it was.
                            JSONArray resourceArray = new JSONArray(body);
                            Log.d("1111","源："+body);
                            // Each successful response replaces the list, starting with the default.
                            resources.clear();
                            // The default entry has only a name, so position 0 holds the default
                            // and array element i lands at position i+1; three sources give a list
                            // of four.
                            ChangeResourceBean def=new ChangeResourceBean();
                            def.setName("默认源");
                            resources.add(def);
                            for(int a = 0; a < resourceArray.length(); a++){
                                result=resourceArray.optJSONObject(a);
                                ChangeResourceBean resource=new ChangeResourceBean();
                                resource.setId(result.optString("_id"));
                                resource.setName(result.optString("name"));
                                resource.setLastchapter(result.optString("lastChapter"));
                                resource.setChaptersCount(result.optInt("chaptersCount"));
                                resource.setUpdated(result.optString("updated"));
                                resources.add(resource);
                            }
                            handler.sendEmptyMessage(1);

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
