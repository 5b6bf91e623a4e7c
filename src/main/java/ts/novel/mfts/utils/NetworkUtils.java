/*
 * Answers connectivity questions about ConnectivityManager's active network: whether one exists
 * and is available, whether it is connected, and whether it is Wi-Fi. A missing active network
 * counts as no network in every check.
 */
package ts.novel.mfts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.novel.reader.App;

/**
 * The type Network helper.
 */
public class NetworkUtils {
    //使用NetworkInfo获取
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the callers
        // below treat as offline.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 是否有网络状态
     *
     * @return the boolean
     */
    public static boolean isNetworkAvailable() {

        NetworkInfo activeNetInfo = getActiveNetworkInfo();
        // isAvailable only says that connectivity is possible, so this can be true while a
        // connection is still being set up; isNetworkConnected requires an established connection.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 网络链接状态
     *
     * @return the boolean
     */
    public static boolean isNetworkConnected() {

        NetworkInfo activeNetInfo = getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    //判断当前是否为WIFI连接
    public static boolean isWifi(Context mContext) {
        // Unlike the other methods, this uses the caller's Context instead of the application
        // context.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //没网
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
            return false; }
        // Only TYPE_WIFI counts, so mobile or ethernet networks return false.
        if (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
