/*
 * Mutable holder for one chapter's text, with body and cpContent kept as two independent strings
 * that both start null; nothing here chooses which one to show.
 */
package ts.novel.mfts.model.bean;

/**
 * 一章的正文
 */
public class ChapterInfoBean {
    private String title;
    private String body;
    private String cpContent;
    private int source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCpContent() {
        return cpContent;
    }

    public void setCpContent(String cpContent) {
        this.cpContent = cpContent;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
