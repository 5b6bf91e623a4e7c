/*
 * Holds the two fixed ad-service endpoints and builds request URLs for three ad slots (spread,
 * banner and feed) that differ only in the z parameter.
 */
package zsjh.advertising.system;

public class AppConstant {
    public  static final String REQUEST_AD_URL = "http://api.ad-service.example/zsjh/getAndroidAdSystemAppAd";
    public  static final String REPORT_INFO_URL = "http://api.ad-service.example/zsjh/PushAndroidAdDownloadAndView";

    /**
     * Arguments are appended verbatim, without URL encoding, as deviceId, sw, sh and osver.
     */
    public static String getLuoMiSpread(String GadID, int xiaoxiwidth, int xiaoxihight, String getSDKVersion) {
        return "https://sdk.cferw.com/api.php?z=22124&appkey=YOUR_LUOMI_APP_KEY&deviceId="+GadID+"&sw="+xiaoxiwidth+"&sh="+xiaoxihight+"&osver="+getSDKVersion;
    }
    public static String getLuoMiBanner(String GadID, int xiaoxiwidth, int xiaoxihight, String getSDKVersion) {
        // Same as getLuoMiSpread except for the z value.
        return "https://sdk.cferw.com/api.php?z=22125&appkey=YOUR_LUOMI_APP_KEY&deviceId="+GadID+"&sw="+xiaoxiwidth+"&sh="+xiaoxihight+"&osver="+getSDKVersion;
    }
    public static String getLuoMiFeed(String GadID, int xiaoxiwidth, int xiaoxihight, String getSDKVersion) {
        return "https://sdk.cferw.com/api.php?z=22127&appkey=YOUR_LUOMI_APP_KEY&deviceId="+GadID+"&sw="+xiaoxiwidth+"&sh="+xiaoxihight+"&osver="+getSDKVersion;
    }
}
