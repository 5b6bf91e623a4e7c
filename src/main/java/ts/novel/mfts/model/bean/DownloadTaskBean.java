/*
 * Mutable download-task state. A task fills either chapters for an audiobook range or bookChapters
 * for a whole novel; both start null, so code must check which one is set. status holds one of the
 * codes documented on the field.
 */
package ts.novel.mfts.model.bean;

import java.util.List;

/**
 * 下载任务：有声书的一段章节（chapters），或一本小说的全部章节（bookChapters）
 */
public class DownloadTaskBean {
    private String taskName;
    private String bookId;
    private List<ChapterBean> chapters;
    private List<BookChapterBean> bookChapters;
    /**
     * An int index, unlike the String lastChapter fields on the book beans.
     */
    private int lastChapter;
    /** 1 下载中，2 等待，3 暂停，4 出错，5 完成 */
    private int status;
    private int currentChapter;
    /**
     * Uses a long, so sizes above 2147483647 bytes still fit.
     */
    private long size;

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

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; a value outside 1 to 5 is stored unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
