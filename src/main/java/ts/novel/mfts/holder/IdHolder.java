/*
 * Wraps one id string in a public field set by the constructor.
 */
package ts.novel.mfts.holder;

public class IdHolder {
    public String id;
    public IdHolder(String id){
        this.id = id;
    }
}
