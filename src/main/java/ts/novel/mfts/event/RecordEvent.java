package ts.novel.mfts.event;

/**
 * 从空的收听历史发出的请求：type 1 去首页选书
 */
public class RecordEvent {
    /**
     * A fresh instance reads type 0 until setType runs, and the type can be changed at any time.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
