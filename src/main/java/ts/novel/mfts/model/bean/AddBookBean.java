package ts.novel.mfts.model.bean;

/**
 * Holds only jumpId, which stays 0 until set.
 */
public class AddBookBean {
    int jumpId;

    public int getJumpId() {
        return jumpId;
    }

    public void setJumpId(int jumpId) {
        this.jumpId = jumpId;
    }
}
