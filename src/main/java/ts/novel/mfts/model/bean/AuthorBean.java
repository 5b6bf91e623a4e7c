/*
 * Plain mutable holder for a book list's author. Each field starts null until its setter runs, so
 * code that reads the avatar or nickname must allow for null.
 */
package ts.novel.mfts.model.bean;

/**
 * 书单的作者
 */
public class AuthorBean {
    private String _id;
    private String avatar;
    private String nickname;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
