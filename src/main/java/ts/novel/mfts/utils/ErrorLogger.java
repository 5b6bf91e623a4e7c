/*
 * Writes a throwable with its stack trace to the Android error log under the tag ErrorLogger.
 */
package ts.novel.mfts.utils;

import android.util.Log;

/**
 * 记录错误
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", "error", throwable);
    }
}
