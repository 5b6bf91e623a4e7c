/*
 * Shelf model for one novel, local txt files included, with its chapter list and flags for update,
 * local and pinned state. The parcel carries every field except isCheck and bookChapters, in a
 * fixed order. After a round trip isCheck is false and bookChapters is the empty list from its
 * field initializer.
 */
package ts.novel.mfts.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架上的一本小说（本地导入的 txt 也是一本，其 id 为文件路径）
 */
public class CollBookBean implements Parcelable {
    /**
     * For a local book this holds the file path, so importing the same path twice gives the same
     * id.
     */
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private String lastChapter;
    /**
     * Kept as a String; nothing here parses or compares it as a time.
     */
    private String lastRead;
    private int chaptersCount;
    private boolean isUpdate;
    private boolean isLocal;
    private boolean isTop;
    /** 批量管理里是否勾选，不保存 */
    private boolean isCheck;
    /**
     * Starts empty under both constructors; setBookChapters can replace it with any list, null
     * included.
     */
    private List<BookChapterBean> bookChapters = new ArrayList<>();

    public CollBookBean() {
    }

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

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The getter is named getIsTop, not isTop, to pair with setIsTop.
     */
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }

    /**
     * Reads in the same order writeToParcel writes. Reordering only one side puts values into the
     * wrong fields; for example, title would receive the author.
     */
    protected CollBookBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        author = in.readString();
        shortIntro = in.readString();
        cover = in.readString();
        lastChapter = in.readString();
        lastRead = in.readString();
        chaptersCount = in.readInt();
        // Three flag bytes follow the int, in the order isUpdate, isLocal, isTop; any nonzero byte
        // reads as true.
        isUpdate = in.readByte() != 0;
        isLocal = in.readByte() != 0;
        isTop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(shortIntro);
        dest.writeString(cover);
        dest.writeString(lastChapter);
        dest.writeString(lastRead);
        dest.writeInt(chaptersCount);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild shelf books and typed arrays from a
     * parcel.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
