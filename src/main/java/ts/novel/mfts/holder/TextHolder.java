/*
 * Wraps one text string in a public field set by the constructor.
 */
package ts.novel.mfts.holder;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
