package ts.novel.mfts.model.bean;

/**
 * Holds only jumpId, which stays 0 until set. Posted on RxBus2 to ask the novel home for a page.
 */
public class TaskJumpBean {
    int jumpId;

    /**
     * getId and setId read and write jumpId, despite the differing names.
     */
    public int getId() {
        return jumpId;
    }

    public void setId(int jumpId) {
        this.jumpId = jumpId;
    }
}
