package ts.novel.mfts.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情
 */
public class BookDetailBean implements Parcelable {
    private String _id;
    private String title;
    private String cover;
    private String type;
    private String intro;
    private List<ChapterBean> chapters = new ArrayList<>();
    private List<RecommendBookBean> recommendBooks = new ArrayList<>();

    public BookDetailBean() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public String getBookId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<ChapterBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterBean> chapters) {
        this.chapters = chapters;
    }

    public List<RecommendBookBean> getRecommendBooks() {
        return recommendBooks;
    }

    public void setRecommendBooks(List<RecommendBookBean> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public CollectRecordBean getBookInfo() {
        return new CollectRecordBean(_id, title, cover);
    }

    public CollectRecordBean toBookRecord() {
        return getBookInfo();
    }

    protected BookDetailBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        cover = in.readString();
        type = in.readString();
        intro = in.readString();
        chapters = in.createTypedArrayList(ChapterBean.CREATOR);
        recommendBooks = in.createTypedArrayList(RecommendBookBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(type);
        dest.writeString(intro);
        dest.writeTypedList(chapters);
        dest.writeTypedList(recommendBooks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookDetailBean> CREATOR = new Creator<BookDetailBean>() {
        @Override
        public BookDetailBean createFromParcel(Parcel in) {
            return new BookDetailBean(in);
        }

        @Override
        public BookDetailBean[] newArray(int size) {
            return new BookDetailBean[size];
        }
    };
}
