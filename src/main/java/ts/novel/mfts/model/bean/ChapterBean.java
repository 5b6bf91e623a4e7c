/*
 * Audiobook chapter model that carries its book's id, title and cover alongside its own index,
 * title and play url, so one chapter is enough to build a history or collect record. The selected
 * flag travels through the parcel together with the data fields. Parcelable lets a chapter, or the
 * chapter list inside BookDetailBean, move between Android components.
 */
package ts.novel.mfts.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有声书的一个章节（含播放地址）
 */
public class ChapterBean implements Parcelable {
    private String bookId;
    private String bookTitle;
    private String cover;
    /**
     * Position of the chapter within its book; toHistoryRecord copies it into chapterIndex.
     */
    private int index;
    private String title;
    private String url;
    private boolean selected;

    public ChapterBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Builds a new record on every call. progress is not set, so it starts at 0, and the record's
     * title is the book title; the chapter's own title and url are dropped.
     */
    public HistoryRecordBean toHistoryRecord() {
        HistoryRecordBean record = new HistoryRecordBean();
        record.setBookId(bookId);
        record.setTitle(bookTitle);
        record.setCover(cover);
        record.setChapterIndex(index);
        return record;
    }

    /**
     * Uses bookTitle, not the chapter title, so every chapter of one book yields a record with the
     * same values.
     */
    public CollectRecordBean toCollectRecord() {
        return new CollectRecordBean(bookId, bookTitle, cover);
    }

    protected ChapterBean(Parcel in) {
        bookId = in.readString();
        bookTitle = in.readString();
        cover = in.readString();
        index = in.readInt();
        title = in.readString();
        url = in.readString();
        // writeToParcel writes 1 for true and 0 for false; any nonzero byte reads as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookTitle);
        dest.writeString(cover);
        dest.writeInt(index);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChapterBean> CREATOR = new Creator<ChapterBean>() {
        @Override
        public ChapterBean createFromParcel(Parcel in) {
            return new ChapterBean(in);
        }

        @Override
        public ChapterBean[] newArray(int size) {
            return new ChapterBean[size];
        }
    };
}
