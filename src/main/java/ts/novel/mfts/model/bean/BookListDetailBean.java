/*
 * Mutable holder for a book list's author, description and tags. setTags stores the list reference
 * as given, so later edits to the caller's list show through getTags, and tags stays null until
 * setTags runs.
 */
package ts.novel.mfts.model.bean;

import java.util.List;

/**
 * 一个书单：作者、简介与标签
 */
public class BookListDetailBean {
    private String _id;
    private AuthorBean author;
    private String desc;
    private List<String> tags;

    public void set_id(String _id) {
        this._id = _id;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
