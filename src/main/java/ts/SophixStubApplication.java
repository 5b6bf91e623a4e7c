/*
 * Process entry point for the hot-fix library: the runtime starts this class first, and
 * @SophixEntry names App as the application it delegates to afterwards. attachBaseContext, the
 * earliest callback, configures and initializes the patch manager, and onCreate later asks it to
 * query for and load a new patch. That order ensures the manager is initialized before any patch
 * request is made.
 */
package ts;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

import app.novel.reader.App;
import app.novel.reader.BuildConfig;

/**
 * sophix入口类
 * 用于初始化sophix，SophixEntry中设为原先的Application类。
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    /**
     * 此处SophixEntry指定真正的Application，并且保证RealApplicationStub类名不被混淆。
     */
    @Keep
    @SophixEntry(App.class)
    static class RealApplicationStub {}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        //设置tag
        List<String> tags = new ArrayList<>();
        // Tags must be set before initialize runs later in this method.
        tags.add("test");
        SophixManager.getInstance().setTags(tags);

        // Used when the installed package's version name cannot be read; the lookup exception is
        // ignored.
        String appVersion = "1.2";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(BuildConfig.DEBUG)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 1: 补丁加载成功, 12: 补丁预加载成功，需重启生效
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                            Log.e("TAG","------表明补丁加载成功-----");
                        } else if (code == 12) {
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");

                        }else{
                            // Codes other than 1 and 12 are only logged; nothing else happens
                            // here.
                            Log.e("TAG","-----其它错误信息------"+code);
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 查询并加载新补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
