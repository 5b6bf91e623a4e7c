/*
 * Builds the bookstore screen from a JSON asset bundled with the app, not from the network. The
 * parse fills one banner list and four book lists, then posts message 1 so the handler passes all
 * five lists to the view. loadBookstore parses on the calling thread; only the hand-off to the
 * view goes through the handler, which skips delivery when no view is attached. pickRandom is a
 * static helper that draws distinct elements from a book list, and onDestroy drops any message
 * still queued.
 */
package ts.novel.mfts.presenter;

import android.annotation.SuppressLint;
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

public class BookstorePresenter extends BasePresenter<BookstoreContract.BookstoreView> implements BookstoreContract.BookstorePresenterApi {


    private HttpManager requestManager;
    private List<BookstoreBannerBean> banners = new ArrayList<>();
    private List<BookstoreBooksBean> firstBooks = new ArrayList<>();
    private List<BookstoreBooksBean> secondBooks = new ArrayList<>();
    private List<BookstoreBooksBean> thirdBooks = new ArrayList<>();
    private List<BookstoreBooksBean> fourthBooks = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view != null) {
                if (msg.what == 1) {
                    view.showBookstore(banners, firstBooks,secondBooks,thirdBooks,fourthBooks);
                }
                if (msg.what == 2) {
                    view.showError();
                }
            }
        }
    };


    @Override
    public void loadBookstore(Context context) {
        parseBookstore(context);
    }


    private void parseBookstore(Context context) {
        // If "ok" is false, nothing is cleared or posted. A JSONException is only printed, so the
        // view is not told and the lists may be left partly filled.
        String bookJson = AssetReader.readAsset(context,"bookstore_man.json");
        try {
            JSONObject object = new JSONObject(bookJson);
            if (object.optBoolean("ok")) {
                JSONObject dataObj = object.optJSONObject("data");
                firstBooks.clear();
                secondBooks.clear();
                thirdBooks.clear();
                fourthBooks.clear();

                JSONArray spreadsArray = dataObj.optJSONArray("spread");
                // Banners come only from the first entry of "spread". Each banner's id and link
                // are both set from the ad's "link" value.
                JSONObject spreadsObj = spreadsArray.getJSONObject(0);
                banners.clear();
                JSONArray advsArray = spreadsObj.optJSONArray("advs");
                for (int i1 = 0; i1 < advsArray.length(); i1++) {
                    JSONObject adv = advsArray.getJSONObject(i1);
                    BookstoreBannerBean bannerBean = new BookstoreBannerBean();
                    bannerBean.setCover(adv.optString("img"));
                    bannerBean.setId(adv.optString("link"));
                    bannerBean.setLink(adv.optString("link"));
                    bannerBean.setTitle(adv.optString("title"));
                    banners.add(bannerBean);
                }

                JSONArray booksArray = dataObj.optJSONArray("nodes");
                for (int i2 = 0; i2 < booksArray.length(); i2++) {
                    JSONObject node = booksArray.getJSONObject(i2);
                    JSONArray books = node.optJSONArray("books");
                    if (books.length() > 0) {
                        for (int i3 = 0; i3 < books.length(); i3++) {
                            JSONObject book = books.getJSONObject(i3);
                            BookstoreBooksBean booksBean = new BookstoreBooksBean();
                            // Every book copies its node's _id, order and title, so all books from
                            // one node share those three values.
                            booksBean.setBookTypeId(node.optString("_id"));
                            booksBean.setOrder(node.optInt("order"));
                            booksBean.setBookTypeTitle(node.optString("title"));
                            booksBean.setBookid(book.optString("_id"));
                            booksBean.setBooktitle(book.optString("title"));
                            booksBean.setAuthor(book.optString("author"));
                            booksBean.setShortIntro(book.optString("shortIntro"));
                            booksBean.setMajorCate(book.optString("majorCate"));
                            booksBean.setMinorCate(book.optString("minorCate"));
                            booksBean.setCover(book.optString("cover"));
                            booksBean.setWordCount(book.optString("wordCount"));
                            booksBean.setAlias(book.optString("alias"));
                            // 按节点序号分别存储数据
                            if (i2 == 1) {
                                firstBooks.add(booksBean);
                            }

                            if (i2 == 2) {
                                secondBooks.add(booksBean);
                            }
                            if (i2 == 3) {
                                thirdBooks.add(booksBean);
                            }
                            if (i2 == 4) {
                                fourthBooks.add(booksBean);
                            }
                        }
                    }


                }


                handler.sendEmptyMessage(1);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * 在集合中随机获取count不重复的实例
     *
     * @param list  集合
     * @param count 随机个数
     */
    public static List pickRandom(List<BookstoreBooksBean> list, int count) {
        // When the list has fewer than count elements, the list passed in is returned as is.
        // Otherwise exactly count distinct elements are picked, and a count of zero or less gives
        // an empty list.
        if (list.size() < count) {
            return list;
        }
        Random rd = new Random(); // 创建随机对象
        int random = 0;
        List<String> indexNo = new ArrayList<String>(); // 已经获取的随机数角标
        List resultList = new ArrayList(); // 存放随机获取的元素
        // A repeated index undoes the step with i-- and draws again, so the loop ends only once
        // count different indices are in indexNo. Indices are kept as strings, so 3 is stored as
        // "3". With 5 books and count 3, the draws 4, 1, 4, 0 yield books 4, 1 and 0.
        for (int i = 0; i < count; i++) {
            random = rd.nextInt(list.size()); // 随机获取集合的角标
            if (!indexNo.contains("" + random)) {  // 防止取到重复的值
                indexNo.add("" + random);
                resultList.add(list.get(random));
            } else {
                i--;
            }
        }

        return resultList;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all queued messages keeps a parse that finished just before destruction from
        // reaching the view afterwards.
        handler.removeCallbacksAndMessages(null);
    }

}
