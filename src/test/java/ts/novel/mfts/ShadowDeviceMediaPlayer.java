package ts.novel.mfts;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's MediaPlayer made to act as a device's does where the app relies on it: it has a
 * playback speed, before anything is loaded its duration and position read 0 instead of failing,
 * and preparing it with no data source throws.
 */
@Implements(MediaPlayer.class)
public class ShadowDeviceMediaPlayer extends ShadowMediaPlayer {
    /**
     * The speed starts at 1, so code that reads it before setting it sees normal playback.
     */
    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }

    @Implementation
    @Override
    protected void prepareAsync() {
        // Preparing before a data source is set throws, so a test that skips setDataSource fails
        // here.
        if (getState() == State.IDLE) {
            throw new IllegalStateException("prepareAsync called in state IDLE");
        }
        super.prepareAsync();
    }

    @Implementation
    @Override
    protected int getDuration() {
        // With no media info loaded yet, this returns 0 instead of failing, and so does the
        // position below.
        return getMediaInfo() == null ? 0 : super.getDuration();
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        return getMediaInfo() == null ? 0 : super.getCurrentPosition();
    }
}
