/*
 * Fetches a remote configuration asynchronously, decrypts and parses it on the OkHttp callback
 * thread, and splits the results between two stores. Most ad switches and ad ids go into
 * PreferenceHelper. The alert, traffic-guide, review and per-channel version settings live only in
 * static fields. The query methods read those stores, and most ad checks need two things: a stored
 * switch equal to 1, and a "XiaoMiMarket" entry in the channel version map that lists "1.2". Until
 * a response has been parsed, the static-only settings keep their empty defaults, so the checks
 * that depend on them answer false.
 */
package ts.novel.mfts.utils;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import dornebex.example.mylibrary.util.EncryptionAES;

/**
 * Online parameter request and management
 */
public class AccountHelper {
    private final String TAG = "OnlineParameterRequest";
    private HttpManager httpClient;
    private PreferenceHelper prefs;
    private String bookshelfNotice;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AccountHelper instance;
    /**
     * These hold the results of splitting the config strings on "|", and each stays null until a
     * response gets far enough to assign it.
     */
    private static String[] alertChannels, alertConfigChannels, reviewChannels;
    /**
     * The empty-string defaults make the equals("1") and emptiness checks answer false before any
     * response has been parsed.
     */
    private static String alertText = "", alertChannelConfig = "", channelVersion = "",
            trafficGuide = "", reviewSwitch = "", reviewChannelConfig = "";
    /**
     * Maps a channel name to its "|"-separated version list from the ad-channel array. Entries are
     * only added or replaced here, so a channel missing from a later response keeps its earlier
     * versions.
     */
    private static Map<String, String> channelVersions = new HashMap<>();

    private AccountHelper() {
        httpClient = HttpManager.getInstance();
        prefs = PreferenceHelper.getInstance();
    }

    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    /**
     * convenient way to request online params
     */
    public void requestConfig() {
        String domain = "https://api.example/config/ts.novel.mfts";
        // get only enqueues the request, so requestConfig returns at once and the fields below are
        // filled later on an OkHttp worker thread.
        httpClient.get(domain, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string once; the decrypted text must contain a "data"
                // object or the catch below skips everything.
                String body = response.body().string();
                // Any exception aborts the remaining steps. Values already written keep their new
                // contents and the rest keep their previous ones, so a broken ad-channel array
                // still leaves the earlier ad switches applied.
                try {
                    String json = EncryptionAES.Decrypt(body);
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    Log.d("1111","data:"+json);
                    //Bookshelf bubble parameter
                    bookshelfNotice = data.optString("书架顶部通知栏").trim();
                    prefs.putString("BookshelfNotice", bookshelfNotice);
                    Log.d("1111","1111adtype:2222");

                    /**
                     * Ad display parameters
                     * 导量：0代表关闭（默认）1代表开启
                     */
                    trafficGuide = data.optString("导量设置").trim();
                    // The ad settings arrive as a JSON string inside data and are parsed a second
                    // time; a missing key yields "", which makes the JSONObject constructor throw
                    // and skips every later step.
                    JSONObject adSettings = new JSONObject(data.optString("广告设置"));
                    Log.d("1111","1111adtype:3333");

                    // optInt gives 0 for a missing key, which every enabled check treats as off.
                    prefs.putInt("AdType", adSettings.optInt("adType"));
                    prefs.putInt("SplashAD", adSettings.optInt("splashAd"));
                    prefs.putInt("bookstoreAD", adSettings.optInt("kbookstore"));
                    prefs.putInt("bookListAD", adSettings.optInt("kbookList"));
                    prefs.putInt("bookdetailAD", adSettings.optInt("kbookdetail"));
                    prefs.putInt("bookShelfAD", adSettings.optInt("kbookshelf"));
                    prefs.putInt("bookbannerAD", adSettings.optInt("kbookbanner"));
                    prefs.putInt("readBottomAD", adSettings.optInt("readbottom"));
                    prefs.putInt("readPageAD", adSettings.optInt("readpage"));
                    prefs.putInt("rankBookListAD", adSettings.optInt("krankbooklist"));
                    Log.d("1111","1111adtype:"+adSettings.optInt("adType"));

                    //Pop-up window and custom channel package
                    alertText = data.optString("弹窗开").trim();
                    // The value is written and read back, so alertText matches what getAlertText
                    // returns later.
                    prefs.putString("ALERT",alertText);
                    alertText = prefs.getString("ALERT");
                    alertChannelConfig = data.optString("开启弹窗渠道").trim();
                    // For example, "a|b|c" splits into three entries, the shape
                    // hasValidAlertChannels requires.
                    alertChannels = alertText.split("\\|");
                    alertConfigChannels = alertChannelConfig.split("\\|");

                    //Point click parameters
                    JSONObject gdtParams = new JSONObject(data.optString("广点通参数"));
                    prefs.putString("GDT_APP_ID", gdtParams.optString("appId"));
                    prefs.putString("GDT_NATIVE_AD_ID", gdtParams.optString("nativeId"));

                    //Share button parameters
                    prefs.putInt("ShareBtn", data.optInt("ShareBtn"));

                    /**
                     * Third-party operating system review switch
                     *任阅审核：0代表关闭（默认）1代表开启
                     */
                    reviewSwitch = data.optString("开启任阅审核").trim();
                    reviewChannelConfig = data.optString("任阅审核渠道").trim();
                    // For example, "XiaoMiMarket|other" makes isReviewChannelEnabled true once the
                    // switch is "1".
                    reviewChannels = reviewChannelConfig.split("\\|");

                    //Advertising channel package
                    JSONArray channelSetting = new JSONArray(data.optString("广告渠道"));

                    for (int i = 0; i < channelSetting.length(); i++) {
                        JSONObject entry = channelSetting.optJSONObject(i);
                        String channel = entry.optString("channel").trim();
                        channelVersion = entry.optString("version").trim();
                        channelVersions.put(channel, channelVersion);
                    }

                    //Reward video
                    prefs.putInt("Reward_Video", data.optInt("开始阅读"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断小米市场渠道的版本配置中是否包含1.2
     * @return boolean
     */
    private boolean isXiaoMiMarketListed() {
        // Finds the "XiaoMiMarket" entry and splits its versions on "|", answering true only for
        // an exact "1.2" element. For example, "1.1|1.2" gives true. "1.1| 1.2" gives false
        // because elements are not trimmed, and "1.20" gives false.
        boolean isListed = false;
        for (Map.Entry<String, String> entry : channelVersions.entrySet()) {
            if(entry.getKey().equals("XiaoMiMarket")) {
                String[] versions = entry.getValue().split("\\|");
                if(versions.length > 0) {
                    for (int i = 0; i < versions.length; i++) {
                        if("1.2".equals(versions[i])) {
                            isListed = true;
                        }
                    }
                }
            }
        }
        return isListed;
    }

    /**
     * check if it is a reviewed channel
     *
     * @return boolean
     */
    public boolean isReviewChannelEnabled() {
        boolean isReviewChannel = false;
        // Both the switch must be exactly "1" and the review channel list must contain an exact
        // "XiaoMiMarket" element.
        if (reviewSwitch.equals("1") && reviewChannels != null && reviewChannels.length > 0) {
            for (int i = 0; i < reviewChannels.length; i++) {
                if ("XiaoMiMarket".equals(reviewChannels[i])) {
                    isReviewChannel = true;
                }
            }
        }
        return isReviewChannel;
    }

    /**
     * 激励视频是否显示，1显示/0不显示
     *
     * @return the boolean
     */
    public boolean isRewardVideoEnabled() {
        boolean isIndicated = false;
        // A key that was never stored reads as 0, so the reward video stays off until a response
        // sets it.
        if (prefs.getInt("Reward_Video", 0) == 1) {
            isIndicated = isXiaoMiMarketListed();
        }
        return isIndicated;
    }

    /**
     * 导量设置：1开启，0关闭
     */
    public Boolean isTrafficGuideEnabled() {
        // trafficGuide is not persisted, so after a restart this stays false until requestConfig
        // has parsed a response.
        if (trafficGuide.equals("1")) {
            return isXiaoMiMarketListed();
        }
        return false;
    }

    /**
     * Gets ad type.
     *
     * @return the ad type
     */
    public int getAdType() {
        int type = 0;
        // Only stored values 1 and 2 pass through; any other value, such as 3 or a missing key,
        // gives 0.
        if (prefs.getInt("AdType", 0) == 1) {
            type = 1;
        }
        if (prefs.getInt("AdType", 0) == 2) {
            type = 2;
        }
        return type;
    }

    /**
     * 是否显示开屏广告
     */
    public Boolean isSplashAdEnabled() {
        Boolean isSplashAd = false;
        if (prefs.getInt("SplashAD", 0) == 1) {
            isSplashAd = isXiaoMiMarketListed();
        }
        return isSplashAd;
    }

    /**
     * 是否显示 书架原生广告
     */
    public Boolean isBookShelfAdEnabled() {
        Boolean isBookShelfAd = false;
        if (prefs.getInt("bookShelfAD", 0) == 1) {
            isBookShelfAd = isXiaoMiMarketListed();
        }
        return isBookShelfAd;
    }

    /**
     * 是否显示 书架banner广告
     */
    public Boolean isBookBannerAdEnabled() {
        Boolean isBookBannerAd = false;
        if (prefs.getInt("bookbannerAD", 0) == 1) {
            isBookBannerAd = isXiaoMiMarketListed();
        }
        return isBookBannerAd;
    }

    /**
     * 是否显示 阅读页底部原生广告
     */
    public Boolean isReadBottomAdEnabled() {
        Boolean isReadBottomAd = false;
        if (prefs.getInt("readBottomAD", 0) == 1) {
            isReadBottomAd = isXiaoMiMarketListed();
        }
        return isReadBottomAd;
    }

    /**
     * 是否显示 阅读页广告
     */
    public Boolean isReadPageAdEnabled() {
        Boolean isReadPageAd = false;
        if (prefs.getInt("readPageAD", 0) == 1) {
            isReadPageAd = isXiaoMiMarketListed();
        }
        return isReadPageAd;
    }

    /**
     * 是否显示 书城广告
     */
    public Boolean isBookstoreAdEnabled() {
        Boolean isBookstoreAd = false;
        if (prefs.getInt("bookstoreAD", 0) == 1) {
            // Unlike its neighbours, this flag does not consult the channel version map, so the
            // stored switch alone decides.
            isBookstoreAd = true;
        }
        return isBookstoreAd;
    }

    /**
     * 是否显示 底部小说书单原生广告
     */
    public Boolean isBookListAdEnabled() {
        Boolean isBookListAd = false;
        if (prefs.getInt("bookListAD", 0) == 1) {
            isBookListAd = isXiaoMiMarketListed();
        }
        return isBookListAd;
    }

    /**
     * 是否显示 排行原生广告
     */
    public Boolean isRankBookListAdEnabled() {
        Boolean isBookRankAd = false;
        if (prefs.getInt("rankBookListAD", 0) == 1) {
            isBookRankAd = isXiaoMiMarketListed();
        }
        return isBookRankAd;
    }

    /**
     * 是否显示底部小说详情广告
     */
    public Boolean isBookDetailAdEnabled() {
        boolean isIndicated = false;
        if (prefs.getInt("bookdetailAD", 0) == 1) {
            // Unlike the other ad checks, the detail ad tests the popup-channel list instead of
            // the version map: it needs the switch at 1 and an exact "XiaoMiMarket" element there.
            if (alertConfigChannels != null && alertConfigChannels.length > 0) {
                for (int i = 0; i < alertConfigChannels.length; i++) {
                    if ("XiaoMiMarket".equals(alertConfigChannels[i])) {
                        isIndicated = true;
                    }
                }
            }
        }
        return isIndicated;
    }

    /**
     * shared
     * 是否显示分享按钮
     */
    public Boolean isShareBtnEnabled() {
        if (prefs.getInt("ShareBtn", 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否开启弹窗功能 true 开启
     */
    public boolean isAlertEnabled() {
        // A non-empty alert text is required before the channel version map is consulted.
        if (alertText != null && !"".equals(alertText)) {
            return isXiaoMiMarketListed();
        } else {
            return false;
        }
    }

    /**
     * check if alert channels size is three
     *
     * @return boolean
     */
    public boolean hasValidAlertChannels() {
        boolean isValid = false;
        // For example, "a|b|c" passes. "a|b|" fails because split drops the trailing empty string
        // and leaves two entries. An empty alertText fails before the array is touched.
        if (!"".equals(alertText) && alertChannels.length == 3) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 弹窗文本，为空则不弹
     */
    public String getAlertText() {
        String content = null;
        // getString returns "" for an absent key, so both an empty and a never-stored alert give
        // null.
        if (!"".equals(prefs.getString("ALERT"))) {
            content = prefs.getString("ALERT");
        }
        return content;
    }

    /**
     * 弹窗配置按"|"分割后的第一段
     */
    public String getFirstAlertChannel() {
        // Returns the first "|" segment, such as "a" for "a|b|c". alertChannels is null until a
        // response has been parsed.
        return alertChannels[0];
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // A login flag that was never stored counts as logged out.
        return prefs.getBoolean(PreferenceHelper.KEY_IS_LOGIN, false);
    }

    /**
     * 读取GdtAppId
     */
    public String getGdtAppId() {
        return prefs.getString("GDT_APP_ID");
    }

    /**
     * 读取GdtNativeAdId
     */
    public String getGdtNativeAdId() {
        return prefs.getString("GDT_NATIVE_AD_ID");
    }

}
