/*
 * Mutable list-row model for one novel, reused across ranking, store and author-works lists. All
 * text fields start null and isAD starts false, so a row reads as a book unless setAD(true) marks
 * it as an ad slot.
 */
package ts.novel.mfts.model.bean;

/**
 * 书籍列表（排行、书城、作者作品）中的一本小说
 */
public class BookCommListBean {
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    /**
     * The two category levels are stored independently; nothing here keeps minorCate consistent
     * with majorCate.
     */
    private String majorCate;
    private String minorCate;
    private String lastChapter;
    /**
     * Follower count kept as the raw string, so convert it before any arithmetic or sorting: as
     * text, "9" sorts after "10".
     */
    private String latelyFollower;
    private String gender;
    /**
     * Primitive, so a row that never calls setAD reads as false.
     */
    private boolean isAD;
    private String nodeId;
    private String nodeTitle;

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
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

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getMinorCate() {
        return minorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public String getLatelyFollower() {
        return latelyFollower;
    }

    public void setLatelyFollower(String latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 是否是插在列表中的广告
     */
    public boolean isAD() {
        return isAD;
    }

    /**
     * The parameter is named AD and the field isAD, so the plain assignment needs no this prefix.
     */
    public void setAD(boolean AD) {
        isAD = AD;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }
}
