/*
 * Downloads one APK at a time through the system DownloadManager and then opens the installer for
 * it. startDownLoad enqueues a Wi-Fi-only request, marks the queue as busy and starts a one-second
 * Timer that calls queryProgress. That poll clears the busy mark on success, failure or an empty
 * result, and posts to the handler, which shows a toast and, after success, calls install. A
 * BootReceiver registered when the request is enqueued reports the next package-added broadcast to
 * the listener and then unregisters itself. Context, download id, timer, path and busy mark are
 * static, so every instance shares one in-flight download.
 */
package zsjh.advertising.system.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadUtils {
    /*
   检测wifi状态的返回值
    */
    public static final int WIFI_CONNECTED = 1;
    public static final int WIFI_CONNECT_FAILED = 2;
    public static final int WIFI_CONNECTING = 3;
    private static Context mContext;
    private static int mWifiStatus;
    /**
     * Used only as a busy flag: its single key is present while a download is in flight, and that
     * is what makes a second startDownLoad refuse.
     */
    private static Map<String, String> mTitleList = new HashMap<>();
    protected static String packageName;
    /**
     * DownloadManager id of the current download; each poll looks up only this id.
     */
    private static long id;
    private static String mTitle;
    private static Timer timer;
    private static TimerTask timerTask;
    private static DownloadManager.Query query;
    private static DownloadManager downloadManager;
    private final String TAG = "DownloadUtils";
    /**
     * Created with no Looper, so it binds to the thread that builds this object; the Timer thread
     * posts here so the toasts and the installer start on that thread instead of the timer's.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
                install(downloadPath);
            }
            if (msg.what == 2) {
                Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Non-null while registered; the receiver resets it itself so the next startDownLoad registers
     * a fresh one.
     */
    private BootReceiver mReceiver;
    private OnDownloadListener mDownloadListener;

    /*
    带有Context参数的构造函数
     */
    public DownloadUtils(Context context, String pkgName) {
        mContext = context;
        packageName = pkgName;
    }

    /**
     * @param name  程序名
     * @param htmUrl 程序apk下载地址
     * @description 加入下载队列，下载成功后启动安装
     */
    public void startDownLoad(String name, String htmUrl) {
        mWifiStatus = isWifiContected(mContext);
        // A download is already in flight, so nothing is enqueued; the toast asks for Wi-Fi if it
        // is missing, and otherwise asks the user to wait.
        if (mTitleList.get("下载队列") != null) {
            if (mWifiStatus != WIFI_CONNECTED) {
                Toast.makeText(mContext, "请先链接无线网络", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "队列已有下载应用，请先等待下载完成", Toast.LENGTH_LONG).show();
            }
            return;
        }
        mTitle = "下载" + name;
        // Timer and task are recreated for each download because a cancelled Timer cannot be
        // scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                queryProgress();
            }
        };
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(htmUrl));
        down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        // Rebuilds the path DownloadManager will write to, e.g. name "demo" gives the public
        // Downloads folder plus demo.apk; the handler later passes this path to install.
        downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + name + ".apk";
        // An older file of that name would make DownloadManager save under another name
        new File(downloadPath).delete();
        // Wi-Fi only, so without Wi-Fi the request just waits in the queue, which is why the toast
        // below says it was queued rather than started.
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        down.allowScanningByMediaScanner();
        down.setTitle(mTitle);
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        down.setMimeType("application/vnd.android.package-archive");
        // enqueue returns at once; progress is known only through the polling task.
        id = downloadManager.enqueue(down);
        //注册广播，监听安装，收到后注销
        if (mReceiver == null) {
            // Registered before the download finishes so the install that follows is caught; the
            // null check above avoids registering twice on one instance.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            mReceiver = new BootReceiver();
            mContext.registerReceiver(mReceiver, filter);
        }
        if (mWifiStatus != WIFI_CONNECTED) {
            Toast.makeText(mContext, name + "成功加入下载队列", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "开始" + mTitle, Toast.LENGTH_LONG).show();
        }
        // The busy mark is set only after the request is enqueued, and polling then starts at once
        // and repeats every 1000 ms.
        mTitleList.put("下载队列", mTitle);
        timer.schedule(timerTask, 0, 1000);
    }
    /**
     * @description 定时器定时更新下载进度
     */

    private void queryProgress() {
        // Does nothing until startDownLoad has set downloadManager.
        if (downloadManager != null) {
            boolean isDownloadFinished = false;
            query = new DownloadManager.Query();
            Cursor c = downloadManager.query(query.setFilterById(id));
            // A null cursor skips every branch below, so the timer keeps running and tries again a
            // second later.
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                // Success stops polling and frees the queue, then calls the listener on this Timer
                // thread; message 1 makes the handler toast and install.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    timer.cancel();
                    mTitleList.remove("下载队列");
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadSuccess();
                    }
                    handler.sendEmptyMessage(1);
                }
                // Failure frees the queue and sends message 2, which only shows a toast; the
                // listener is not told.
                if (status == DownloadManager.STATUS_FAILED) {
                    timer.cancel();
                    mTitleList.remove("下载队列");
                    handler.sendEmptyMessage(2);
                }
            } else {
                // No row for the id means DownloadManager no longer knows this download, so
                // polling stops and the busy mark is cleared.
                isDownloadFinished = true;
            }
            if (c != null) {
                c.close();
                if (isDownloadFinished) {
                    timer.cancel();
                    mTitleList.clear();
                }
            }
        }
    }

    /**
     * Set by startDownLoad and read by the handler on success; like the other static state it is
     * shared by all instances.
     */
    private static String downloadPath;

    /**
     * @param fileName 下载好的apk路径
     * @description 启动安装
     */
    private void install(String fileName) {
        File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, packageName + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // FLAG_ACTIVITY_NEW_TASK is set above because mContext need not be an Activity.
        mContext.startActivity(intent);
    }

    @SuppressLint("MissingPermission")
    public static int isWifiContected(Context context) {
        // This starting value is replaced in every branch below.
        int status = WIFI_CONNECTED;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the detailed state counts: obtaining an IP address or connecting both give 3,
        // connected gives 1, and any other state, e.g. DISCONNECTED, gives 2.
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            status = WIFI_CONNECTING;// 正在请求IP地址
        } else if (mWifi.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
            status = WIFI_CONNECTING; // 正在验证身份信息
        } else if (mWifi.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            status = WIFI_CONNECTED; // 验证成功并已经连接
        } else {
            status = WIFI_CONNECT_FAILED; // 连接错误
        }
        return status;
    }

    /**
     * Holds a single listener, replaced on each call; onDownloadSuccess runs on the Timer thread
     * and onInstallSuccess runs in the receiver.
     */
    public void setDownloadListener(OnDownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onInstallSuccess(String packeageName);
    }
    /**
     * 监听应用安装
     */

    public class BootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any package-added broadcast counts, not only the downloaded APK, and only the first
            // one after registration is reported.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // The data string keeps its scheme, e.g. package:com.example.app, and is passed on
                // as it is.
                String packageName = intent.getDataString();
                if (mDownloadListener != null) {
                    mDownloadListener.onInstallSuccess(packageName);
                }
                // Unregisters after one event so later installs are not reported; the next
                // startDownLoad registers again.
                mContext.unregisterReceiver(this);
                mReceiver = null;
            }
        }
    }
}
