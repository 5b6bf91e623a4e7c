/*
 * Holds one chapter for the reader. The book id, chapter id, link and title are fixed at
 * construction. content stays null until setContent stores the text.
 */
package ts.novel.mfts.widget.page;

/**
 * 阅读器中的一章：目录信息，正文为已读到的内容（没有时为 null）
 */
public class PageChapter {
    private String bookId;
    private String id;
    private String link;
    private String title;
    private String content;

    public PageChapter(String bookId, String id, String link, String title) {
        this.bookId = bookId;
        this.id = id;
        this.link = link;
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
