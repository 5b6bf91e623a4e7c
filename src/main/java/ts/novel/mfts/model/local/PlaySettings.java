/*
 * Keeps the playback speed and a stop timer in shared preferences through PreferenceHelper, using
 * one lazily made instance. Speed is stored as an integer percentage, and the timer as an on/off
 * flag plus a value.
 */
package ts.novel.mfts.model.local;

import ts.novel.mfts.utils.PreferenceHelper;

/**
 * 播放设置：倍速与定时停止
 */
public class PlaySettings {
    private static final String KEY_SPEED = "play_speed";
    private static final String KEY_TIMING_ENABLED = "play_timing_enabled";
    private static final String KEY_TIMING_VALUE = "play_timing_value";
    /**
     * Made on the first getInstance call, without locking.
     */
    private static PlaySettings instance;
    private final PreferenceHelper prefs = PreferenceHelper.getInstance();

    public static PlaySettings getInstance() {
        if (instance == null) {
            instance = new PlaySettings();
        }
        return instance;
    }

    public float getSpeed() {
        // The default of 100 gives a speed of 1.0.
        return prefs.getInt(KEY_SPEED, 100) / 100f;
    }

    public void setSpeed(float speed) {
        // Rounds to a whole percent: 1.25 is stored as 125, and 1.234 as 123, which getSpeed then
        // returns as 1.23.
        prefs.putInt(KEY_SPEED, Math.round(speed * 100));
    }

    public boolean isTimingEnabled() {
        return prefs.getBoolean(KEY_TIMING_ENABLED, false);
    }

    public void setTimingEnabled(boolean enabled) {
        prefs.putBoolean(KEY_TIMING_ENABLED, enabled);
    }

    /**
     * 定时的值：按时间停止时为分钟数，按章节停止时为章节数
     */
    public int getTimingValue() {
        // Returns 0 when no value has been set.
        return prefs.getInt(KEY_TIMING_VALUE, 0);
    }

    public void setTimingValue(int value) {
        prefs.putInt(KEY_TIMING_VALUE, value);
    }
}
