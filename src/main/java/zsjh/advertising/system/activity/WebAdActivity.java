/*
 * Shows an ad page in a WebView under a plain top bar whose return label closes it. The static
 * starters store a listener and an ad bean in static fields shared by every instance, and pass
 * only the URL through the Intent. Closing by the label or the back key calls the listener's
 * onAdClose when one is set. A download started by the page is posted as a DownloadMessage on the
 * RxBus2 bus only when an ad bean is present.
 */
package zsjh.advertising.system.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import zsjh.advertising.system.event.DownloadMessage;
import app.novel.reader.RxBus2;
import zsjh.advertising.system.interfaces.AdSpreadListener;
import zsjh.advertising.system.model.AdInfoBean;

public class WebAdActivity extends Activity {
    private String mAdUrl;
    private WebView mAdWeb;
    /**
     * Static, so each launch overwrites the value left by the previous one; the starters without a
     * listener set it to null.
     */
    private static AdSpreadListener mSpreadListener;
    private AlertDialog dialog;
    /**
     * Read only when the page starts a download; while it is null, downloads trigger nothing here.
     */
    private static AdInfoBean mAdBean;
    private final String TAG = "WebAdActivity";

    public static void startActivity(Context context,AdSpreadListener adSpreadListener, String url){
        mSpreadListener = adSpreadListener;
        mAdBean = null;
        Intent intent = new Intent(context, WebAdActivity.class);
        // Needed when context is not an Activity, such as an application context, since Android
        // then refuses to start an activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
    }
    public static void startActivity(Context context,AdSpreadListener adSpreadListener,
                                     String url,AdInfoBean infoBean){
        mSpreadListener = adSpreadListener;
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
        // Assigned after startActivity; this still precedes its use, since the bean is read only
        // when a download begins.
        mAdBean = infoBean;
    }
    public static void startActivity(Context context,String url,AdInfoBean infoBean){
        mSpreadListener = null;
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
        mAdBean = infoBean;
    }
    public static void startActivity(Context context, String url){
        mSpreadListener = null;
        mAdBean = null;
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//获取广告链接
        // Null if the Intent has no "AdURL" extra; every starter here sets it.
        mAdUrl = getIntent().getStringExtra("AdURL");

        LinearLayout fatherLinearLayout = new LinearLayout(this);
        fatherLinearLayout.setOrientation(LinearLayout.VERTICAL);
        fatherLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout topLinearLayout = new LinearLayout(this);
        topLinearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fatherLinearLayout.addView(topLinearLayout,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dip2px(this, 48)));

        //返回
        TextView returnTextView = new TextView(this);
        topLinearLayout.addView(returnTextView,
                new LinearLayout.LayoutParams(dip2px(this, 60),
                        LinearLayout.LayoutParams.MATCH_PARENT));
        returnTextView.setGravity(Gravity.CENTER);
        returnTextView.setText("返回");
        returnTextView.setTextSize(14);
        returnTextView.setTextColor(Color.parseColor("#323232"));
        returnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Finish comes first; the listener is told only if a starter supplied one.
                if (mSpreadListener!=null){
                    mSpreadListener.onAdClose();
                }
            }
        });

        //webview
        mAdWeb = new WebView(this);
        mAdWeb.getSettings().setSupportZoom(true);
        mAdWeb.getSettings().setBuiltInZoomControls(true);
        mAdWeb.getSettings().setJavaScriptEnabled(true);
        mAdWeb.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP content; the setting exists only from Lollipop,
            // hence the version check.
            mAdWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        fatherLinearLayout.addView(mAdWeb, webParams);
        //加载web地址
        mAdWeb.loadUrl(mAdUrl);
        // 添加客户端支持
        mAdWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Installing any client keeps link navigation inside this WebView; the default
                // override returns false, so the WebView loads each URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        setContentView(fatherLinearLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every onStart, replacing the previous listener on the same WebView.
        mAdWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                if (mAdBean !=null){
                    Log.e("11111","发送下载请求");

                    DownloadMessage message = new DownloadMessage();
                    message.setDownloadUrl(url);
                    // The three report values are copied from the ad bean as they are; the URL is
                    // the one the WebView reported.
                    message.setAppInstallReport(mAdBean.getAppInstallReport());
                    message.setDownloadEndReport(mAdBean.getDownloadEndReport());
                    message.setDownloadStartReport(mAdBean.getDownloadStartReport());
                    RxBus2.getInstance().post(message);
                }
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for positive values: density 1.5 and 5 dp give
        // 7.5, plus 0.5 is 8.0, so 8 rather than the truncated 7.
        return (int) (scale * dpValue + 0.5f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes and notifies the listener, then still passes the event to the superclass
            // and returns its result.
            finish();
            if (mSpreadListener != null) {
                mSpreadListener.onAdClose();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
