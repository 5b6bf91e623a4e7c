/*
 * Picks one banner ad and shows it in a caller-supplied RelativeLayout, choosing the source by the
 * inherited mAdChannels value. Channel 2 fetches a single ad over HTTP and parses it on the OkHttp
 * callback thread. It then posts message 4 to a Handler, so the listener calls, the Glide load and
 * the click wiring run on the Handler's thread. Channel 1 fills a small logo/title/intro view from
 * a random entry of mGDTAdList. Any other channel draws one entry of mBannerAdList as the layout
 * background. Clicks are reported back and forwarded to the listener.
 */
package zsjh.advertising.system.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.AppConstant;
import zsjh.advertising.system.R;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.interfaces.AdBannerListener;
import zsjh.advertising.system.model.AdInfoBean;
import zsjh.advertising.system.utils.NetUtils;

/**
 * function:Banner广告的轮播与轮播展示类
 */
public class AdBannerManager extends AdManager {

    private final String TAG = "AdBannerManager";
    /**
     * Set by setBannerConfigure; in the non-GDT paths the ad image becomes this layout's
     * background and the whole layout takes the click listener.
     */
    private RelativeLayout mBannerLayout;   //Banner广告的父布局
    private AdBannerListener mBannerListener;   //Banner广告的监听器
    /**
     * The ad currently shown; the click listeners read this field when the click happens, so a
     * later setBannerConfigure call that replaces it changes what an earlier listener opens and
     * reports.
     */
    private AdInfoBean mBannerAd;   //展示的广告

    private Context context;
    /**
     * Position of the chosen ad in whichever list the current channel uses.
     */
    private int index = 0;

    //GDT
    private View mGDTView;
    private ImageView mGDTLogo;
    private TextView mGDTTitle;
    private TextView mGDTInto;

    /**
     * Keeps its own reference to the Context for inflating views and starting Glide loads; the
     * base class receives it too.
     */
    public AdBannerManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs the inherited init and returns this, so calls chain as
     * initAd().setBannerConfigure(...).
     */
    public AdBannerManager initAd() {
        init();
        return this;
    }

    /**
     * function:设置Banner相关参数,展示广告
     *
     * @param adBannerListener Banner广告的监听器
     * @param adBannerLayout   展示Banner广告的布局
     */
    public AdBannerManager setBannerConfigure(AdBannerListener adBannerListener,
                                              RelativeLayout adBannerLayout) {
        mBannerListener = adBannerListener;
        mBannerLayout = adBannerLayout;

        // On channel 2 this method returns before any listener call; the ad and all callbacks
        // arrive later through the handler.
        if (mAdChannels == 2) {   //洛米
            loadLuoMiBanner();
        } else if (mAdChannels == 1) {   //GDT
            // Inflated with attachToRoot false, so the view is not added to mBannerLayout here;
            // the caller receives it through onAdDisplay.
            mGDTView = LayoutInflater.from(context).inflate(R.layout.gdt_item_banner,
                    mBannerLayout, false);
            mGDTLogo = mGDTView.findViewById(R.id.gdt_banner_logo);
            mGDTTitle = mGDTView.findViewById(R.id.gdt_banner_title);
            mGDTInto = mGDTView.findViewById(R.id.gdt_banner_intro);

            // With N ads, nextInt(N) yields 0 to N-1, e.g. 3 ads give index 0, 1 or 2; an empty
            // list goes straight to onAdFailed.
            if (mGDTAdList.size() >= 1) {
                index = (new Random()).nextInt(mGDTAdList.size());
                mBannerAd = mGDTAdList.get(index);
                // The view is handed over and its exposure reported before the logo and texts are
                // set, so they fill in after the caller has it.
                mBannerListener.onAdDisplay(mGDTView);
                mBannerAd.getmGdt().onExposured(mGDTView);

                Glide.with(context)
                        .load(mBannerAd.getAdAppLogo())
                        .into(new ViewTarget<View, GlideDrawable>(mGDTLogo) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // The second setBackground replaces the first, leaving the
                                // GlideDrawable itself as the logo background.
                                view.setBackground(resource.getCurrent());
                                view.setBackground(resource);
                                setSpreadListener(null);
                            }
                        });

                mGDTTitle.setText(mBannerAd.getAdBrief());
                mGDTInto.setText(mBannerAd.getAdSummary());
                mGDTView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is forwarded to the ad's own GDT object together with the
                        // clicked view.
                        mBannerAd.getmGdt().onClicked(mGDTView);
                    }
                });
            } else {
                mBannerListener.onAdFailed("GDT Error！");
            }
        } else {
            // With more than one ad the inherited produceAd picks the index; with exactly one,
            // index 0 is used; with none, the listener gets onAdFailed and the method returns
            // before reading the list.
            if (mBannerAdList.size() > 1) {
                index = produceAd(mBannerAdList);
            } else if (mBannerAdList.size() == 1) {
                index = 0;
            } else {
                mBannerListener.onAdFailed("没有获取到Banner数据！");
                return this;
            }
            mBannerAd = mBannerAdList.get(index);
            // The listener gets a one-element ArrayList with the chosen ad before its image has
            // loaded.
            mBannerListener.onAdRecieved(new ArrayList<>(Collections.singletonList(mBannerAd)));

            //异步请求网络图片，并展示
            Glide.with(context.getApplicationContext())
                    .load(mBannerAd.getAdImgPath()).crossFade().into
                    (new ViewTarget<View, GlideDrawable>(mBannerLayout) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                glideAnimation) {
                            // Runs only when Glide delivers the image, so the show report (code 2)
                            // and onAdDisplay(null) are both tied to a successful load; a failed
                            // load sends neither.
                            view.setBackground(resource.getCurrent());
                            report(2, mBannerAd.getAdId());
                            mBannerListener.onAdDisplay(null);
                        }
                    });

            mBannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断使用的跳转页面  是跳转到内部页面还是下载应用
                    if (mBannerAd.getAdType() == 11) {
                        enterAd(mBannerAd.getDownloadUrl());
                    } else {
                        downloadApp(mBannerAd.getAdAppName(), mBannerAd.getDownloadUrl());
                    }
                    report(1, mBannerAd.getAdId());
                    mBannerListener.onAdClick();
                }
            });
        }
        return this;
    }


    /**
     * Sends one GET built from the IMEI, screen size and system version. Failure posts message 2;
     * success fills a new mBannerAd and posts message 4.
     */
    private void loadLuoMiBanner() {
        netUtils = NetUtils.getInstance();
        netUtils.doGet(AppConstant.getLuoMiBanner(IMEI, getScreenHeight(), getScreenWidth(),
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
                    // optString and optInt return defaults for missing keys, so a response lacking
                    // some fields still produces an ad.
                    JSONObject jsonObject = new JSONObject(temp);
                    mBannerAd = new AdInfoBean();
                    mBannerAd.setAdImgPath(jsonObject.optString("imgurl"));
                    mBannerAd.setAdType(jsonObject.optInt("is_link"));
                    mBannerAd.setDownloadUrl(jsonObject.optString("gotourl"));
                    mBannerAd.setAdBrief(jsonObject.optString("wenzi"));
                    mBannerAd.setShowReport(jsonObject.optString("count_url"));
                    mBannerAd.setClickReport(jsonObject.optString("click_url"));
                    mBannerAd.setDownloadStartReport(jsonObject.optString("sdown_url"));
                    mBannerAd.setDownloadEndReport(jsonObject.optString("edown_url"));
                    mBannerAd.setAppInstallReport(jsonObject.optString("finish_url"));
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; no message is posted, so the
                    // listener hears nothing on this path.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with no Looper argument, the Handler binds to the Looper of the thread that
     * constructs this manager, and messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 means the request failed; message 4 means mBannerAd holds the freshly
            // parsed ad.
            if (msg.what == 2 && mBannerListener != null) {
                mBannerListener.onAdFailed("没有获取到糯米广告");
            }
            if (msg.what == 4) {
                mBannerListener.onAdRecieved(new ArrayList<>(Collections.singletonList(mBannerAd)));
                //异步请求网络图片，并展示
                Glide.with(context.getApplicationContext())
                        .load(mBannerAd.getAdImgPath())
                        .crossFade().into
                        (new ViewTarget<View, GlideDrawable>(mBannerLayout) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                    glideAnimation) {

                                view.setBackground(resource.getCurrent());
                                // The show report is the ad's own count_url, sent only once the
                                // image is ready.
                                reportLuoMi(mBannerAd.getShowReport());
                                mBannerListener.onAdDisplay(null);
                            }
                        });
                mBannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //判断使用的跳转页面  是跳转到内部页面还是下载应用
                        if (mBannerAd.getAdType() == 1) {
                            WebAdActivity.startActivity(context, mBannerAd
                                    .getDownloadUrl(), mBannerAd);
                        } else {
                            downloadApp("", mBannerAd.getDownloadUrl(),
                                    mBannerAd.getDownloadEndReport(),
                                    mBannerAd.getAppInstallReport());

                            String startReport = mBannerAd.getDownloadStartReport();
                            // The literal {dev_time} placeholder becomes whole seconds, e.g. a
                            // clock of 12345 ms gives 12.
                            startReport = startReport.replace("{dev_time}", (System
                                    .currentTimeMillis() / 1000) + "");
                            reportLuoMi(startReport);
                        }
                        // The click report goes out on both branches, after the start report on
                        // the download path.
                        reportLuoMi(mBannerAd.getClickReport());
                        mBannerListener.onAdClick();
                    }
                });
            }
        }
    };
}
