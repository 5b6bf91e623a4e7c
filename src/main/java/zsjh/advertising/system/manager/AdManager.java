/*
 * Loads ad entries from a remote ad service and from a native-ad SDK into static per-slot lists
 * that every subclass instance shares. It reports whether the remote load worked to a registered
 * splash listener through a Handler. The constructor captures the application context, picks a
 * device identifier and subscribes to download events on the bus. init() then starts both loads.
 * Subclasses choose an entry by weight with produceAd, open it with enterAd or downloadApp, and
 * send view and download events through report and reportLuoMi. Because the lists and the listener
 * are static, a later instance or load replaces what earlier ones saw.
 */
package zsjh.advertising.system.manager;

import app.novel.reader.RxBus2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.event.DownloadMessage;
import zsjh.advertising.system.model.AdInfoBean;
import zsjh.advertising.system.utils.DownloadUtils;
import zsjh.advertising.system.utils.EncryptionAES;
import zsjh.advertising.system.utils.NetUtils;

public abstract class AdManager {

    private final String TAG = "AdManager";
    /**
     * Static, so all instances read the same data; the remote response clears and refills the
     * first four lists, and the SDK callback refills mGDTAdList.
     */
    protected static List<AdInfoBean> mSpreadAdList = new ArrayList<>();
    protected static List<AdInfoBean> mBannerAdList = new ArrayList<>();
    protected static List<AdInfoBean> mFeedAdList = new ArrayList<>();
    protected static List<AdInfoBean> mBookCoverAdList = new ArrayList<>();
    protected static List<AdInfoBean> mGDTAdList = new ArrayList<>();
    /**
     * Set by the constructor to the application context, so it can outlive the activity that built
     * a subclass.
     */
    protected static Context mContext;
    protected static String packageName;
    protected static String IMEI;
    protected static String GDT_APP_ID;
    protected static String GDT_NATIVE_AD_ID;
    protected static int mAdChannels;
    private DownloadUtils mDownload;
    protected static int appIcon;
    /**
     * Holds the download-end report template of the most recent downloadApp call; its listener
     * reads it when the download finishes.
     */
    String mEndUrl;
    protected CompositeDisposable mDisposable;
    protected static NativeAD nativeAD;
    protected NetUtils netUtils;
    /**
     * Static, so setting it from any instance replaces the listener for all of them.
     */
    protected static OnSpreadListener mSpreadListener;

    protected void setSpreadListener(final OnSpreadListener mSpreadListener) {
        AdManager.mSpreadListener = mSpreadListener;
    }

    protected interface OnSpreadListener {
        void onRequestSuccess();

        void onRequestFail();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the instance. OkHttp
     * callbacks post message 1 (success) or 2 (failure) here, so the listener runs on that thread
     * and not on a network thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checked on the main thread: the splash sets it just after the request starts
            if (mSpreadListener == null) {
                return;
            }
            if (msg.what == 1) {
                mSpreadListener.onRequestSuccess();
            }
            if (msg.what == 2) {
                mSpreadListener.onRequestFail();
            }
        }
    };

    /**
     * Starts the SDK load (when configured) and the remote load. The remote result is reported to
     * mSpreadListener through the handler; the SDK load reports nothing.
     */
    protected void init() {

        // GDT_APP_ID must be set before init is called, since a null value throws here. The SDK
        // load is skipped unless the id has more than eight characters.
        if (GDT_APP_ID.length() > 8) {
            nativeAD = new NativeAD(
                    mContext,
                    GDT_APP_ID,
                    GDT_NATIVE_AD_ID,
                    new NativeAD.NativeAdListener() {

                        @Override
                        public void onADLoaded(List<NativeADDataRef> list) {
                            // Each delivered batch replaces the previous one. Ad ids are the
                            // positions 0..n-1 within the batch, and the SDK object is kept on the
                            // bean for later use.
                            mGDTAdList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                NativeADDataRef nad = list.get(i);
                                AdInfoBean ad = new AdInfoBean();
                                ad.setAdId(i);
                                ad.setAdImgPath(nad.getImgUrl());
                                ad.setAdAppLogo(nad.getIconUrl());
                                ad.setAdBrief(nad.getTitle());
                                ad.setAdSummary(nad.getDesc());
                                ad.setmGdt(nad);
                                mGDTAdList.add(ad);
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                        }

                        @Override
                        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                        }

                        @Override
                        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                        }
                    });

            // Requests up to ten native ads; results arrive in onADLoaded.
            nativeAD.loadAD(10);
        }

        netUtils
                .doGet(
                        "https://api.adsystem.example/zsjh/getAndroidAdSystemAppAd?packageName=" + packageName, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                handler.sendEmptyMessage(2);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String body = response.body().string();
                                try {
                                    // The body is AES-encrypted. A decrypt error, malformed JSON
                                    // or a missing "message" key is caught below and reported as
                                    // failure.
                                    JSONObject jsonObject = new JSONObject(EncryptionAES.Decrypt(body));
                                    String message = jsonObject.getString("message");
                                    if (message.equals("success")) {
                                        // The lists are cleared only after a "success" message, so
                                        // a failed refresh keeps the previous entries.
                                        mSpreadAdList.clear();
                                        mBannerAdList.clear();
                                        mFeedAdList.clear();
                                        mBookCoverAdList.clear();
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            // AdType is read with getInt, which throws if the key
                                            // is missing. That ends the loop, reports failure, and
                                            // leaves the lists holding only the entries parsed so
                                            // far. The other fields use opt* getters, which yield
                                            // 0 or an empty string when absent.
                                            int type = object.getInt("AdType");
                                            AdInfoBean adInfo = new AdInfoBean();
                                            adInfo.setMasterAppPackageName(packageName);
                                            adInfo.setAdId(object.optInt("AdId"));
                                            adInfo.setWeight(object.optInt("Weight"));
                                            adInfo.setAdAppPackageName(object.optString("AdAppPackageName"));
                                            adInfo.setDownloadUrl(object.optString("DownloadUrl"));
                                            adInfo.setAdType(type);
                                            adInfo.setAdPicName(object.optString("AdPicName"));
                                            adInfo.setAdImgPath(object.optString("AdImgPath"));
                                            adInfo.setAdAppName(object.optString("AdAppName"));
                                            adInfo.setAdAppLogo(object.optString("AdAppLogo"));
                                            adInfo.setAdBrief(object.optString("AppBrief"));
                                            adInfo.setAdSummary(object.optString("AppSummary"));
                                            adInfo.setAdImgWidth(object.optInt("Width"));
                                            adInfo.setAdImgHeight(object.optInt("Height"));
                                            // Each slot accepts two type codes, for example 1 or
                                            // 11 for a banner. Any other code, such as 4, builds a
                                            // bean that is then dropped.
                                            switch (type) {
                                                case 0:
                                                case 10:
                                                    mSpreadAdList.add(adInfo);
                                                    break;
                                                case 1:
                                                case 11:
                                                    mBannerAdList.add(adInfo);
                                                    break;
                                                case 2:
                                                case 12:
                                                    mFeedAdList.add(adInfo);
                                                    Log.e("111", adInfo.getAdAppLogo());
                                                    break;
                                                case 3:
                                                case 13:
                                                    mBookCoverAdList.add(adInfo);
                                                    break;
                                            }
                                        }
                                        // Success is sent even when the result array is empty and
                                        // every list ends up empty.
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        handler.sendEmptyMessage(2);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }

                            }
                        }
                );
    }

    /**
     * Posts one view or download event for an ad. Each field is AES-encrypted before sending.
     */
    protected void report(int adType, int adId) {
        Map<String, String> map = new HashMap<>();
        // If encryption throws, the map keeps only the entries added before the failure, and the
        // post still goes out.
        try {
            map.put("type", EncryptionAES.Encrypt(String.valueOf(adType)));
            map.put("masterapp", EncryptionAES.Encrypt(packageName));
            map.put("adid", EncryptionAES.Encrypt(String.valueOf(adId)));
            map.put("imei", EncryptionAES.Encrypt(IMEI));
        } catch (Exception e) {
            e.printStackTrace();
        }
        netUtils.doPost(
                "http://api.adsystem.example/zsjh/PushAndroidAdDownloadAndView",
                map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply content is ignored. Reading the body consumes and closes the
                        // response.
                        response.body().string();
                    }
                });
    }

    protected void enterAd(String url) {
        WebAdActivity.startActivity(mContext, url);
    }

    /**
     * packageName must be set before construction, because DownloadUtils is built from it here.
     * The bus subscription lives in mDisposable until that composite is disposed.
     */
    @SuppressLint("MissingPermission")
    protected AdManager(Context context) {
        mContext = context.getApplicationContext();
        mDownload = new DownloadUtils(mContext, packageName);
        netUtils = NetUtils.getInstance();
        // Before API 23 there are no runtime permissions, so the telephony id is read directly.
        // From API 29, or when READ_PHONE_STATE is not granted, ANDROID_ID is used instead.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 29 || mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                IMEI = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                IMEI = telephonyManager.getDeviceId();
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
        }
        // For each DownloadMessage, the start-report URL is sent with {dev_time} set to the
        // current Unix time in seconds. The app download then starts with an empty id and the
        // message's end and install report templates.
        addDisposable(RxBus2.getInstance().observeType(DownloadMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            String startUrl = data.getDownloadStartReport();
            startUrl = startUrl.replace("{dev_time}", System.currentTimeMillis() / 1000 + "");
            reportLuoMi(startUrl);
            downloadApp("", data.getDownloadUrl(), data.getDownloadEndReport(), data.getAppInstallReport());
        }));
    }

    String mInstallUrl;

    /**
     * Download without any report callbacks; the listener set by the four-argument overload, if
     * any, stays in place.
     */
    protected void downloadApp(String id, String url) {
        mDownload.startDownLoad(id, url);
    }

    /**
     * The templates are stored in fields, and the listener is replaced on every call. A later call
     * therefore decides which URLs any running download reports.
     */
    protected void downloadApp(String id, String url, String downloadEndReport, String appInstallReport) {
        mEndUrl = downloadEndReport;
        mInstallUrl = appInstallReport;
        mDownload.startDownLoad(id, url);
        mDownload.setDownloadListener(new DownloadUtils.OnDownloadListener() {
            @Override
            public void onInstallSuccess(String packageName) {
                // Fills {packageName} with the installed package and {dev_time} with seconds since
                // the epoch, then sends the install report.
                mInstallUrl = mInstallUrl.replace("{packageName}", packageName);
                mInstallUrl = mInstallUrl.replace("{dev_time}", "" + System.currentTimeMillis() / 1000);
                reportLuoMi(mInstallUrl);
            }

            @Override
            public void onDownloadSuccess() {
                mEndUrl = mEndUrl.replace("{dev_time}", "" + System.currentTimeMillis() / 1000);
                reportLuoMi(mEndUrl);
            }
        });
    }

    // Picks an index by weight against a random roll in [0, 100); falls back to 0.
    protected int produceAd(List<AdInfoBean> list) {
        int weight = 0;
        // The roll is an integer from 0 to 99.
        int random = (int) (Math.random() * 100);
        for (int i = 0; i < list.size(); i++) {
            weight += list.get(i).getWeight();
            if (random >= weight - list.get(i).getWeight() && random < weight) {
                return i;
            }
        }
        return 0;
    }

    protected void reportLuoMi(String url) {
        // Re-reads the singleton, so the report works even if netUtils was replaced elsewhere.
        netUtils = NetUtils.getInstance();
        // Fire-and-forget GET; failures are ignored and the response body is only logged.
        netUtils.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("ReportLuoMi", response.body()
                        .string());
            }
        });
    }

    /**
     * Both dimensions are in pixels, taken from the current display metrics of the application
     * context.
     */
    protected int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    protected int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    protected static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Created lazily, so the first added subscription allocates the composite.
     */
    protected void addDisposable(Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }
}
