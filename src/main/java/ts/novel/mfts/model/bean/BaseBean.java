/*
 * Holds one public boolean, ok, inherited by each wrapper class shown.
 */
package ts.novel.mfts.model.bean;

public class BaseBean {
    public boolean ok;
}
