/*
 * Callbacks reporting a processed ad bean ready to show, or a failure message.
 */
package zsjh.advertising.system.interfaces;

import zsjh.advertising.system.model.AdInfoBean;

public interface AdBookCoverListener {
    /**
     * 图片处理完毕，可以显示
     */
    void onAdDisplay(AdInfoBean adInfoBean);

    void onAdFailed(String errorMsg);
}
