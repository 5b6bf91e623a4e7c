/*
 * Mutable holder for one search hit: _id, title, author, cover, short intro and last chapter, all
 * Strings that start null. Its fields line up with CollBookBean's, so a hit maps onto a shelf book
 * field for field through the setters, with shortIntro going to shortIntro and lastChapter to
 * lastChapter.
 */
package ts.novel.mfts.model.bean;

/**
 * 搜索结果中的一本书
 */
public class SearchBookBean {
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private String lastChapter;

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

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }
}
