/*
 * Fetches one chapter's text over HTTP and maps the "chapter" object in the JSON to a
 * ChapterInfoBean, returned as a Single from one shared instance.
 */
package ts.novel.mfts.model.repository;

import org.json.JSONObject;

import io.reactivex.Single;
import okhttp3.Response;
import app.novel.reader.ApiConstants;
import ts.novel.mfts.model.bean.ChapterInfoBean;
import ts.novel.mfts.utils.HttpManager;

/**
 * 章节正文的网络请求
 */
public class ChapterRepository {
    private static final ChapterRepository INSTANCE = new ChapterRepository();

    public static ChapterRepository getInstance() {
        return INSTANCE;
    }

    public Single<ChapterInfoBean> getChapter(final String link) {
        // Nothing is sent until subscription; the blocking execute runs on the subscribing thread,
        // and errors go to the subscriber.
        return Single.fromCallable(() -> {
            try (Response response = HttpManager.getInstance().newCall(ApiConstants.chapterContentUrl(link)).execute()) {
                // The "chapter" object is required; without it getJSONObject throws and the Single
                // fails. Title, body and cpContent fall back to "" when absent.
                JSONObject chapter = new JSONObject(response.body().string()).getJSONObject("chapter");
                ChapterInfoBean info = new ChapterInfoBean();
                info.setTitle(chapter.optString("title"));
                info.setBody(chapter.optString("body"));
                info.setCpContent(chapter.optString("cpContent"));
                return info;
            }
        });
    }
}
