/*
 * Immutable id, title and cover of a collected audiobook, set once in the constructor; ChapterBean
 * and BookDetailBean both build it.
 */
package ts.novel.mfts.model.bean;

/**
 * 收藏的有声书
 */
public class CollectRecordBean {
    private String bookId;
    private String title;
    private String cover;

    public CollectRecordBean(String bookId, String title, String cover) {
        this.bookId = bookId;
        this.title = title;
        this.cover = cover;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
