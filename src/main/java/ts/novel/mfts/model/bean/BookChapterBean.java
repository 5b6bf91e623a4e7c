/*
 * Mutable holder for one table-of-contents entry, tying a chapter id and link to its book through
 * bookId.
 */
package ts.novel.mfts.model.bean;

/**
 * 小说目录中的一章
 */
public class BookChapterBean {
    private String id;
    /**
     * Links the chapter back to its book; nothing here checks that it matches the CollBookBean
     * whose list holds the chapter.
     */
    private String bookId;
    private String link;
    private String title;
    /**
     * Primitive flag, so it is false until setUnreadble(true) runs.
     */
    private boolean unreadble;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }
}
