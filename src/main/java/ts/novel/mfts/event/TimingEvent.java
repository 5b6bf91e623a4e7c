/*
 * Immutable timer-mode code: the constructor fixes it and getType returns it unchanged.
 */
package ts.novel.mfts.event;

/**
 * 定时停止的设置已改变：type 1 按时间，type 2 按章节
 */
public class TimingEvent {
    private final int type;

    public TimingEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
