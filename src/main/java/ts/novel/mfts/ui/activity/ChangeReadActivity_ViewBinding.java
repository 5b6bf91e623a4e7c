/*
 * Binds the ChangeReadActivity views to its fields by their layout ids and clears them again on
 * unbind. The bound views include a DrawerLayout, an AppBarLayout top menu, a PageView, a bottom
 * menu with a SeekBar, a ListView, and two groups of views whose ids name a bottom ad view and a
 * center ad view. Each lookup through findRequiredViewAsType fails with an exception naming the
 * field if the view is missing or of another type, so the layout must hold all twenty-eight ids.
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

public class ChangeReadActivity_ViewBinding implements Unbinder {
  private ChangeReadActivity target;

  /**
   * Binds against the activity's decor view, so every id is searched for in the whole window.
   */
  @UiThread
  public ChangeReadActivity_ViewBinding(ChangeReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree searched for each id; the target keeps the bound references until
   * unbind.
   */
  @UiThread
  public ChangeReadActivity_ViewBinding(ChangeReadActivity target, View source) {
    this.target = target;

    // Drawer, top menu, text views, page view and bottom-menu controls.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.read_tv_brief, "field 'mTvBrief'", TextView.class);
    target.mChangesourceTV = Utils.findRequiredViewAsType(source, R.id.read_tv_change_resource, "field 'mChangesourceTV'", TextView.class);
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
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    // Views under the read_bottom_adview and read_btm_ ids: container, content area, title, image
    // and close button.
    target.mBtmAdRl = Utils.findRequiredViewAsType(source, R.id.read_bottom_adview, "field 'mBtmAdRl'", RelativeLayout.class);
    target.mAdContentLl = Utils.findRequiredViewAsType(source, R.id.read_btm_ad_ll, "field 'mAdContentLl'", RelativeLayout.class);
    target.mBtmAdTitle = Utils.findRequiredViewAsType(source, R.id.read_btm_adview_title, "field 'mBtmAdTitle'", TextView.class);
    target.mBtmIv = Utils.findRequiredViewAsType(source, R.id.read_btm_ad_iv, "field 'mBtmIv'", ImageView.class);
    target.mBtmAdClose = Utils.findRequiredViewAsType(source, R.id.read_ad_close, "field 'mBtmAdClose'", ImageView.class);
    // Views under the read_center_ ids: container, title, author, next chapter, close button,
    // image, continue text and outer layout.
    target.mCenAdviewLl = Utils.findRequiredViewAsType(source, R.id.read_center_adview_ll, "field 'mCenAdviewLl'", LinearLayout.class);
    target.mCenAdTitle = Utils.findRequiredViewAsType(source, R.id.read_center_title, "field 'mCenAdTitle'", TextView.class);
    target.mCenBookAuthorTv = Utils.findRequiredViewAsType(source, R.id.read_center_author, "field 'mCenBookAuthorTv'", TextView.class);
    target.mCenNextChapter = Utils.findRequiredViewAsType(source, R.id.read_center_next_chapter, "field 'mCenNextChapter'", TextView.class);
    target.mCenAdivewCloseIv = Utils.findRequiredViewAsType(source, R.id.read_center_ad_close, "field 'mCenAdivewCloseIv'", ImageView.class);
    target.mCenAdIv = Utils.findRequiredViewAsType(source, R.id.read_center_ad_iv, "field 'mCenAdIv'", ImageView.class);
    target.mContinueRead = Utils.findRequiredViewAsType(source, R.id.read_center_ad_continue, "field 'mContinueRead'", TextView.class);
    target.mCenterADRl = Utils.findRequiredViewAsType(source, R.id.read_center_ad_rl, "field 'mCenterADRl'", RelativeLayout.class);
  }

  /**
   * Nulls every field bound above and drops the target; a second call finds the target null and
   * throws an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangeReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mTvBrief = null;
    target.mChangesourceTV = null;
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
