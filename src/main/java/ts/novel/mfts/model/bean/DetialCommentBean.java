/*
 * Mutable holder for one hot comment on a book detail page: book id, rating, title, content and
 * the commenter's id, cover and nickname. Every field is a String that starts null, rating
 * included, so parse it before doing any numeric comparison.
 */
package ts.novel.mfts.model.bean;

/**
 * 书籍详情页的一条热评
 */
public class DetialCommentBean {
    private String boookId;
    private String rating;
    private String content;
    private String title;
    private String userID;
    private String userCover;
    private String nickname;

    public void setBoookId(String boookId) {
        this.boookId = boookId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
