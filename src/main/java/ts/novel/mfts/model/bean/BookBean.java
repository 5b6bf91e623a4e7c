/*
 * Mutable holder for one audiobook in a category list. Every field is a String that stays null
 * until its setter runs, and nothing here validates or links the values, so any field a caller
 * skipped reads back as null.
 */
package ts.novel.mfts.model.bean;

/**
 * 分类列表中的一本有声书
 */
public class BookBean {
    private String bookId;
    private String title;
    private String cover;
    private String author;
    private String intro;
    /**
     * Kept as free text; nothing in this class parses or checks it.
     */
    private String status;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
