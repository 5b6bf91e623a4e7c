/*
 * Builds the bookstore home page from a bundled JSON asset rather than the network. load reads and
 * parses the asset on the calling thread into a banner list and four book sections, then posts
 * message 1 so the handler passes all five lists to the view. The lists are fields that later
 * loads reuse, clearing them before refilling. onDestroy drops queued messages, and pickRandom is
 * a static helper for sampling books from a section.
 */
package ts.novel.mfts.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ts.novel.mfts.model.bean.BookstoreBannerBean;
import ts.novel.mfts.model.bean.BookstoreBooksBean;
import ts.novel.mfts.ui.base.BasePresenter;
import ts.novel.mfts.utils.AssetReader;
import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.presenter.contract.BookstoreContract;

public class BookstorePresenter3 extends BasePresenter<BookstoreContract.BookstoreView> implements BookstoreContract.BookstorePresenter {

    private HttpManager httpManager;
    private List<BookstoreBannerBean> banners = new ArrayList<>();
    private List<BookstoreBooksBean> sectionOne = new ArrayList<>();
    private List<BookstoreBooksBean> sectionTwo = new ArrayList<>();
    private List<BookstoreBooksBean> sectionThree = new ArrayList<>();
    private List<BookstoreBooksBean> sectionFour = new ArrayList<>();

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the presenter; a message posted from load is handled later on that thread. The view
     * is skipped when mView is null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mView != null) {
                if (msg.what == 1) {
                    mView.showBookstore(banners, sectionOne, sectionTwo, sectionThree, sectionFour);
                }
                if (msg.what == 2) {
                    mView.showError();
                }
            }
        }
    };

    @Override
    public void load(Context context) {
        loadFromAssets(context);
    }

    private void loadFromAssets(Context context) {
        //1.从assets中获取json数据
        String json = AssetReader.readAsset(context, "bookstore_woman.json");
        try {
            //2.开始解析
            JSONObject object = new JSONObject(json);
            // optBoolean returns false when "ok" is missing, so such a file leaves every list
            // untouched and posts nothing.
            boolean ok = object.optBoolean("ok");
            if (ok) {
                JSONObject data = object.optJSONObject("data");
                // Cleared only once the data is marked ok; an exception later in parsing leaves
                // the lists partly filled and posts no message.
                sectionOne.clear();
                sectionTwo.clear();
                sectionThree.clear();
                sectionFour.clear();
                //解析轮播
                JSONObject bannerTemp = data.optJSONArray("spread").getJSONObject(0);
                banners.clear();
                JSONArray array = bannerTemp.optJSONArray("advs");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    BookstoreBannerBean bannerBean = new BookstoreBannerBean();
                    bannerBean.setCover(temp.optString("img"));
                    // Both the banner id and its link are taken from the "link" field.
                    bannerBean.setId(temp.optString("link"));
                    bannerBean.setLink(temp.optString("link"));
                    bannerBean.setTitle(temp.optString("title"));
                    banners.add(bannerBean);
                }

                //解析书籍
                JSONArray nodes = data.optJSONArray("nodes");
                for (int i = 0; i < nodes.length(); i++) {
                    JSONObject items = nodes.getJSONObject(i);
                    JSONArray books = items.optJSONArray("books");
                    if (books.length() > 0) {
                        for (int j = 0; j < books.length(); j++) {
                            JSONObject book = books.getJSONObject(j);
                            BookstoreBooksBean bookBean = new BookstoreBooksBean();
                            // Each book is stamped with its node's _id, order and title as section
                            // metadata.
                            bookBean.setBookTypeId(items.optString("_id"));
                            bookBean.setOrder(items.optInt("order"));
                            bookBean.setBookTypeTitle(items.optString("title"));
                            bookBean.setBookid(book.optString("_id"));
                            bookBean.setBooktitle(book.optString("title"));
                            bookBean.setAuthor(book.optString("author"));
                            bookBean.setShortIntro(book.optString("shortIntro"));
                            bookBean.setMajorCate(book.optString("majorCate"));
                            bookBean.setMinorCate(book.optString("minorCate"));
                            bookBean.setCover(book.optString("cover"));
                            bookBean.setWordCount(book.optString("wordCount"));
                            bookBean.setAlias(book.optString("alias"));
                            // The node index picks the section: nodes 1 to 4 fill sectionOne to
                            // sectionFour, while books in node 0 and in nodes past 4 are parsed
                            // but kept in no list. For example, with six nodes the books of nodes
                            // 0 and 5 are dropped.
                            if (i == 1) {
                                sectionOne.add(bookBean);
                            }
                            if (i == 2) {
                                sectionTwo.add(bookBean);
                            }
                            if (i == 3) {
                                sectionThree.add(bookBean);
                            }
                            if (i == 4) {
                                sectionFour.add(bookBean);
                            }
                        }
                    }
                }
                // Posted only after every section is filled, so the handler reads the complete
                // lists from this pass.
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all pending messages so that a queued code 1 is not delivered after teardown.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the argument list itself when it holds fewer than n items; otherwise it returns a
     * new list of n items taken from distinct random indices.
     */
    public static List pickRandom(List<BookstoreBooksBean> list, int n) {
        // With n of 0 or less the loop never runs and an empty new list is returned.
        if (list.size() >= n) {
            Random random = new Random();
            // Chosen indices are recorded as strings, and contains is used to reject a repeat.
            List<String> strings = new ArrayList<String>();
            List<BookstoreBooksBean> integers = new ArrayList<>();
            int temp;
            for (int i = 0; i < n; i++) {
                temp = random.nextInt(list.size());
                if (!strings.contains(temp + "")) {
                    strings.add(temp + "");
                    integers.add(list.get(temp));
                } else { //如果产生的数相同继续循环
                    // A repeated index undoes the step, so the loop keeps drawing until it has n
                    // distinct indices. For example, with size 5 and n 3, the draws 2, 4, 2, 0
                    // keep items 2, 4 and 0 after four draws. When n equals the size, every
                    // element comes back in random order.
                    i--;
                }
            }
            return integers;
        } else {
            return list;
        }
    }

}
