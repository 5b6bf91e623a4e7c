/*
 * Shows a full-screen launch page and, on API 23 and above, asks for phone-state and storage
 * permissions. It then either hands its layout to an ad manager or waits a fixed delay before
 * opening MainActivity. initData fetches the AccountHelper instance and asks it for the ad
 * configuration; initView reads that same instance, so initData must run first. Every route to
 * MainActivity goes through delayHandler's message 1, sent by the timer, the ad-close callback or
 * an ad failure. The jumped flag makes sure MainActivity is started only once, however many
 * messages arrive.
 */
package ts.novel.mfts.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.utils.AccountHelper;
import ts.novel.mfts.utils.PreferenceHelper;

import zsjh.advertising.system.interfaces.AdSpreadListener;
import zsjh.advertising.system.interfaces.InitConfiguration;
import zsjh.advertising.system.manager.AdSpreadManager;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity implements AdSpreadListener {

    @BindView(R.id.splash_container)
    RelativeLayout spreadView;
    @BindView(R.id.skip_view)
    RelativeLayout skipView;

    /**
     * Set in the handler before MainActivity is started, so any later message 1 does nothing.
     */
    private boolean jumped = false;
    private AccountHelper adConfig;

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * activity, the main thread, and handleMessage runs there.
     */
    private Handler delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !jumped) {
                //跳转至 MainActivity
                jumped = true;
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // 1.全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // 2.初始化广告配置
        adConfig = AccountHelper.getInstance();
        // Requested here because initView reads the app ids and the ad type from this same
        // instance.
        adConfig.requestConfig();

        // 3.在子线程中执行耗时操作
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化 Multidex
                MultiDex.install(SplashActivity.this);
            }
        }).start();
    }

    @Override
    protected void initView() {
        super.initView();

        // 1.Activity被带到前台时直接销毁
        if((getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the screen closes at once
            // and skips both the ad setup and the permission check.
            finish();
            return;
        }

        // 2.隐藏跳过按钮
        skipView.setVisibility(View.GONE);

        // 3.配置广告初始化配置
        InitConfiguration
            .getInstance(this)
            .setPackageName("ts.novel.mfts")
            .setAppIcon(R.mipmap.ic_launcher)
            .setGdtAppID(adConfig.getGdtAppId())
            .setGdtNativeAdID(adConfig.getGdtNativeAdId())
            .initAdChannels(adConfig.getAdType());

        // 4.判断App动态权限
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 on, these permissions are granted at runtime, so the next page waits for
            // the check; below that level the page opens directly.
            checkAndRequestPermissions();
        } else {
            enterNextPage();
        }
    }

    /**
     * 进入下一个界面
     */
    private void enterNextPage() {
        // 获取配置信息
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Defaults to true when the key "isLaunchFrist" has never been stored. The first branch
        // also saves the current time under "instantTime" and initialises ad data before making
        // the same ad-or-timer choice as the else branch.
        Boolean isLaunchFirst = prefs.getBoolean("isLaunchFrist",true);
        if (isLaunchFirst) {
            // 保存开屏启动页进入即时时间
            prefs.putLong("instantTime",System.currentTimeMillis());
            // 初始化广告系统
            InitConfiguration.getInstance(this).initAdData();
            // With splash ads enabled, the ad manager gets this activity as its listener, along
            // with the container and skip views; the callbacks at the bottom of the class then
            // drive the jump.
            if (adConfig.isSplashAdEnabled()) {
                AdSpreadManager
                    .getInstance(SplashActivity.this)
                    .setSpreadConfigure(this,spreadView,skipView);
            } else {
                // Without splash ads, the skip view stays hidden and message 1 fires after 2800
                // ms, that is 2.8 seconds.
                InitConfiguration.getInstance(this).initAdData();
                skipView.setVisibility(View.GONE);
                // 由于没有广告，该页面只显示几秒钟广告宣传页
                delayHandler.sendEmptyMessageDelayed(1,2800);
            }
        } else {
            if (adConfig.isSplashAdEnabled()) {
                AdSpreadManager
                    .getInstance(SplashActivity.this)
                    .setSpreadConfigure(this,spreadView,skipView);
            } else {
                InitConfiguration.getInstance(this).initAdData();
                skipView.setVisibility(View.GONE);
                // 由于没有广告，该页面只显示几秒钟广告宣传页
                delayHandler.sendEmptyMessageDelayed(1,2800);
            }
        }
    }

    /***
     * 请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        // Marshmallow+ 权限申请
        List<String> permissionList = new ArrayList<>();
        // Each permission not yet granted is collected; if both are already granted, the list
        // stays empty and the next page opens at once.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] permissions = new String[permissionList.size()];
        if (permissions.length == 0) {
            // 权限都申请了，直接加载
            enterNextPage();
        } else {
            // 有权限没有通过，需要申请
            permissionList.toArray(permissions);
            // The request code 1024 comes back in onRequestPermissionsResult.
            requestPermissions(permissions, 1024);
        }
    }

    /***
     * 重写授权回调接口
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on to the next page whatever the request code or grant results are, so a denied
        // permission does not stop startup.
        enterNextPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending message 1, so a delayed jump cannot start MainActivity after this
        // screen is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Nothing happens when the ad appears; the jump waits for the ad to close or fail.
     */
    @Override
    public void onAdDisplay() {

    }

    /**
     * Closing the ad sends message 1 at once, with no delay.
     */
    @Override
    public void onAdClose() {
        // 直接进入到MainActivity
        delayHandler.sendEmptyMessage(1);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdFailed(String msg) {
        // On failure the jump waits the same 2800 ms as the no-ad path; jumped still prevents a
        // second start if a close callback also arrives.
        delayHandler.sendEmptyMessageDelayed(1,2800);
    }
}
