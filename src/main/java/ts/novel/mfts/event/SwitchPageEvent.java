package ts.novel.mfts.event;

/**
 * 请求主界面切换页面：type 1 回到首页
 */
public class SwitchPageEvent {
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
