/*
 * Mutable holder for a pinned book. lastReadTime is kept as a String rather than a time type, and
 * position reads 0 until setPosition runs.
 */
package ts.novel.mfts.model.bean;

/**
 * 置顶的书：书的 id、置顶时间与位置
 */
public class BookShelfTopBookInfoBean {
    private String id;
    private String lastReadTime;
    private int position;

    public void setId(String id) {
        this.id = id;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
