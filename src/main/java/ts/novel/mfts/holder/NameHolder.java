/*
 * Wraps one title string in a public field set by the constructor.
 */
package ts.novel.mfts.holder;

public class NameHolder {
    public String title;

    public NameHolder(String title) {
        this.title = title;
    }
}
