/*
 * Banner ad callbacks: shown view, close, click, an untyped received list, and failures.
 */
package zsjh.advertising.system.interfaces;

import android.view.View;

import java.util.ArrayList;

public interface AdBannerListener {

    void onAdDisplay(View adView);

    void onAdClose();

    void onAdClick();

    void onAdRecieved(ArrayList list);

    void onAdFailed(String errorMsg);

}
