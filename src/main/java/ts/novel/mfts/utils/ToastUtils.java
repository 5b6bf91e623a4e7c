/*
 * Shows a short toast through the application context, so it can be called without an activity
 * reference.
 */
package ts.novel.mfts.utils;

import android.widget.Toast;

import app.novel.reader.App;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
