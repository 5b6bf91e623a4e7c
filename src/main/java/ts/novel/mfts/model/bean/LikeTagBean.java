/*
 * Mutable group of tag strings under a name; setTags stores the list reference, and tags stays
 * null until setTags runs.
 */
package ts.novel.mfts.model.bean;

import java.util.List;

/**
 * 书单的一组标签
 */
public class LikeTagBean {
    private String name;
    private List<String> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
