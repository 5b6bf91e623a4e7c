package ts.novel.mfts.model.bean;

import java.util.List;

/**
 * 批量下载任务：一本书的一段章节
 */
public class DownloadTaskBean {
    private String taskName;
    private String bookId;
    private List<ChapterBean> chapters;
    private int lastChapter;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }
}
