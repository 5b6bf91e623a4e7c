// Stand-in for the GDT ad SDK (not served by any registry): one native ad.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getImgUrl();

    String getIconUrl();

    String getTitle();

    String getDesc();

    void onExposured(View view);

    void onClicked(View view);
}
