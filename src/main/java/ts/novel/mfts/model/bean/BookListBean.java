/*
 * Mutable holder for one book-list entry. The text fields start null and the two counts start at
 * 0, so a count of 0 cannot tell an empty list from a value that was never set.
 */
package ts.novel.mfts.model.bean;

/**
 * 推荐或书单中的一本小说
 */
public class BookListBean {
    private String _id;
    private String title;
    private String author;
    private String cover;
    /**
     * Plain int, so counts above 2147483647 cannot be stored.
     */
    private int bookCount;
    private String desc;
    private int collectorCount;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCollectorCount() {
        return collectorCount;
    }

    public void setCollectorCount(int collectorCount) {
        this.collectorCount = collectorCount;
    }
}
