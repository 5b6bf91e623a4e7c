/*
 * Connects each view field of PublishBookStoreFragment to the view with the matching id under
 * source, and unbind sets those fields back to null.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhouwei.mzbanner.MZBannerView;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

/**
 * One binder serves one fragment view; it holds the fragment until unbind.
 */
public class PublishBookStoreFragment_ViewBinding implements Unbinder {
  private PublishBookStoreFragment target;

  @UiThread
  public PublishBookStoreFragment_ViewBinding(PublishBookStoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publish_refresh, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.bookstore_swipe_refresh, "field 'mPullRefresh'", BookStoreSwipeRefresh.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.publish_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.publish_bookstore_banner, "field 'mzBanner'", MZBannerView.class);
    target.goodBookTitleTV = Utils.findRequiredViewAsType(source, R.id.publish_good_title, "field 'goodBookTitleTV'", TextView.class);
    target.mGoodbookRl = Utils.findRequiredViewAsType(source, R.id.publish_goodbook_rl, "field 'mGoodbookRl'", RelativeLayout.class);
    target.mMoreGoog = Utils.findRequiredViewAsType(source, R.id.publish_goodbook_more, "field 'mMoreGoog'", TextView.class);
    target.mGoodbookList = Utils.findRequiredViewAsType(source, R.id.publish_goodbook_list, "field 'mGoodbookList'", RecyclerView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.publish_tv_title, "field 'tvBookTitle'", TextView.class);
    target.mTvRl = Utils.findRequiredViewAsType(source, R.id.publish_tv_rl, "field 'mTvRl'", RelativeLayout.class);
    target.mTVMore = Utils.findRequiredViewAsType(source, R.id.publish_tv_more, "field 'mTVMore'", TextView.class);
    target.mTvList = Utils.findRequiredViewAsType(source, R.id.publish_tv_list, "field 'mTvList'", RecyclerView.class);
    target.hotTitleTv = Utils.findRequiredViewAsType(source, R.id.publish_hot_title, "field 'hotTitleTv'", TextView.class);
    target.mHotRL = Utils.findRequiredViewAsType(source, R.id.publish_hot_rl, "field 'mHotRL'", RelativeLayout.class);
    target.mHotMore = Utils.findRequiredViewAsType(source, R.id.publish_hot_more, "field 'mHotMore'", TextView.class);
    target.mHotList = Utils.findRequiredViewAsType(source, R.id.publish_hot_list, "field 'mHotList'", RecyclerView.class);
    target.newBookTitle = Utils.findRequiredViewAsType(source, R.id.publish_new_title, "field 'newBookTitle'", TextView.class);
    target.mNewRl = Utils.findRequiredViewAsType(source, R.id.publish_new_rl, "field 'mNewRl'", RelativeLayout.class);
    target.mNewMore = Utils.findRequiredViewAsType(source, R.id.publish_new_more, "field 'mNewMore'", TextView.class);
    target.mNewList = Utils.findRequiredViewAsType(source, R.id.publish_new_list, "field 'mNewList'", RecyclerView.class);
    target.mBtmTip = Utils.findRequiredViewAsType(source, R.id.bookstore_btm_tip, "field 'mBtmTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishBookStoreFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any later use of them would fail.
    target.mRefreshLayout = null;
    target.mPullRefresh = null;
    target.scrollView = null;
    target.mzBanner = null;
    target.goodBookTitleTV = null;
    target.mGoodbookRl = null;
    target.mMoreGoog = null;
    target.mGoodbookList = null;
    target.tvBookTitle = null;
    target.mTvRl = null;
    target.mTVMore = null;
    target.mTvList = null;
    target.hotTitleTv = null;
    target.mHotRL = null;
    target.mHotMore = null;
    target.mHotList = null;
    target.newBookTitle = null;
    target.mNewRl = null;
    target.mNewMore = null;
    target.mNewList = null;
    target.mBtmTip = null;
  }
}
