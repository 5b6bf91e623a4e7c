/*
 * Immutable pair of a numeric id and a name for an audiobook category, both fixed in the
 * constructor.
 */
package ts.novel.mfts.model.bean;

/**
 * 有声书的一个分类
 */
public class ClassifyBean {
    private int id;
    private String name;

    public ClassifyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
