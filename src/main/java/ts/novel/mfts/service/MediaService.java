/*
 * Holds one MediaPlayer for the service's whole lifetime and hands it to bound clients through
 * MediaBinder, a new instance of which onBind returns on each bind. Clients call load with a path,
 * which resets the player, prepares it asynchronously and starts playback once it is prepared.
 * play, pause, seekTo, setSpeed and the getters then act on that same player, and stop stops and
 * releases it.
 */
package ts.novel.mfts.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.IOException;

import ts.novel.mfts.utils.ToastUtils;

public class MediaService extends Service {
    /**
     * Created along with the service; every binder method reads and writes this one instance.
     */
    public MediaPlayer player = new MediaPlayer();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MediaBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class MediaBinder extends Binder {
        public void play(){
            player.start();
        }
        public void pause(){
            player.pause();
        }
        public void load(String path){
            // reset returns the player to its idle state, so a new data source can be set even
            // while a previous track is loaded or playing.
            player.reset();
            try {
                player.setDataSource(path);
            } catch (IOException e) {
                // Without a data source the player cannot be prepared
                e.printStackTrace();
                return;
            }
            ToastUtils.show("正在努力加载");
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, so playback begins only from the prepared listener
            // below.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    player.start();
                }
            });

        }
        public boolean isPlaying(){
            return player.isPlaying();
        }
        public void stop(){
            if (player != null) {
                player.stop();
                player.release();
            }
        }

        public int getDuration(){
            return player.getDuration();
        }
        public int getCurrentPosition(){
            return  player.getCurrentPosition();
        }
        public void seekTo(int msec){
            player.seekTo(msec);
        }

        public void setSpeed(float speed) {
            // Playback params need API 23 (Android 6.0); older systems only get a toast.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (player.isPlaying()) {
                    player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                } else {
                    player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                    // Changing the params can start playback, so a player that was not playing is
                    // paused again.
                    player.pause();
                }
            } else {
                ToastUtils.show("Android6.0以下系统不支持调速功能");
            }
        }

    }

}
