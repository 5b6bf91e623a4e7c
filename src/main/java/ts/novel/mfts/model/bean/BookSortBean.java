/*
 * Mutable holder for one novel category. Text fields start null and bookCount starts at 0 until
 * set.
 */
package ts.novel.mfts.model.bean;

/**
 * 小说的一个分类：名称、书数、所属频道（male/female/press）与封面
 */
public class BookSortBean {
    private String name;
    private int bookCount;
    /**
     * Free text; nothing here limits it to the three channel values.
     */
    private String type;
    private String bookCover;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }
}
