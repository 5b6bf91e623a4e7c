/*
 * Spread ad callbacks; WebAdActivity calls onAdClose when its page closes.
 */
package zsjh.advertising.system.interfaces;

public interface AdSpreadListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String errorMsg);

}
