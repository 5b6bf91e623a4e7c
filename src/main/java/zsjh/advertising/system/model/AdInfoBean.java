/*
 * Plain mutable data holder for one advertisement: id and weight, render type, image name, path
 * and size, the advertised APK's name, logo, package and download address, two text fields, five
 * report strings, a native ad object from the imported ad SDK, and one more package name. It has
 * no logic of its own. Each field is read and written only through its own getter and setter, and
 * no value is checked on the way in. Unset int fields read 0 and unset object fields read null, so
 * a caller must treat both as "not provided".
 */
package zsjh.advertising.system.model;

import com.qq.e.ads.nativ.NativeADDataRef;

public class AdInfoBean {
    private int adId;//广告id
    private int weight;//权重
    private String adAppPackageName;//下载Apk的包名
    private String downloadUrl;//下载Apk的地址
    /**
     * Stored as a bare int; this class defines no constants for the allowed values and accepts any
     * number.
     */
    private int adType;//广告渲染类型
    private String adPicName;//广告图片名称
    private String adImgPath;//广告图片地址
    private String adAppName;//下载Apk的名称
    private String adAppLogo;//下载Apk的Logo
    private String adBrief;//广告简介
    private String adSummary;//广告详情
    /**
     * Width and height are stored as given; nothing here keeps them positive, so an unset image
     * reports 0 by 0.
     */
    private int adImgWidth;//宽度
    private int adImgHeight;//高度
    /**
     * The five report strings are kept exactly as set; nothing in this class sends, parses or
     * validates them.
     */
    private String showReport;
    private String clickReport;
    private String downloadStartReport;
    private String downloadEndReport;
    private String appInstallReport;
    /**
     * Native ad data object from the imported SDK; it stays null unless setmGdt is called and is
     * independent of the plain fields above.
     */
    private NativeADDataRef mGdt;
    /**
     * A second package name stored apart from adAppPackageName; the class does not relate or
     * compare the two.
     */
    private String masterAppPackageName;

    public String getMasterAppPackageName() {
        return masterAppPackageName;
    }

    public void setMasterAppPackageName(String masterAppPackageName) {
        this.masterAppPackageName = masterAppPackageName;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdPicName() {
        return adPicName;
    }

    public void setAdPicName(String adPicName) {
        this.adPicName = adPicName;
    }

    public String getAdImgPath() {
        return adImgPath;
    }

    public void setAdImgPath(String adImgPath) {
        this.adImgPath = adImgPath;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppLogo() {
        return adAppLogo;
    }

    public void setAdAppLogo(String adAppLogo) {
        this.adAppLogo = adAppLogo;
    }

    public String getAdBrief() {
        return adBrief;
    }

    public void setAdBrief(String adBrief) {
        this.adBrief = adBrief;
    }

    public String getAdSummary() {
        return adSummary;
    }

    public void setAdSummary(String adSummary) {
        this.adSummary = adSummary;
    }

    public int getAdImgWidth() {
        return adImgWidth;
    }

    public void setAdImgWidth(int adImgWidth) {
        this.adImgWidth = adImgWidth;
    }

    public int getAdImgHeight() {
        return adImgHeight;
    }

    public void setAdImgHeight(int adImgHeight) {
        this.adImgHeight = adImgHeight;
    }

    public String getShowReport() {
        return showReport;
    }

    public void setShowReport(String showReport) {
        this.showReport = showReport;
    }

    public String getClickReport() {
        return clickReport;
    }

    public void setClickReport(String clickReport) {
        this.clickReport = clickReport;
    }

    public String getDownloadStartReport() {
        return downloadStartReport;
    }

    public void setDownloadStartReport(String downloadStartReport) {
        this.downloadStartReport = downloadStartReport;
    }

    public String getDownloadEndReport() {
        return downloadEndReport;
    }

    public void setDownloadEndReport(String downloadEndReport) {
        this.downloadEndReport = downloadEndReport;
    }

    public String getAppInstallReport() {
        return appInstallReport;
    }

    public void setAppInstallReport(String appInstallReport) {
        this.appInstallReport = appInstallReport;
    }

    /**
     * The accessor names keep the field's lowercase m, so bean-style tools see the property as
     * mGdt.
     */
    public NativeADDataRef getmGdt() {
        return mGdt;
    }

    public void setmGdt(NativeADDataRef mGdt) {
        this.mGdt = mGdt;
    }
}
