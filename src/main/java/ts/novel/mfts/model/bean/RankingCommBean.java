/*
 * Mutable holder for one ranking list. books is a String array stored and returned by reference,
 * so editing the array returned by getBooks changes this bean; nothing here fixes its length.
 */
package ts.novel.mfts.model.bean;

/**
 * 一个排行榜：名称、封面与前三本书的书名
 */
public class RankingCommBean {
    private String id;
    private String title;
    private String picture;
    private String[] books;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String[] getBooks() {
        return books;
    }

    public void setBooks(String[] books) {
        this.books = books;
    }
}
