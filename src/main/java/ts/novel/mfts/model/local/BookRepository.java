package ts.novel.mfts.model.local;

import android.content.Context;

/**
 * 书架存储：与 ChapterCache 是同一个存储，getInstance 返回的就是 ChapterCache
 */
public class BookRepository extends ChapterCache {

    /**
     * Private, so only code inside BookRepository can construct one.
     */
    private BookRepository(Context context) {
        super(context);
    }
}
