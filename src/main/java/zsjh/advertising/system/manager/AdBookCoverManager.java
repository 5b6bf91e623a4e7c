/*
 * Chooses one book-cover ad and hands the ad object, not a view, to the listener, leaving drawing
 * to the caller. The caller forwards clicks and impressions back through onClick and onShow. One
 * shared instance comes from getInstance, and mAdChannels picks the source: channel 2 fetches one
 * ad over HTTP and delivers it through a Handler, channel 1 picks a random mGDTAdList entry, any
 * other picks from mBookCoverAdList. The choice is kept in mBookCoverAd or index, which onClick
 * and onShow read, so an ad must have been delivered before either is called.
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.AppConstant;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.interfaces.AdBookCoverListener;
import zsjh.advertising.system.model.AdInfoBean;
import zsjh.advertising.system.utils.NetUtils;

/**
 * function:封面广告的轮播与展示类
 */
public class AdBookCoverManager extends AdManager {
    /**
     * Created on the first getInstance call and then reused; the Context from that first call is
     * kept and later Context arguments are ignored.
     */
    private static AdBookCoverManager mInstance;

    private final String TAG = "AdBookCoverManager";
    private AdInfoBean mBookCoverAd;   //展示的广告
    private AdBookCoverListener mBookCoverListener;   //封面广告的监听器

    private Context context;
    private int index = 0;

    /**
     * Private, so instances come only from getInstance.
     */
    private AdBookCoverManager(Context context) {
        super(context);
        this.context = context;
    }

    public static AdBookCoverManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdBookCoverManager(context);
        }
        return mInstance;
    }

    /**
     * Runs the inherited init and returns this so the call can chain into setBookCoverConfigure.
     */
    public AdBookCoverManager initAd() {
        init();
        return this;
    }

    public AdBookCoverManager setBookCoverConfigure(AdBookCoverListener adBookCoverListener) {
        mBookCoverListener = adBookCoverListener;

        // On channel 2 the listener is called later from the handler, not from this method.
        if (mAdChannels == 2) {   //洛米
            loadLuoMiFeed();
        } else if (mAdChannels == 1) {   //GDT
            if (mGDTAdList.size() >= 1) {
                // With N ads the index is 0 to N-1; onClick reuses it on this channel.
                index = (new Random()).nextInt(mGDTAdList.size());
                mBookCoverListener.onAdDisplay(mGDTAdList.get(index));
            } else {
                mBookCoverListener.onAdFailed("GDT 没有足够数量的广告");
            }
        } else {
            // More than one ad lets produceAd pick, exactly one uses index 0, none calls
            // onAdFailed and returns, leaving mBookCoverAd as an earlier call set it.
            if (mBookCoverAdList.size() > 1) {
                index = produceAd(mBookCoverAdList);
            } else if (mBookCoverAdList.size() == 1) {
                index = 0;
            } else {
                mBookCoverListener.onAdFailed("没有获取到广告相关数据");
                return this;
            }
            mBookCoverAd = mBookCoverAdList.get(index);
            mBookCoverListener.onAdDisplay(mBookCoverAd);
        }
        return this;
    }

    public void onClick(View view) {
        // The branch must match the channel setBookCoverConfigure used, since each reads a
        // different stored choice.
        if (mAdChannels == 2) {
            if (mBookCoverAd.getAdType() == 1) {
                WebAdActivity.startActivity(context, mBookCoverAd.getDownloadUrl(), mBookCoverAd);
            } else {
                downloadApp("", mBookCoverAd.getDownloadUrl(),
                        mBookCoverAd.getDownloadEndReport(),
                        mBookCoverAd.getAppInstallReport());
                String startReport = mBookCoverAd.getDownloadStartReport();
                // The {dev_time} placeholder becomes whole seconds before the start report is
                // sent.
                startReport = startReport.replace("{dev_time}", (System.currentTimeMillis() / 1000) + "");
                reportLuoMi(startReport);
            }
            reportLuoMi(mBookCoverAd.getClickReport());
        } else if (mAdChannels == 1) {
            // Uses the index picked in setBookCoverConfigure, not a caller-supplied position.
            mGDTAdList.get(index).getmGdt().onClicked(view);
        } else {
            // Type 13 opens the URL through enterAd, other types download; report code 1 follows
            // either way.
            if (mBookCoverAd.getAdType() == 13) {
                enterAd(mBookCoverAd.getDownloadUrl());
            } else {
                downloadApp(mBookCoverAd.getAdAppName(), mBookCoverAd.getDownloadUrl());
            }
            report(1, mBookCoverAd.getAdId());
        }
    }

    public void onShow(int position, View view) {
        // position means different things per channel: channel 2 ignores it and reports the
        // current ad's count URL, channel 1 uses it as an index into mGDTAdList, and otherwise it
        // goes to report with code 2 as the ad id.
        if (mAdChannels == 2) {
            reportLuoMi(mBookCoverAd.getShowReport());
        } else if (mAdChannels == 1) {
            mGDTAdList.get(position).getmGdt().onExposured(view);
        } else {
            report(2, position);
        }
    }

    /**
     * One GET per call; failure posts message 2, success fills a new mBookCoverAd and posts
     * message 4, and invalid JSON is only printed.
     */
    private void loadLuoMiFeed() {
        netUtils = NetUtils.getInstance();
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
                    mBookCoverAd = new AdInfoBean();
                    mBookCoverAd.setAdImgPath(jsonObject.optString("imgurl"));
                    mBookCoverAd.setAdType(jsonObject.optInt("is_link"));
                    mBookCoverAd.setDownloadUrl(jsonObject.optString("gotourl"));
                    mBookCoverAd.setAdBrief(jsonObject.optString("wenzi"));
                    mBookCoverAd.setShowReport(jsonObject.optString("count_url"));
                    mBookCoverAd.setClickReport(jsonObject.optString("click_url"));
                    mBookCoverAd.setDownloadStartReport(jsonObject.optString("sdown_url"));
                    mBookCoverAd.setDownloadEndReport(jsonObject.optString("edown_url"));
                    mBookCoverAd.setAppInstallReport(jsonObject.optString("finish_url"));
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bound to the Looper of the constructing thread, so onAdFailed and onAdDisplay run there
     * rather than on the OkHttp thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                mBookCoverListener.onAdFailed("请求洛米广告失败");
            }
            if (msg.what == 4) {
                mBookCoverListener.onAdDisplay(mBookCoverAd);
            }
        }
    };
}
