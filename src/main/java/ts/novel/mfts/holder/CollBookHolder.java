/*
 * Wraps one CollBookBean in a public, mutable field set by the constructor.
 */
package ts.novel.mfts.holder;

import ts.novel.mfts.model.bean.CollBookBean;

public class CollBookHolder {
    public CollBookBean book;

    public CollBookHolder(CollBookBean book) {
        this.book = book;
    }
}
