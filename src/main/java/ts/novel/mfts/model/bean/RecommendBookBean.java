/*
 * Audiobook recommendation model holding id, title, cover and type strings, all null until set. It
 * implements Parcelable so the recommendBooks list inside BookDetailBean can go into a parcel, and
 * it writes and reads its four fields in the same fixed order.
 */
package ts.novel.mfts.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐的有声书
 */
public class RecommendBookBean implements Parcelable {
    private String bookId;
    private String title;
    private String cover;
    private String type;

    public RecommendBookBean() {
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The order must stay bookId, title, cover, type, matching writeToParcel; swapping two reads
     * would put the cover value into title.
     */
    protected RecommendBookBean(Parcel in) {
        bookId = in.readString();
        title = in.readString();
        cover = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BookDetailBean's createTypedArrayList uses this to rebuild each recommendation.
     */
    public static final Creator<RecommendBookBean> CREATOR = new Creator<RecommendBookBean>() {
        @Override
        public RecommendBookBean createFromParcel(Parcel in) {
            return new RecommendBookBean(in);
        }

        @Override
        public RecommendBookBean[] newArray(int size) {
            return new RecommendBookBean[size];
        }
    };
}
