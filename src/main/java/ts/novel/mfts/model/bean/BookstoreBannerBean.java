/*
 * Mutable holder for one banner slide; every field starts null until its setter runs.
 */
package ts.novel.mfts.model.bean;

/**
 * 书城轮播图的一页：图片、链接（书的 id）与标题
 */
public class BookstoreBannerBean {
    private String id;
    private String cover;
    /**
     * Carries a book id, separate from the slide's own id field.
     */
    private String link;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
