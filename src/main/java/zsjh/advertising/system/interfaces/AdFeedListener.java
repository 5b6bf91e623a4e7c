/*
 * Callbacks delivering a list of feed ad beans to show, or a failure message.
 */
package zsjh.advertising.system.interfaces;

import java.util.List;

import zsjh.advertising.system.model.AdInfoBean;

public interface AdFeedListener {

    /**
     * 真正执行广告的地方
     */
    void onAdDisplay(List<AdInfoBean> infoBeanList);

    /**
     * 广告错误
     */
    void onAdFailed(String errorMsg);
}
