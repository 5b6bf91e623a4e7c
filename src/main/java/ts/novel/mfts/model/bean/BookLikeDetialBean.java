/*
 * Plain data holder that pairs the fields of a book list (title, author, description, tags,
 * creation value) with the fields of one book (title, author, intro, cover, categories). Setters
 * store values exactly as given, null included. Every String getter turns null into an empty
 * string, and getTagslist turns null into a new empty list, so readers need no null checks. No
 * method depends on another, and no order of calls is required.
 */
package ts.novel.mfts.model.bean;

import java.util.ArrayList;
import java.util.List;

public class BookLikeDetialBean {
    private String booklistId;
    private String comment;
    /**
     * bookWordcount is a primitive, so when unset it reads 0 rather than empty, unlike text fields
     * such as bookRetentionRatio.
     */
    private int bookWordcount;
    private String booklistTitle;
    private String booklistAuthorID;
    private String booklistAuthorName;
    private String boklistAuthorAvatar;
    private String listdes;
    private String gender;
    private String created;
    /**
     * listTags is a single String while tagslist is a list, and nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private String listTags;
    private List<String> tagslist;
    private String bookId;
    private String bookCat;
    private String bookTItle;
    private String bookAuthor;
    private String bookLongintro;
    private String bookCover;
    private String bookmajorCate;
    private String bookminorCate;
    private String bookAllowMonthly;
    private String bookRetentionRatio;

    public String getComment() {
        // Null maps to "" here and in every String getter below, so an unset value and an empty
        // one read the same.
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        // Stores null as given; the conversion to "" happens in the getter, not here.
        this.comment = comment;
    }

    public int getBookWordcount() {
        return bookWordcount;
    }

    public void setBookWordcount(int bookWordcount) {
        this.bookWordcount = bookWordcount;
    }

    public String getBooklistId() {
        return booklistId == null ? "" : booklistId;
    }

    public void setBooklistId(String booklistId) {
        this.booklistId = booklistId;
    }

    public String getBooklistTitle() {
        return booklistTitle == null ? "" : booklistTitle;
    }

    public void setBooklistTitle(String booklistTitle) {
        this.booklistTitle = booklistTitle;
    }

    public String getBooklistAuthorID() {
        return booklistAuthorID == null ? "" : booklistAuthorID;
    }

    public void setBooklistAuthorID(String booklistAuthorID) {
        this.booklistAuthorID = booklistAuthorID;
    }

    public String getBooklistAuthorName() {
        return booklistAuthorName == null ? "" : booklistAuthorName;
    }

    public void setBooklistAuthorName(String booklistAuthorName) {
        this.booklistAuthorName = booklistAuthorName;
    }

    public String getBoklistAuthorAvatar() {
        return boklistAuthorAvatar == null ? "" : boklistAuthorAvatar;
    }

    public void setBoklistAuthorAvatar(String boklistAuthorAvatar) {
        this.boklistAuthorAvatar = boklistAuthorAvatar;
    }

    public String getListdes() {
        return listdes == null ? "" : listdes;
    }

    public void setListdes(String listdes) {
        this.listdes = listdes;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreated() {
        return created == null ? "" : created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getListTags() {
        return listTags == null ? "" : listTags;
    }

    public void setListTags(String listTags) {
        this.listTags = listTags;
    }

    public List<String> getTagslist() {
        // When tagslist is null, a fresh list is returned and not stored, so adding to it changes
        // nothing here. A non-null list is returned itself, so later calls see changes made to it.
        return tagslist == null ? new ArrayList<>() : tagslist;
    }

    public void setTagslist(List<String> tagslist) {
        // Keeps the caller's list reference as is; passing null makes each later getTagslist call
        // build a new empty list.
        this.tagslist = tagslist;
    }

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookCat() {
        return bookCat == null ? "" : bookCat;
    }

    public void setBookCat(String bookCat) {
        this.bookCat = bookCat;
    }

    public String getBookTItle() {
        return bookTItle == null ? "" : bookTItle;
    }

    public void setBookTItle(String bookTItle) {
        this.bookTItle = bookTItle;
    }

    public String getBookAuthor() {
        return bookAuthor == null ? "" : bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookLongintro() {
        return bookLongintro == null ? "" : bookLongintro;
    }

    public void setBookLongintro(String bookLongintro) {
        this.bookLongintro = bookLongintro;
    }

    public String getBookCover() {
        return bookCover == null ? "" : bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getBookmajorCate() {
        return bookmajorCate == null ? "" : bookmajorCate;
    }

    public void setBookmajorCate(String bookmajorCate) {
        this.bookmajorCate = bookmajorCate;
    }

    public String getBookminorCate() {
        return bookminorCate == null ? "" : bookminorCate;
    }

    public void setBookminorCate(String bookminorCate) {
        this.bookminorCate = bookminorCate;
    }

    public String getBookAllowMonthly() {
        return bookAllowMonthly == null ? "" : bookAllowMonthly;
    }

    public void setBookAllowMonthly(String bookAllowMonthly) {
        this.bookAllowMonthly = bookAllowMonthly;
    }

    public String getBookRetentionRatio() {
        // The ratio is held as text, so callers that parse it as a number must handle the ""
        // returned when it is unset.
        return bookRetentionRatio == null ? "" : bookRetentionRatio;
    }

    public void setBookRetentionRatio(String bookRetentionRatio) {
        this.bookRetentionRatio = bookRetentionRatio;
    }
}
