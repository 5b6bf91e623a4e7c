/*
 * Fetches a novel's details over HTTP and maps the JSON to a BookDetailBean, returned as a Single
 * from one shared instance.
 */
package ts.novel.mfts.model.remote;

import org.json.JSONObject;

import io.reactivex.Single;
import okhttp3.Response;
import app.novel.reader.ApiConstants;
import ts.novel.mfts.model.bean.BookDetailBean;
import ts.novel.mfts.utils.HttpManager;

/**
 * 小说详情的网络请求
 */
public class RemoteRepository {
    private static final RemoteRepository INSTANCE = new RemoteRepository();

    public static RemoteRepository getInstance() {
        return INSTANCE;
    }

    public Single<BookDetailBean> getBookDetail(final String bookId) {
        // fromCallable defers the blocking request until subscription and runs it on the
        // subscribing thread. Any exception thrown inside reaches the subscriber as an error.
        return Single.fromCallable(() -> {
            // try-with-resources closes the response once the body has been read.
            try (Response response = HttpManager.getInstance().newCall(ApiConstants.bookUrl(bookId)).execute()) {
                JSONObject result = new JSONObject(response.body().string());
                BookDetailBean book = new BookDetailBean();
                // _id is required: getString throws if it is missing, which fails the Single. The
                // other fields use opt getters, which give "" or 0 when absent.
                book.set_id(result.getString("_id"));
                book.setTitle(result.optString("title"));
                book.setAuthor(result.optString("author"));
                book.setCover(result.optString("cover"));
                book.setLongIntro(result.optString("longIntro"));
                book.setLastChapter(result.optString("lastChapter"));
                book.setChaptersCount(result.optInt("chaptersCount"));
                return book;
            }
        });
    }
}
