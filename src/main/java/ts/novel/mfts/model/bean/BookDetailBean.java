/*
 * Detail model serving both audiobooks (chapters, recommendBooks) and novels (author, counts,
 * score strings). Three getters expose _id and two expose title under different names, so code
 * written for either kind of book reads the same fields. getCollBookBean and getBookInfo project
 * the detail into shelf and collect-record models. The parcel carries only _id, title, cover,
 * type, intro and the two lists; every novel field comes back at its default (null, 0 or false)
 * after a round trip.
 */
package ts.novel.mfts.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情：有声书（章节、推荐）与小说（作者、字数、评分…）共用
 */
public class BookDetailBean implements Parcelable {
    private String _id;
    private String title;
    private String cover;
    private String type;
    private String intro;
    /**
     * Starts empty, so a bean built with the no-arg constructor returns a list rather than null;
     * setChapters and the parcel constructor replace it.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Has no setter in this class, so apart from the parcel constructor its contents change only
     * through the list that getRecommendBooks returns.
     */
    private List<RecommendBookBean> recommendBooks = new ArrayList<>();
    private String author;
    private String longIntro;
    private String majorCate;
    private String minorCate;
    private String lastChapter;
    private int chaptersCount;
    private int wordCount;
    private int serializeWordCount;
    private boolean forbidForFreeApp;
    private boolean allowMonthly;
    private boolean allowVoucher;
    private boolean allowBeanVoucher;
    private boolean hasCp;
    /**
     * Stored as text, like socre and scoreCount; parse these before comparing them numerically.
     */
    private String retentionRatio;
    private String socre;
    private String scoreCount;

    public BookDetailBean() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Same value as get_id.
     */
    public String getId() {
        return _id;
    }

    /**
     * A third name for _id, matching the bookId naming used by the audiobook beans.
     */
    public String getBookId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same value as getTitle.
     */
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLongIntro() {
        return longIntro;
    }

    public void setLongIntro(String longIntro) {
        this.longIntro = longIntro;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getSerializeWordCount() {
        return serializeWordCount;
    }

    public void setSerializeWordCount(int serializeWordCount) {
        this.serializeWordCount = serializeWordCount;
    }

    public boolean isForbidForFreeApp() {
        return forbidForFreeApp;
    }

    public void setForbidForFreeApp(boolean forbidForFreeApp) {
        this.forbidForFreeApp = forbidForFreeApp;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        this.allowMonthly = allowMonthly;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public void setAllowBeanVoucher(boolean allowBeanVoucher) {
        this.allowBeanVoucher = allowBeanVoucher;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public String getRetentionRatio() {
        return retentionRatio;
    }

    public void setRetentionRatio(String retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public String getSocre() {
        return socre;
    }

    public void setSocre(String socre) {
        this.socre = socre;
    }

    public String getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(String scoreCount) {
        this.scoreCount = scoreCount;
    }

    /**
     * 小说加入书架时保存的信息
     */
    public CollBookBean getCollBookBean() {
        // Fields not copied keep CollBookBean's defaults: lastRead stays null, the update, local
        // and top flags stay false, and bookChapters stays an empty list.
        CollBookBean book = new CollBookBean();
        book.set_id(_id);
        book.setTitle(title);
        book.setAuthor(author);
        book.setCover(cover);
        // The shelf's short intro comes from longIntro, not intro, so a detail with only intro set
        // yields a null shortIntro.
        book.setShortIntro(longIntro);
        book.setLastChapter(lastChapter);
        book.setChaptersCount(chaptersCount);
        return book;
    }

    /**
     * Builds a new CollectRecordBean from _id, title and cover on every call; later changes to
     * this detail do not reach records already built.
     */
    public CollectRecordBean getBookInfo() {
        return new CollectRecordBean(_id, title, cover);
    }

    /**
     * Returns the same values as getBookInfo.
     */
    public CollectRecordBean toBookRecord() {
        return getBookInfo();
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * read. Field initializers run first, and the two list reads then replace those empty lists.
     */
    protected BookDetailBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        cover = in.readString();
        type = in.readString();
        intro = in.readString();
        // ChapterBean.CREATOR rebuilds each element, so ChapterBean's own read and write order
        // must also match.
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
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild beans and
     * typed arrays from a parcel.
     */
    public static final Creator<BookDetailBean> CREATOR = new Creator<BookDetailBean>() {
        @Override
        public BookDetailBean createFromParcel(Parcel in) {
            return new BookDetailBean(in);
        }

        @Override
        public BookDetailBean[] newArray(int size) {
            // The new array holds nulls, to be filled by the caller.
            return new BookDetailBean[size];
        }
    };
}
