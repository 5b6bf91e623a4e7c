/*
 * Pairs a CollBookBean with a checked flag; the constructor sets both public, mutable fields.
 */
package ts.novel.mfts.holder;

import ts.novel.mfts.model.bean.CollBookBean;

public class CollBookToggle {
    public boolean checked;
    public CollBookBean book;

    public CollBookToggle(boolean checked, CollBookBean book) {
        this.checked = checked;
        this.book = book;
    }
}
