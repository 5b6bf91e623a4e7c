/*
 * Immutable record of a downloaded audiobook. The constructor fixes the chapters value as an int
 * count, and the other three fields are Strings.
 */
package ts.novel.mfts.model.bean;

/**
 * 已下载的有声书
 */
public class DownloadRecordBean {
    private String bookId;
    private String title;
    private String cover;
    private int chapters;

    public DownloadRecordBean(String bookId, String title, String cover, int chapters) {
        this.bookId = bookId;
        this.title = title;
        this.cover = cover;
        this.chapters = chapters;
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

    public int getChapters() {
        return chapters;
    }
}
