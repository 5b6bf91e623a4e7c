/*
 * Builds the bookstore home screen from a bundled JSON asset: banner entries come from the first
 * spread's advs, and book lists come from the nodes array, sorted into four lists by node
 * position. Parsing runs synchronously on the calling thread. The result reaches the view through
 * a Handler message, so showBookstore runs on that handler's Looper. The five lists are fields
 * reused across loads and cleared once the asset's ok flag passes. onDestroy drops pending
 * messages so the view is not called after teardown.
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

import ts.novel.mfts.presenter.contract.BookstoreContract.BookstoreView;
import ts.novel.mfts.presenter.contract.BookstoreContract.BookstorePresenterContract;
import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.AssetReader;
import ts.novel.mfts.utils.HttpManager;

public class BookstorePresenter2 extends BasePresenter<BookstoreView> implements BookstorePresenterContract {

    /**
     * Filled from the first spread's advs array and cleared before each refill, so banners from an
     * earlier parse never pile up.
     */
    private List<BookstoreBannerBean> bannerList = new ArrayList<>();
    /**
     * Book lists keyed by node position: firstNodeBooks takes node 1, secondNodeBooks node 2,
     * thirdNodeBooks node 3 and fourthNodeBooks node 4. Node 0 and any node past 4 feed none of
     * them.
     */
    private List<BookstoreBooksBean> secondNodeBooks = new ArrayList();
    private List<BookstoreBooksBean> firstNodeBooks = new ArrayList();
    private List<BookstoreBooksBean> thirdNodeBooks = new ArrayList();
    private List<BookstoreBooksBean> fourthNodeBooks = new ArrayList();
    private HttpManager httpClient;

    /**
     * Built with the no-argument constructor, so it dispatches on the Looper of the thread that
     * constructs the presenter. Both message kinds are skipped once view is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what==1){
                    // Lists go to the view in this order: banners, then node 2, node 1, node 3 and
                    // node 4 books.
                    view.showBookstore(bannerList, secondNodeBooks, firstNodeBooks, thirdNodeBooks, fourthNodeBooks);
                }
                if (msg.what==2){
                    view.showError();
                }
            }

        }
    };

    @Override
    public void loadPublishData(Context context) {
        parseBookstoreJson(context);
    }

    /**
     * Reads the asset and parses it in place. When ok is false it returns without any message and
     * leaves the lists from the last parse as they were. A JSONException is only printed, so the
     * view hears nothing on malformed input.
     */
    private void parseBookstoreJson(Context context) {
        String json = AssetReader.readAsset(context, "bookstore_publish.json");
        try {
            JSONObject root = new JSONObject(json);
            if (!root.optBoolean("ok")) {
                return;
            } else {
                int ii;
                JSONObject data = root.optJSONObject("data");
                // Because the lists are cleared here, a JSONException later in the parse leaves
                // them empty or partly filled, and no message follows.
                this.secondNodeBooks.clear();
                this.firstNodeBooks.clear();
                this.thirdNodeBooks.clear();
                this.fourthNodeBooks.clear();
                JSONArray jsonArray = data.optJSONArray("spread");
                // Only the first spread entry is read. An empty spread array makes getJSONObject
                // throw JSONException after the book lists were already cleared.
                JSONObject spreadObject = jsonArray.getJSONObject(0);

                jsonArray = spreadObject.optJSONArray("advs");
                bannerList.clear();
                for(ii = 0; ii < jsonArray.length(); ++ii) {
                    JSONObject adv = jsonArray.getJSONObject(ii);
                    BookstoreBannerBean bean = new BookstoreBannerBean();
                    bean.setCover(adv.optString("img"));
                    bean.setId(adv.optString("link"));
                    bean.setLink(adv.optString("link"));
                    bean.setTitle(adv.optString("title"));
                    bannerList.add(bean);
                }


                //对所有的bookstoreJson进行解析，根据节点下标进行判定，把书集中起来
                JSONArray bookTypes = data.optJSONArray("nodes");
                for(ii = 0; ii < bookTypes.length(); ++ii) {
                    JSONObject booktype = bookTypes.getJSONObject(ii);
                    JSONArray bookTypesObj = booktype.optJSONArray("books");
                    // A node whose books array is empty adds nothing to any list.
                    if (bookTypesObj.length()>0){
                        for ( int i = 0; i < bookTypesObj.length() ; i++) {
                            JSONObject book = bookTypesObj.getJSONObject(i);
                            BookstoreBooksBean bookstoreBooksBean = new BookstoreBooksBean();
                            // Each book bean carries its node's _id, order and title alongside its
                            // own fields, so books can be grouped by node without the node object.
                            bookstoreBooksBean.setBookTypeId(booktype.optString("_id"));
                            bookstoreBooksBean.setOrder(booktype.optInt("order"));
                            bookstoreBooksBean.setBookTypeTitle(booktype.optString("title"));
                            bookstoreBooksBean.setBookid(book.optString("_id"));
                            bookstoreBooksBean.setBooktitle(book.optString("title"));
                            bookstoreBooksBean.setAuthor(book.optString("author"));
                            bookstoreBooksBean.setShortIntro(book.optString("shortIntro"));
                            bookstoreBooksBean.setMajorCate(book.optString("majorCate"));
                            bookstoreBooksBean.setMinorCate(book.optString("minorCate"));
                            bookstoreBooksBean.setCover(book.optString("cover"));
                            bookstoreBooksBean.setWordCount(book.optString("wordCount"));
                            bookstoreBooksBean.setAlias(book.optString("alias"));
                            // ii is the node's position in nodes. With five nodes, index 0 is
                            // skipped and indices 1 through 4 feed the four lists.
                            if (ii==1){
                                this.firstNodeBooks.add(bookstoreBooksBean);
                            }
                            if (ii==2){
                                this.secondNodeBooks.add(bookstoreBooksBean);
                            }
                            if (ii==3){
                                this.thirdNodeBooks.add(bookstoreBooksBean);
                            }
                            if (ii==4){
                                this.fourthNodeBooks.add(bookstoreBooksBean);
                            }

                        }
                    }

                }
                // Sent only after the whole parse succeeds; the handler then calls showBookstore
                // with the filled lists.
                handler.sendEmptyMessage(1);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so a message 1 queued just
        // before teardown never reaches the view.
        handler.removeCallbacksAndMessages(null);
    }
}
