/*
 * Data holder for one book entry. It combines grouping fields (alias, nodeId, order,
 * bookTypeTitle, bookTypeId) with book fields (title, author, intro, categories, cover, ratings,
 * followers, retention, word count). Every String getter returns "" for null, and every setter
 * stores its argument unchanged, so no call order is needed and no getter returns null.
 */
package ts.novel.mfts.model.bean;

public class BookstoreBooksBean {
    private String alias;
    private String nodeId;
    /**
     * order is an int, so an unset order reads 0 and cannot be told apart from an explicit 0.
     */
    private int order;
    private String bookid;
    private String bookTypeTitle;
    private String bookTypeId;
    private String booktitle;
    private String author;
    private String shortIntro;
    private String majorCate;
    private String minorCate;
    private String cover;
    /**
     * Counts, scores and ratios from here down are held as Strings, so an unset value reads "" and
     * sorting or summing them needs parsing first, with "" handled.
     */
    private String ratingCount;
    private String ratingScore;
    private String latelyFollower;
    private String retentionRatio;
    /**
     * wordCount is a String here, while BookLikeDetialBean keeps bookWordcount as an int, so
     * moving a value between the two requires parsing.
     */
    private String wordCount;

    public String getAlias() {
        return alias == null ? "" : alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNodeId() {
        return nodeId == null ? "" : nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getBookid() {
        // An unset bookid reads as "", so two entries with no id compare equal by id.
        return bookid == null ? "" : bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookTypeTitle() {
        return bookTypeTitle == null ? "" : bookTypeTitle;
    }

    public void setBookTypeTitle(String bookTypeTitle) {
        this.bookTypeTitle = bookTypeTitle;
    }

    public String getBookTypeId() {
        return bookTypeId == null ? "" : bookTypeId;
    }

    public void setBookTypeId(String bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    public String getBooktitle() {
        return booktitle == null ? "" : booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro == null ? "" : shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getMajorCate() {
        return majorCate == null ? "" : majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getMinorCate() {
        return minorCate == null ? "" : minorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRatingCount() {
        return ratingCount == null ? "" : ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getRatingScore() {
        return ratingScore == null ? "" : ratingScore;
    }

    public void setRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getLatelyFollower() {
        return latelyFollower == null ? "" : latelyFollower;
    }

    public void setLatelyFollower(String latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public String getRetentionRatio() {
        return retentionRatio == null ? "" : retentionRatio;
    }

    public void setRetentionRatio(String retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public String getWordCount() {
        return wordCount == null ? "" : wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }
}
