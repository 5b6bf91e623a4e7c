/*
 * Shows a feedback web page inside a WebView and reports its progress through the refresh layout:
 * loading at start, finished when the page ends, error when the main page fails, with a reload
 * hook that reloads the same page. The views come from the Butter Knife bindings, and getLayoutId,
 * initView and initListener are BaseActivity hooks. Leaving the screen, by either the on-screen
 * back button or the hardware back key, opens PlayDetailActivity with an "isBack" flag and
 * finishes this activity.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.widget.MyRefreshLayout;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_back_btn)
    ImageView     mBackBtn;
    @BindView(R.id.feedback_refresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.reedback_webview)
    WebView content;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not an Activity, such as an application
     * context, start this screen without Android rejecting the call.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading state stays up until onPageFinished or onReceivedError below replaces it.
        mRefresh.showLoading();
        content.getSettings().setSupportZoom(true);
        content.getSettings().setBuiltInZoomControls(true);
        // The feedback page's scripts need JavaScript, and DOM storage gives them web storage.
        content.getSettings().setJavaScriptEnabled(true);
        content.getSettings().setDomStorageEnabled(true);
        content.loadUrl("http://h5.novel-feedback.example/feedback/index/?packagename=ts.novel.mfts&v=1.0&chnl=XiaoMiMarket&appname=\u514d\u8d39\u542c\u4e66\u5408\u96c6&tid=8&night=0");
        content.setWebViewClient(new WebViewClient() {
            //页面加载完毕后结束加载状态
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Callbacks can still arrive after unbind has set mRefresh to null, so the field
                // is checked before use.
                if(mRefresh!=null){
                    mRefresh.showFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every followed link in this same view and returning true keeps
                // navigation inside the WebView instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing shows the error, and not once the bindings are gone.
                if (mRefresh != null && request.isForMainFrame()) {
                    mRefresh.showError();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to PlayDetailActivity with "isBack" true and finishes this activity so it
                // is not kept in the back stack; the back key below does exactly the same.
                Intent intent = new Intent(FeedbackActivity.this,PlayDetailActivity.class);
                intent.putExtra("isBack",true);
                startActivity(intent);
                FeedbackActivity.this.finish();
            }
        });
        mRefresh.setOnReloadingListener(new MyRefreshLayout.ReloadingListener() {
            @Override
            public void onReload() {
                // Reloading the current page ends again in onPageFinished or onReceivedError,
                // which updates the refresh layout's state.
                content.reload();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this,PlayDetailActivity.class);
            intent.putExtra("isBack",true);
            startActivity(intent);
            FeedbackActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
