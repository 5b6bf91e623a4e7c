/*
 * Carries a download URL and three report values (download start, download end, app install) to
 * bus subscribers when an ad page in WebAdActivity starts a download. Setters store values
 * unchecked, so any field may be null.
 */
package zsjh.advertising.system.event;

public class DownloadMessage {
    /**
     * Set from the URL the WebView passed to its download listener.
     */
    private String downloadUrl;
    private String downloadStartReport;
    private String downloadEndReport;
    private String appInstallReport;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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
}
