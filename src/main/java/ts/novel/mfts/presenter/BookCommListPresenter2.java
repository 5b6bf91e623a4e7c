/*
 * Reads a JSON book-recommendation file from the app assets, flattens its nodes into
 * BookCommListBean rows and hands them to the view. loadBookCommList parses synchronously on the
 * caller's thread and fills the shared commListBeans list. It then posts a message to handler,
 * whose handleMessage passes the list to the view with what 1 or ends refreshing with what 2.
 * onDestroy drops queued messages so none reach the view after the presenter is destroyed.
 */
package ts.novel.mfts.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ts.novel.mfts.model.bean.BookCommListBean;
import ts.novel.mfts.presenter.contract.BookCommContract;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.AssetReader;
import ts.novel.mfts.utils.HttpManager;

public class BookCommListPresenter2 extends BasePresenter<BookCommContract.BookCommView>
        implements BookCommContract.BookCommPresenter {
    private List<BookCommListBean> commListBeans;
    private HttpManager httpClient;
    /**
     * Bound to the looper of the thread that builds the presenter. Checking mView first means a
     * message that arrives after the view detaches does nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView!=null){
                if (msg.what==1){
                    mView.showBookList(commListBeans);
                }
                if (msg.what==2){
                    mView.finishRefresh();
                }
            }
        }
    };
    public BookCommListPresenter2(){
        commListBeans=new ArrayList<>();
    }


    @Override
    public void loadBookCommList(Context context,String path,int pos) {
         parseBookCommList(context,path,pos);
    }
    /**
     * Only books under the node at index pos are kept. With pos 1 and three nodes, the books of
     * nodes 0 and 2 are built and dropped, while each book of node 1 becomes a bean tagged with
     * that node's id and title. A JSONException is only printed, so neither message is sent and
     * the view gets no callback.
     */
    private void parseBookCommList(Context context,String path,int pos){
        String strJson = AssetReader.readAsset(context,
                path);
        JSONObject json = null;
        try {
            json = new JSONObject(strJson);
            if (json.optBoolean("ok")){
                JSONObject data=json.optJSONObject("data");

                // Clearing first makes each call replace the previous result instead of appending
                // to it.
                commListBeans.clear();
                JSONArray nodes=data.optJSONArray("nodes");
                for (int i=0;i<nodes.length();i++){
                    JSONObject item=nodes.getJSONObject(i);
                    JSONArray books=item.optJSONArray("books");
                    if (books.length()>0){
                        for (int j = 0; j < books.length(); j++) {
                            JSONObject book=books.getJSONObject(j);
                            BookCommListBean bean=new BookCommListBean();
                            bean.setNodeId(item.optString("_id"));
                            bean.setNodeTitle(item.optString("title"));
                            bean.set_id(book.optString("_id"));
                            bean.setTitle(book.optString("title"));
                            bean.setAuthor(book.optString("author"));
                            bean.setShortIntro(book.optString("shortIntro"));
                            bean.setCover(book.optString("cover"));
                            bean.setMajorCate(book.optString("majorCate"));
                            bean.setMinorCate(book.optString("minorCate"));
                            bean.setLastChapter(book.optString("lastChapter"));
                            if (pos==i){
                                commListBeans.add(bean);
                            }
                        }
                    }

                }
                // Queued even when no node sits at index pos, so the view can receive an empty
                // list.
                handler.sendEmptyMessage(1);
            }else {
                handler.sendEmptyMessage(2);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
