/*
 * Binds the reading screen's views to the matching fields of a ReadActivity and later clears them.
 * The constructor looks up each view by resource id under a root view and stores it on the target.
 * unbind() then sets every one of those fields back to null. The target reference acts as the only
 * state: it is set at construction and cleared on the first unbind, so binding must come first and
 * unbind may run once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.page.PageView;

/**
 * Works as the ButterKnife Unbinder for ReadActivity, so the caller keeps this object only to call
 * unbind() when the activity's views go away.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards, which is how a second unbind()
   * call is detected.
   */
  private ReadActivity target;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // With no root given, the activity window's decor view is used, so every id below is searched
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    // The target is stored before any lookup; the lookups write straight into the activity's
    // fields, which therefore must stay non-private.
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class, so a layout missing any of these ids fails here rather than later with a null field;
    // the quoted text names the field in that error.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.read_tv_brief, "field 'mTvBrief'", TextView.class);
    target.mTvChangeResource = Utils.findRequiredViewAsType(source, R.id.read_tv_change_resource, "field 'mTvChangeResource'", TextView.class);
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.read_tv_download, "field 'mTvDownload'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
    // The ListView type is what the field receives, whatever the id's prefix suggests; a view of
    // another class under this id makes the lookup throw.
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    target.mBtmAdRl = Utils.findRequiredViewAsType(source, R.id.read_bottom_adview, "field 'mBtmAdRl'", RelativeLayout.class);
    target.mAdContentLl = Utils.findRequiredViewAsType(source, R.id.read_btm_ad_ll, "field 'mAdContentLl'", RelativeLayout.class);
    target.mBtmAdTitle = Utils.findRequiredViewAsType(source, R.id.read_btm_adview_title, "field 'mBtmAdTitle'", TextView.class);
    target.mBtmIv = Utils.findRequiredViewAsType(source, R.id.read_btm_ad_iv, "field 'mBtmIv'", ImageView.class);
    target.mBtmAdClose = Utils.findRequiredViewAsType(source, R.id.read_ad_close, "field 'mBtmAdClose'", ImageView.class);
    target.mCenAdviewLl = Utils.findRequiredViewAsType(source, R.id.read_center_adview_ll, "field 'mCenAdviewLl'", LinearLayout.class);
    target.mCenAdTitle = Utils.findRequiredViewAsType(source, R.id.read_center_title, "field 'mCenAdTitle'", TextView.class);
    target.mCenBookAuthorTv = Utils.findRequiredViewAsType(source, R.id.read_center_author, "field 'mCenBookAuthorTv'", TextView.class);
    target.mCenNextChapter = Utils.findRequiredViewAsType(source, R.id.read_center_next_chapter, "field 'mCenNextChapter'", TextView.class);
    target.mCenAdivewCloseIv = Utils.findRequiredViewAsType(source, R.id.read_center_ad_close, "field 'mCenAdivewCloseIv'", ImageView.class);
    target.mCenAdIv = Utils.findRequiredViewAsType(source, R.id.read_center_ad_iv, "field 'mCenAdIv'", ImageView.class);
    target.mContinueRead = Utils.findRequiredViewAsType(source, R.id.read_center_ad_continue, "field 'mContinueRead'", TextView.class);
    target.mCenterADRl = Utils.findRequiredViewAsType(source, R.id.read_center_ad_rl, "field 'mCenterADRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are
    // released.
    ReadActivity target = this.target;
    // A second unbind() on the same instance lands here and throws, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step failed, this binding could not
    // be unbound again.
    this.target = null;

    // Each field is reset so the activity no longer holds its views after unbinding; code that
    // touches these fields afterwards sees null.
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mTvBrief = null;
    target.mTvChangeResource = null;
    target.mPvPage = null;
    target.mTvPageTip = null;
    target.mLlBottomMenu = null;
    target.mTvPreChapter = null;
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvDownload = null;
    target.mTvSetting = null;
    target.mLvCategory = null;
    target.mBtmAdRl = null;
    target.mAdContentLl = null;
    target.mBtmAdTitle = null;
    target.mBtmIv = null;
    target.mBtmAdClose = null;
    target.mCenAdviewLl = null;
    target.mCenAdTitle = null;
    target.mCenBookAuthorTv = null;
    target.mCenNextChapter = null;
    target.mCenAdivewCloseIv = null;
    target.mCenAdIv = null;
    target.mContinueRead = null;
    target.mCenterADRl = null;

  }
}
