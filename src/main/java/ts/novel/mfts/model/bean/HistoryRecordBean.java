/*
 * Mutable listening record for one book, holding the last chapterIndex and a progress value.
 * getBookName returns the same title as getTitle. ChapterBean.toHistoryRecord fills every field
 * except progress, which stays 0 until setProgress runs.
 */
package ts.novel.mfts.model.bean;

/**
 * 收听记录：一本书最后收听的章节与进度
 */
public class HistoryRecordBean {
    private String bookId;
    private String title;
    private String cover;
    private int chapterIndex;
    private int progress;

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

    public String getBookName() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
