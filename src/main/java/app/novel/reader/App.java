/*
 * Application class that sets up process-wide state at startup; SophixStubApplication names it as
 * its real application through @SophixEntry. onCreate stores the static context returned by
 * getAppContext, routes Glide image loads through HttpManager's shared OkHttp client, and starts
 * analytics with the key and channel from ApiConstants. initSophix configures the hot-fix manager
 * and sends each patch-load message to logListener when one is set, otherwise buffering it in
 * pendingLog.
 */
package app.novel.reader;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;

import ts.novel.mfts.utils.HttpManager;
import ts.novel.mfts.utils.PreferenceHelper;

public class App extends Application {
    /**
     * Assigned only in onCreate, so getAppContext returns null if called before onCreate has run.
     */
    private static Context appContext;
    private PreferenceHelper helper;
    private final String appTag = "myApplication";
    /**
     * logListener and pendingLog are static and shared; while no listener is set, each patch
     * message is appended to pendingLog after a newline, so the first buffered entry starts with a
     * blank line.
     */
    public static LogListener logListener = null;
    public static StringBuilder pendingLog = new StringBuilder();
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    //初始化热修复
    private void initSophix() {
        // Fallback used when the package lookup throws; the exception is swallowed so
        // initialization still proceeds.
        String appVersion = "1.2";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_PRIVATE_KEY")
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        String msg = "Mode:" + mode + " Code:" + code + " Info:" + info + " HandlePatchVersion:" + handlePatchVersion;
                        if (logListener != null) {
                            logListener.log(msg);
                        } else {
                            pendingLog.append("\n").append(msg);
                        }
                        Log.d("1111","code:"+code);
                        // Code 1 means the patch loaded; code 12 means it needs a restart and
                        // shows a Toast; any other code is logged as an error.
                        if (code == 1) {
                            // 表明补丁加载成功
                            Log.i(appTag, "sophix load patch success!");
                            Log.e("TAG","------表明补丁加载成功-----");
                        } else if (code == 12) {
                            // 表明新补丁生效需要重启
                            Toast.makeText(App.getAppContext(),"我们已经更新至最新应用，请重新启动进行体验",Toast.LENGTH_LONG).show();
                            Log.i(appTag, "sophix preload patch success. restart app to make effect.");

                        } else {
                            Log.e("TAG","-----其它错误信息------"+code);
                        }
                    }
                }).initialize();
    }

    //友盟配置初始化
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything called later in onCreate can already use getAppContext.
        appContext=this;
        helper=PreferenceHelper.getInstance();
        // Images are fetched through the app's own OkHttp client, like every other request
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpManager.getInstance().getClient()));
        // Reads UMENG_APP_KEY and CHANNEL from ApiConstants; the device type is fixed to phone.
        UMConfigure.init(this, ApiConstants.UMENG_APP_KEY,
                ApiConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setLogEnabled(true);

    }

    public interface LogListener {
        void log(String msg);
    }


    public static Context getAppContext(){
        return appContext;
    }


}
