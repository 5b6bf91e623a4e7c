/*
 * Shows a splash-screen ad inside a caller-supplied layout and reports its life cycle through an
 * AdSpreadListener. setSpreadConfigure picks one of three sources from the inherited mAdChannels
 * value: an HTTP ad parsed from JSON, a GDT native ad, or a self-run ad from the inherited list.
 * Each source loads its image with Glide, then calls onAdDisplay, shows the skip layout and starts
 * a thread that sleeps mSpreadTime before calling onAdClose. Skip and ad clicks interrupt that
 * thread, so the timed close is suppressed. setSpreadTime must come before setSpreadConfigure,
 * because configuring starts the load at once.
 */
package zsjh.advertising.system.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.AppConstant;
import zsjh.advertising.system.R;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.interfaces.AdSpreadListener;
import zsjh.advertising.system.model.AdInfoBean;
import zsjh.advertising.system.utils.NetUtils;

/**
 * 开屏广告控制
 */

public class AdSpreadManager extends AdManager implements NativeAD.NativeAdListener {

    private final String TAG = AdSpreadManager.class.getSimpleName();

    /**
     * Single shared instance; it keeps the Context from the first getInstance call, so a later
     * call with a different Context still gets the first one.
     */
    private static AdSpreadManager mInstance;
    private Context context;

    /**
     * Position in mSpreadAdList of the self-run ad being shown; produceAd picks it when the list
     * holds more than one ad.
     */
    private int index = 0;

    /**
     * The ad being shown on the self-run and HTTP paths; the click and display handlers read it
     * after the load finishes, so it must be set before the image request starts.
     */
    private AdInfoBean mSpreadAd;

    private AdSpreadManager(Context context) {
        super(context);
        this.context = context;
    }

    public static AdSpreadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdSpreadManager(context);
        }
        return mInstance;
    }

    /**
     * 初始化开屏广告
     */
    public AdSpreadManager initAd() {
        // Defers to the inherited init; returns this so calls can be chained, for example
        // initAd().setSpreadTime(3000).setSpreadConfigure(...).
        init();
        return this;
    }

    /**
     * Display time in milliseconds passed to Thread.sleep; 4000 means the ad closes about four
     * seconds after its image is shown.
     */
    private int mSpreadTime = 4000;
    /**
     * 广告持续时间
     */
    public AdSpreadManager setSpreadTime(int mSpreadTime) {
        this.mSpreadTime = mSpreadTime;
        return this;
    }

    /**
     * Countdown thread of the current ad; skip and click handlers interrupt it so its sleep throws
     * InterruptedException and onAdClose is not called a second time.
     */
    private Thread mTime;
    private AdSpreadListener mSpreadListener;
    private RelativeLayout mAdLayout;
    private RelativeLayout mSkipLayout;
    /**
     * 广告信息设置
     * @param listener 广告事件回调
     * @param layout 显示广告的布局
     */
    public AdSpreadManager setSpreadConfigure(AdSpreadListener listener, RelativeLayout layout, RelativeLayout skipLayout) {
        mSpreadListener = listener;
        mAdLayout = layout;
        mSkipLayout = skipLayout;
        // A zero time would make the countdown thread close the ad as soon as it is displayed, so
        // zero falls back to the 4000 ms default.
        if (mSpreadTime == 0) {
            mSpreadTime = 4000;
        }
        // Chooses the source: 2 fetches the HTTP ad, 1 the GDT native ad, and any other value
        // waits for the inherited self-run request to succeed or fail.
        if (mAdChannels == 2) {
            loadLuoMiSpread();
        } else if (mAdChannels == 1) {
            loadGDT();
        } else {
            setSpreadListener(new OnSpreadListener() {
                @Override
                public void onRequestSuccess() {
                    // With several ads produceAd chooses one, with exactly one index 0 is used,
                    // and an empty list is reported as a failure before any view work.
                    if (mSpreadAdList.size() > 1) {
                        index = produceAd(mSpreadAdList);
                    } else if (mSpreadAdList.size() == 1){
                        index = 0;
                    } else {
                        if (mSpreadListener != null) {
                            mSpreadListener.onAdFailed("没有自营广告");
                        }
                        return;
                    }
                    mSpreadAd = mSpreadAdList.get(index);
                    Glide.with(context.getApplicationContext())
                            .load(mSpreadAd.getAdImgPath())
                            .crossFade()
                            .into(new ViewTarget<View, GlideDrawable>(mAdLayout) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // Runs on the UI thread once Glide has the image, so display,
                                    // the skip button and the countdown all start only after the
                                    // picture is actually visible.
                                    view.setBackground(resource.getCurrent());
                                    view.setBackground(resource);
                                    setSpreadListener(null);
                                    // Display is reported with code 2 and, in the click handler, a
                                    // click with code 1, both keyed by the ad id.
                                    report(2, mSpreadAd.getAdId());
                                    mSpreadListener.onAdDisplay();
                                    if (mSkipLayout != null) {
                                        mSkipLayout.setVisibility(View.VISIBLE);
                                    }
                                    // The countdown calls onAdClose from this background thread,
                                    // not from the UI thread, so listener implementations must not
                                    // touch views directly.
                                    mTime = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(mSpreadTime);
                                                mSpreadListener.onAdClose();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    mTime.start();
                                }
                            });

                    if (mSkipLayout != null) {
                        mSkipLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mTime != null) {
                                    mTime.interrupt();
                                }
                                // Skipping closes at once; the interrupt above stops the countdown
                                // from closing again later.
                                mSpreadListener.onAdClose();
                            }
                        });
                    }

                    mAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 10 opens the link in WebAdActivity and stops the countdown so
                            // the splash stays put while the page is open; every other type starts
                            // an app download and lets the countdown keep running.
                            if (mSpreadAd.getAdType() == 10) {
                                WebAdActivity.startActivity(context, mSpreadListener, mSpreadAd.getDownloadUrl());
                                if (mTime != null) {
                                    mTime.interrupt();
                                }
                            } else {
                                downloadApp(mSpreadAd.getAdAppName(), mSpreadAd.getDownloadUrl());
                            }
                            report(1, mSpreadAd.getAdId());
                            mSpreadListener.onAdClick();
                        }
                    });
                }

                @Override
                public void onRequestFail() {
                    if (mSpreadListener != null) {
                        mSpreadListener.onAdFailed("没有自营广告");
                    }
                }
            });
        }
        return this;
    }

    private NativeAD nativeAD; // 信息流广告，原生广告
    private NativeADDataRef adItem;
    private ImageView mGDTImg;
    private ImageView mGDTLogo;
    private TextView mGDTTitle;
    private TextView mGDTInto;
    private View mGDTView;
    private void loadGDT() {
        // Inflated with attachToRoot false so it can be added to mAdLayout only after GDT actually
        // returns an ad in onADLoaded.
        mGDTView = LayoutInflater.from(context).inflate(R.layout.gdt_item_spread, mAdLayout, false);
        mGDTImg = mGDTView.findViewById(R.id.gdt_spread_img);
        mGDTLogo = mGDTView.findViewById(R.id.gdt_spread_logo);
        mGDTTitle = mGDTView.findViewById(R.id.gdt_spread_title);
        mGDTInto = mGDTView.findViewById(R.id.gdt_spread_intro);
        // An app id of eight characters or fewer is treated as not configured and reported as a
        // failure without contacting GDT.
        if (GDT_APP_ID.length() > 8) {
            nativeAD = new NativeAD(context, GDT_APP_ID, GDT_NATIVE_AD_ID, this);
            // Requests a single ad; onADLoaded, onNoAD or onADError is called back on this object.
            nativeAD.loadAD(1);
        } else if(mSpreadListener != null) {
            mSpreadListener.onAdFailed("GDT Error");
        }

    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that first called
     * getInstance; the HTTP callback posts here to get the results back onto that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what codes used by this class: 1 close, 2 load failure, 3 click, 4 HTTP ad parsed
            // and ready to display.
            if (msg.what == 1) {
                if (mSpreadListener != null) {
                    mSpreadListener.onAdClose();
                }
            }

            if (msg.what == 2) {
                if (mSpreadListener != null) {
                    mSpreadListener.onAdFailed("没有获取到糯米广告");
                }
            }

            if (msg.what == 3) {
                if (mSpreadListener != null) {
                    mSpreadListener.onAdClick();
                }
            }

            if (msg.what == 4) {
                Glide.with(context.getApplicationContext())
                        .load(mSpreadAd.getAdImgPath())
                        .crossFade()
                        .into(new ViewTarget<View, GlideDrawable>(mAdLayout) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                view.setBackground(resource.getCurrent());
                                view.setBackground(resource);
                                setSpreadListener(null);
                                // The HTTP ad reports its display by requesting the show URL taken
                                // from the response, not through the numeric report codes.
                                reportLuoMi(mSpreadAd.getShowReport());
                                mSpreadListener.onAdDisplay();
                                if (mSkipLayout != null) {
                                    mSkipLayout.setVisibility(View.VISIBLE);
                                }
                                // Same countdown as the self-run path, but it checks the listener
                                // for null before closing.
                                mTime = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(mSpreadTime);
                                            if (mSpreadListener != null) {
                                                mSpreadListener.onAdClose();
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                mTime.start();
                            }
                        });

                if (mSkipLayout != null) {
                    mSkipLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTime != null) {
                                mTime.interrupt();
                            }
                            if (mSpreadListener != null) {
                                mSpreadListener.onAdClose();
                            }
                        }
                    });
                }

                mAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("广告类型", "" + mSpreadAd.getAdType());
                        // Here an is_link value of 1 opens the web page; any other value downloads
                        // an app and passes the end and install report URLs along to the download.
                        if (mSpreadAd.getAdType() == 1) {
                            WebAdActivity.startActivity(context, mSpreadListener, mSpreadAd.getDownloadUrl(), mSpreadAd);
                            if (mTime != null) {
                                mTime.interrupt();
                            }
                        } else {
                            downloadApp("", mSpreadAd.getDownloadUrl(), mSpreadAd.getDownloadEndReport(), mSpreadAd.getAppInstallReport());
                            // Epoch seconds as text; for example currentTimeMillis 1234567890123
                            // becomes "1234567890", which replaces {dev_time} in the download
                            // start report URL.
                            String dev_time = (System.currentTimeMillis() / 1000) + "";
                            String url = mSpreadAd.getDownloadStartReport().replace("{dev_time}", dev_time);
                            reportLuoMi(url);
                        }
                        // The click report is sent on both branches, after the link or download
                        // branch has run.
                        reportLuoMi(mSpreadAd.getClickReport());
                        if (mSpreadListener != null) {
                            mSpreadListener.onAdClick();
                        }
                    }
                });
                // onAdDisplay is also called here, before the image has loaded, so on this path
                // the listener receives it twice.
                if (mSpreadListener != null) {
                    mSpreadListener.onAdDisplay();
                }
            }
        }
    };

    private void loadLuoMiSpread() {
        netUtils = NetUtils.getInstance();
        // The request carries the device IMEI, screen height and width and system version from the
        // base class.
        netUtils.doGet(AppConstant.getLuoMiSpread(IMEI, getScreenHeight(), getScreenWidth(), getSystemVersion()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as one string; the body can be read only once, so it is
                // kept in info for parsing.
                String info = response.body().string();
                try {
                    JSONObject object =  new JSONObject(info);
                    mSpreadAd = new AdInfoBean();
                    mSpreadAd.setAdImgPath(object.optString("imgurl"));
                    // optString and optInt return an empty string or 0 for missing keys, so a
                    // response without is_link takes the download branch on click.
                    mSpreadAd.setAdType(object.optInt("is_link"));
                    mSpreadAd.setDownloadUrl(object.optString("gotourl"));
                    mSpreadAd.setAdBrief(object.optString("wenzi"));
                    mSpreadAd.setShowReport(object.optString("count_url"));
                    mSpreadAd.setClickReport(object.optString("click_url"));
                    mSpreadAd.setDownloadStartReport(object.optString("sdown_url"));
                    mSpreadAd.setDownloadEndReport(object.optString("edown_url"));
                    mSpreadAd.setAppInstallReport(object.optString("finish_url"));
                    // Parsing happens on the network callback thread; message 4 moves the Glide
                    // load and listener wiring onto the handler's thread.
                    handler.sendEmptyMessage(4);
                } catch (JSONException e) {
                    // A malformed body is reported as no ad, so the splash moves on.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }

            }
        });

    }

    /**
     * 请求广告条数据成功后的回调方法
     */
    @Override
    public void onADLoaded(List<NativeADDataRef> adList) {
        // Only the first ad is used, matching the single ad requested in loadGDT; an empty list is
        // reported as a failure.
        if (adList.size() > 0) {
            adItem = adList.get(0);
            // Clears whatever the layout held so that only the GDT view is shown, then reports the
            // exposure to GDT once the view is attached.
            mAdLayout.removeAllViews();
            mAdLayout.addView(mGDTView);
            adItem.onExposured(mGDTView);
            Glide.with(context.getApplicationContext())
                    .load(adItem.getImgUrl())
                    .crossFade()
                    .into(new ViewTarget<View, GlideDrawable>(mGDTImg) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            view.setBackground(resource.getCurrent());
                            view.setBackground(resource);
                            // Unlike the self-run path, no report call is made here; exposure was
                            // already reported to GDT through onExposured.
                            setSpreadListener(null);
                            mSpreadListener.onAdDisplay();
                            if (mSkipLayout != null) {
                                mSkipLayout.setVisibility(View.VISIBLE);
                            }
                            mTime = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(mSpreadTime);
                                        mSpreadListener.onAdClose();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mTime.start();
                        }
                    });
            // The logo loads separately with no callback, so display and the countdown depend only
            // on the main image.
            Glide.with(context.getApplicationContext())
                    .load(adItem.getIconUrl())
                    .crossFade()
                    .into(mGDTLogo);
            mGDTTitle.setText(adItem.getTitle());
            mGDTInto.setText(adItem.getDesc());
            mGDTView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the GDT view closes the splash first, then hands the click to GDT
                    // through onClicked.
                    if (mTime != null) {
                        mTime.interrupt();
                    }
                    mSpreadListener.onAdClose();
                    adItem.onClicked(mGDTView);
                }
            });
            if (mSkipLayout != null) {
                mSkipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTime != null) {
                            mTime.interrupt();
                        }
                        mSpreadListener.onAdClose();
                    }
                });
            }
        } else if(mSpreadListener != null) {
            mSpreadListener.onAdFailed("GDT Error");
        }
    }

    /**
     * 请求广告条数据失败后的回调方法
     */
    @Override
    public void onNoAD(AdError error) {
        // No ad from GDT is reported with the same message as the other GDT failures.
        if (mSpreadListener != null) {
            mSpreadListener.onAdFailed("GDT Error");
        }
    }

    /**
     * 广告状态改变后的回调方法
     */
    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    /**
     * 广告状态错误后的回调方法
     */
    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        // A per-ad error after loading is also reported as a GDT failure, even if the ad is
        // already on screen.
        if (mSpreadListener != null) {
            mSpreadListener.onAdFailed("GDT Error");
        }
    }
}
