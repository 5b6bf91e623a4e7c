/*
 * Immutable holder of one download status code; the constructor sets it once and getStatus returns
 * it unchanged.
 */
package ts.novel.mfts.event;

/**
 * 下载任务的状态：1 一个章节已下载完成
 */
public class DownloadEvent {
    private final int status;

    public DownloadEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
