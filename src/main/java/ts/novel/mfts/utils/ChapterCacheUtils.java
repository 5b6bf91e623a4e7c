/*
 * Answers whether a book's chapter, identified by key, is held in the local chapter cache, by
 * asking the ChapterCache singleton.
 */
package ts.novel.mfts.utils;

import ts.novel.mfts.model.local.ChapterCache;

/**
 * 章节是否已缓存
 */
public class ChapterCacheUtils {

    public static boolean isCached(String bookId, String key) {
        return ChapterCache.getInstance().isChapterCached(bookId, key);
    }
}
