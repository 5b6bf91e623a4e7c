/*
 * Delivers one callback on the main thread after a set number of minutes. start posts a single
 * Runnable to a main-looper Handler and cancel removes it. The listener is read only when the
 * delay ends, so it can be set or replaced at any time before then.
 */
package ts.novel.mfts.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 定时停止播放：到时后在主线程通知
 */
public class SleepTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millis;
    private OnTimerFinishedListener listener;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimerFinished();
            }
        }
    };

    public interface OnTimerFinishedListener {
        void onTimerFinished();
    }

    public SleepTimer(Context context, int minutes) {
        // Long arithmetic avoids int overflow; 30 minutes gives 1,800,000 ms.
        millis = minutes * 60_000L;
    }

    public void setOnTimerFinishedListener(OnTimerFinishedListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Each call posts one more copy of the same Runnable; cancel removes every pending copy at
        // once.
        handler.postDelayed(finish, millis);
    }

    public void cancel() {
        handler.removeCallbacks(finish);
    }
}
