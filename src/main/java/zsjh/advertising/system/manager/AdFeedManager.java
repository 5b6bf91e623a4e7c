/*
 * Supplies a requested number of feed ads to a listener as a List, then takes clicks and
 * impressions back through onClick and onShow with a position argument. mAdChannels picks the
 * source: channel 2 sends one HTTP request per wanted ad and reports once all have been parsed,
 * channel 1 slices mGDTAdList, and any other channel slices mFeedAdList. mFeedList holds the ads
 * last handed out and is searched by id on the non-GDT channels. The listener receives that same
 * list object each time, so its contents change on the next setFeedConfigure call.
 */
package zsjh.advertising.system.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.AppConstant;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.interfaces.AdFeedListener;
import zsjh.advertising.system.model.AdInfoBean;
import zsjh.advertising.system.utils.NetUtils;

/**
 * function:信息流广告的轮播与轮播展示类
 */
public class AdFeedManager extends AdManager {
    private final String TAG = "AdFeedManager";

    private AdFeedListener mFeedListener;       //Feed广告的监听器
    /**
     * Cleared and refilled by each setFeedConfigure; the same instance is passed to onAdDisplay.
     */
    private List<AdInfoBean> mFeedList;         //轮播到的广告列表

    private Context context;
    private int index = 0;

    public AdFeedManager(Context context) {
        super(context);
        mFeedList = new ArrayList<>();
        this.context = context;
    }

    public AdFeedManager initAd() {
        init();
        return this;
    }

    /**
     * function:设置Feed相关参数，并展示
     *
     * @param adFeedListener 信息流广告的监听器
     * @param counting       需要展示的广告数量
     */
    public AdFeedManager setFeedConfigure(AdFeedListener adFeedListener, int counting) {
        mFeedListener = adFeedListener;

        if (mAdChannels == 2) {   //洛米
            // Cleared before the requests start, so the size check in loadLuoMiFeed counts only
            // this round's ads.
            mFeedList.clear();
            loadLuoMiFeed(counting);
        } else if (mAdChannels == 1) {   //GDT
            // A count above the list size fails. A count of 1 takes a random one-element slice:
            // with 5 ads, nextInt(5) gives 0 to 4 and subList(index, index + 1) copies that ad.
            // Larger counts copy the first entries, e.g. 3 copies positions 0, 1 and 2; a count of
            // 0 yields an empty list.
            if (counting <= mGDTAdList.size()) {
                if (counting == 1) {
                    index = (new Random()).nextInt(mGDTAdList.size());
                    mFeedList.clear();
                    mFeedList.addAll(mGDTAdList.subList(index, index + 1));
                } else {
                    mFeedList.clear();
                    mFeedList.addAll(mGDTAdList.subList(0, counting));
                }
                mFeedListener.onAdDisplay(mFeedList);
            } else {
                mFeedListener.onAdFailed("GDT 没有足够数量的广告");
            }
        } else {
            // Same rule as the GDT branch, except produceAd picks the single ad's index.
            if (counting <= mFeedAdList.size()) {
                if (counting == 1) {
                    index = produceAd(mFeedAdList);
                    mFeedList.clear();
                    mFeedList.addAll(mFeedAdList.subList(index, index + 1));
                } else {
                    mFeedList.clear();
                    mFeedList.addAll(mFeedAdList.subList(0, counting));
                }
                mFeedListener.onAdDisplay(mFeedList);
            } else {
                mFeedListener.onAdFailed("没有足够数量的广告");
            }
        }
        return this;
    }

    /**
     * function:信息流广告点击事件
     *
     * @param position 点击的广告的ID（GDT渠道下为在广告集合中的位置）
     */
    public void onClick(int position, View view) {
        // Channel 2 matches position against the ids set in loadLuoMiFeed, handles the first match
        // and returns; no match does nothing.
        if (mAdChannels == 2) {
            for (int i = 0; i < mFeedList.size(); i++) {
                AdInfoBean adInfoBean = mFeedList.get(i);
                if (adInfoBean.getAdId() == position) {
                    if (adInfoBean.getAdType() == 1) {
                        WebAdActivity.startActivity(context, adInfoBean.getDownloadUrl(), adInfoBean);
                    } else {
                        downloadApp("", adInfoBean.getDownloadUrl(),
                                adInfoBean.getDownloadEndReport(),
                                adInfoBean.getAppInstallReport());

                        String startReport = adInfoBean.getDownloadStartReport();
                        // The {dev_time} placeholder becomes whole seconds, e.g. 12345 ms gives
                        // 12.
                        startReport = startReport.replace("{dev_time}", (System.currentTimeMillis() / 1000) + "");
                        reportLuoMi(startReport);
                    }
                    reportLuoMi(adInfoBean.getClickReport());
                    return;
                }
            }
        } else if (mAdChannels == 1) {
            // Here position indexes mGDTAdList itself, not mFeedList.
            mGDTAdList.get(position).getmGdt().onClicked(view);
        } else {
            for (int i = 0; i < mFeedList.size(); i++) {
                AdInfoBean adInfoBean = mFeedList.get(i);
                if (adInfoBean.getAdId() == position) {
                    //判断使用的跳转页面  是跳转到内部页面还是下载应用
                    if (adInfoBean.getAdType() == 12) {
                        enterAd(adInfoBean.getDownloadUrl());
                    } else {
                        downloadApp(adInfoBean.getAdAppName(), adInfoBean.getDownloadUrl());
                    }
                    break;
                }
            }
            // Report code 1 is sent with position even when no ad in mFeedList matched it.
            report(1, position);
        }
    }

    /**
     * function:信息流广告展示事件
     *
     * @param position 展示的广告的ID（GDT渠道下为在广告集合中的位置）
     */
    public void onShow(int position, View view) {
        // Channel 2 looks up the ad by id and sends its count URL; channel 1 indexes mGDTAdList;
        // otherwise position goes to report with code 2.
        if (mAdChannels == 2) {
            for (int i = 0; i < mFeedList.size(); i++) {
                AdInfoBean adInfoBean = mFeedList.get(i);
                if (adInfoBean.getAdId() == position) {
                    reportLuoMi(adInfoBean.getShowReport());
                    return;
                }
            }
        } else if (mAdChannels == 1) {
            mGDTAdList.get(position).getmGdt().onExposured(view);
        } else {
            report(2, position);
        }
    }

    /**
     * Sends counting independent GETs. Each callback tags its ad with the loop index captured in
     * adId, so ids follow request order while ads are appended in arrival order; with counting 3,
     * replies for requests 2, 0, 1 give mFeedList ids 2, 0, 1.
     */
    private void loadLuoMiFeed(int counting) {
        netUtils = NetUtils.getInstance();
        for (int i = 0; i < counting; i++) {
            final int adId = i;
            netUtils.doGet(AppConstant.getLuoMiFeed(IMEI, getScreenHeight(), getScreenWidth(),
                    getSystemVersion()), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 回调为子线程
                    String temp = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(temp);
                        AdInfoBean adInfo = new AdInfoBean();
                        adInfo.setAdId(adId);
                        adInfo.setAdImgPath(jsonObject.optString("imgurl"));
                        adInfo.setAdType(jsonObject.optInt("is_link"));
                        adInfo.setDownloadUrl(jsonObject.optString("gotourl"));
                        adInfo.setAdBrief(jsonObject.optString("wenzi"));
                        adInfo.setShowReport(jsonObject.optString("count_url"));
                        adInfo.setClickReport(jsonObject.optString("click_url"));
                        adInfo.setDownloadStartReport(jsonObject.optString("sdown_url"));
                        adInfo.setDownloadEndReport(jsonObject.optString("edown_url"));
                        adInfo.setAppInstallReport(jsonObject.optString("finish_url"));
                        mFeedList.add(adInfo);

                        // Message 4 goes out only when the list reaches counting; if any request
                        // fails or returns invalid JSON it never does, so no onAdDisplay is sent
                        // for that round, though each failure posts message 2.
                        if (mFeedList.size() == counting) {
                            handler.sendEmptyMessage(4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Bound to the constructing thread's Looper; message 2 reports a failed request, message 4
     * hands over the completed mFeedList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && mFeedListener != null) {
                mFeedListener.onAdFailed("没有获取到广告");
            }
            if (msg.what == 4 && mFeedListener != null) {
                mFeedListener.onAdDisplay(mFeedList);
            }
        }
    };
}
