/*
 * Binds the views of a ManBookStoreFragment layout to the fragment's fields, and later clears
 * them, under ButterKnife's Unbinder contract. The constructor resolves each field from the source
 * view by resource id and expected class, and is marked to run on the UI thread. unbind nulls the
 * same fields and the stored target so the fragment stops holding the views. The target reference
 * is the only shared state and records whether the bindings are live, so each binding object can
 * be unbound once.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhouwei.mzbanner.MZBannerView;

import app.novel.reader.R;
import ts.novel.mfts.widget.MyNestedScrollView;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ManBookStoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills. It is non-null while the bindings are live, and
   * unbind sets it to null, which is how a second unbind call is detected.
   */
  private ManBookStoreFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws when the id is missing under
   * source or the view is not of the given class. Its message uses the quoted field description.
   * If a layout change drops any of these ids, binding fails at once instead of leaving a null
   * field behind.
   */
  @UiThread
  public ManBookStoreFragment_ViewBinding(ManBookStoreFragment target, View source) {
    this.target = target;

    // Two refresh containers are bound: a MyRefreshLayout that handles loading and error states,
    // and a BookStoreSwipeRefresh for pull-to-refresh. The nested scroll view holds the page
    // content.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.man_refresh, "field 'mRefreshLayout'", MyRefreshLayout.class);
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.bookstore_swipe_refresh, "field 'mPullRefresh'", BookStoreSwipeRefresh.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.man_scrollview, "field 'mNestedScrollView'", MyNestedScrollView.class);
    // The banner view and the LinearLayout holding its indicators are bound as separate fields, so
    // code that drives the banner also has to update the indicator row itself.
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.man_bookstore_banner, "field 'mzBanner'", MZBannerView.class);
    target.indicatorsLl = Utils.findRequiredViewAsType(source, R.id.man_banner_indicators, "field 'indicatorsLl'", LinearLayout.class);
    target.mRankingTv = Utils.findRequiredViewAsType(source, R.id.man_ranking, "field 'mRankingTv'", TextView.class);
    target.mBookListTv = Utils.findRequiredViewAsType(source, R.id.man_booklist, "field 'mBookListTv'", TextView.class);
    // The hot, select and finish sections each follow one pattern. The man_ ids give a header
    // title, a "more" text and a RecyclerView list. The bsman_ ids give a cover ImageView, title,
    // intro and author TextViews, and the LinearLayout that contains them.
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.man_hot_title, "field 'hotTitle'", TextView.class);
    target.hotMore = Utils.findRequiredViewAsType(source, R.id.man_hot_more, "field 'hotMore'", TextView.class);
    target.hotCover = Utils.findRequiredViewAsType(source, R.id.bsman_hot_cover, "field 'hotCover'", ImageView.class);
    target.mHotTitle = Utils.findRequiredViewAsType(source, R.id.bsman_hot_title, "field 'mHotTitle'", TextView.class);
    target.hotIntro = Utils.findRequiredViewAsType(source, R.id.bsman_hot_intro, "field 'hotIntro'", TextView.class);
    target.hotAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_hot_author, "field 'hotAuthor'", TextView.class);
    target.mHotList = Utils.findRequiredViewAsType(source, R.id.man_hot_list, "field 'mHotList'", RecyclerView.class);
    target.mHotTopLl = Utils.findRequiredViewAsType(source, R.id.bsman_hot_topll, "field 'mHotTopLl'", LinearLayout.class);
    target.selectTitleTv = Utils.findRequiredViewAsType(source, R.id.man_select_title, "field 'selectTitleTv'", TextView.class);
    target.selectMore = Utils.findRequiredViewAsType(source, R.id.man_select_more, "field 'selectMore'", TextView.class);
    target.selectCover = Utils.findRequiredViewAsType(source, R.id.bsman_select_cover, "field 'selectCover'", ImageView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.bsman_select_title, "field 'selectTitle'", TextView.class);
    target.selectIntro = Utils.findRequiredViewAsType(source, R.id.bsman_select_intro, "field 'selectIntro'", TextView.class);
    target.selectAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_select_author, "field 'selectAuthor'", TextView.class);
    target.mSelectedList = Utils.findRequiredViewAsType(source, R.id.man_select_list, "field 'mSelectedList'", RecyclerView.class);
    target.mSelectTopLl = Utils.findRequiredViewAsType(source, R.id.bsman_select_topll, "field 'mSelectTopLl'", LinearLayout.class);
    // The serialize section binds only a title, a "more" text and a list. It has no cover, title,
    // intro or author block, so it differs from the other three sections.
    target.serializeTitleTv = Utils.findRequiredViewAsType(source, R.id.man_serialize_title, "field 'serializeTitleTv'", TextView.class);
    target.serializeMore = Utils.findRequiredViewAsType(source, R.id.man_serialize_more, "field 'serializeMore'", TextView.class);
    target.mSerializeList = Utils.findRequiredViewAsType(source, R.id.man_serialize_list, "field 'mSerializeList'", RecyclerView.class);
    target.finishTitleTv = Utils.findRequiredViewAsType(source, R.id.man_finish_title, "field 'finishTitleTv'", TextView.class);
    target.finishMore = Utils.findRequiredViewAsType(source, R.id.man_finish_more, "field 'finishMore'", TextView.class);
    target.finishCover = Utils.findRequiredViewAsType(source, R.id.bsman_finish_cover, "field 'finishCover'", ImageView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.bsman_finish_title, "field 'finishTitle'", TextView.class);
    target.finishIntro = Utils.findRequiredViewAsType(source, R.id.bsman_finish_intro, "field 'finishIntro'", TextView.class);
    target.finishAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_finish_author, "field 'finishAuthor'", TextView.class);
    target.mFinishList = Utils.findRequiredViewAsType(source, R.id.man_finish_list, "field 'mFinishList'", RecyclerView.class);
    target.mFinishTopLl = Utils.findRequiredViewAsType(source, R.id.bsman_finish_topll, "field 'mFinishTopLl'", LinearLayout.class);
    // A single TextView at the bottom of the page, shared by the whole screen rather than
    // belonging to any section.
    target.mBtmTip = Utils.findRequiredViewAsType(source, R.id.bookstore_btm_tip, "field 'mBtmTip'", TextView.class);
  }

  /**
   * Marked CallSuper, so an override must call this method to keep the fields cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManBookStoreFragment target = this.target;
    // A second call, or a call after the target was already cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are nulled. The local copy is used for the
    // remaining assignments.
    this.target = null;

    // Nulls every field that the constructor assigned, so the fragment holds no view references
    // after unbinding. This list must stay in step with the constructor's list.
    target.mRefreshLayout = null;
    target.mPullRefresh = null;
    target.mNestedScrollView = null;
    target.mzBanner = null;
    target.indicatorsLl = null;
    target.mRankingTv = null;
    target.mBookListTv = null;
    target.hotTitle = null;
    target.hotMore = null;
    target.hotCover = null;
    target.mHotTitle = null;
    target.hotIntro = null;
    target.hotAuthor = null;
    target.mHotList = null;
    target.mHotTopLl = null;
    target.selectTitleTv = null;
    target.selectMore = null;
    target.selectCover = null;
    target.selectTitle = null;
    target.selectIntro = null;
    target.selectAuthor = null;
    target.mSelectedList = null;
    target.mSelectTopLl = null;
    target.serializeTitleTv = null;
    target.serializeMore = null;
    target.mSerializeList = null;
    target.finishTitleTv = null;
    target.finishMore = null;
    target.finishCover = null;
    target.finishTitle = null;
    target.finishIntro = null;
    target.finishAuthor = null;
    target.mFinishList = null;
    target.mFinishTopLl = null;
    target.mBtmTip = null;
  }
}
