/*
 * Wires WoManBookStoreFragment's fields to views in its layout: the bottom tip, two refresh
 * wrappers, the banner and its indicator row, four RecyclerViews, and the cover, title, author,
 * intro, more-link and heading views of the hot, selected, serializing and finished sections. The
 * constructor looks each one up by id and unbind sets every field back to null.
 */
package ts.novel.mfts.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import com.zhouwei.mzbanner.MZBannerView;
import ts.novel.mfts.widget.refresh.BookStoreSwipeRefresh;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class WoManBookStoreFragment_ViewBinding implements Unbinder {
  private WoManBookStoreFragment target;

  @UiThread
  public WoManBookStoreFragment_ViewBinding(WoManBookStoreFragment target, View source) {
    // The target is kept so unbind knows whose fields to clear.
    this.target = target;

    // Every lookup throws if its id is absent from the source view or the view is of another
    // class, so one missing view stops the whole binding.
    target.mBtmTip = Utils.findRequiredViewAsType(source, R.id.bookstore_btm_tip, "field 'mBtmTip'", TextView.class);
    // Both a BookStoreSwipeRefresh and a MyRefreshLayout are bound, from different ids.
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.bookstore_swipe_refresh, "field 'mPullRefresh'", BookStoreSwipeRefresh.class);
    // mRefreshLayout comes from man_refresh, a different id from the swipe widget at
    // bookstore_swipe_refresh.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.man_refresh, "field 'mRefreshLayout'", MyRefreshLayout.class);
    // Banner view from the MZBannerView library; its page indicators live in the separate layout
    // bound last.
    target.mzBanner = Utils.findRequiredViewAsType(source, R.id.man_bookstore_banner, "field 'mzBanner'", MZBannerView.class);
    // mHotTitle and hotTitle are two different TextViews, from bsman_hot_title and
    // woman_hot_title.
    target.mHotTitle = Utils.findRequiredViewAsType(source, R.id.bsman_hot_title, "field 'mHotTitle'", TextView.class);
    // The four section lists: hot, selected, serializing and finished.
    target.mHotList = Utils.findRequiredViewAsType(source, R.id.man_hot_list, "field 'mHotList'", RecyclerView.class);
    target.mSelectedList = Utils.findRequiredViewAsType(source, R.id.man_select_list, "field 'mSelectedList'", RecyclerView.class);
    target.mSerializeList = Utils.findRequiredViewAsType(source, R.id.man_serialize_list, "field 'mSerializeList'", RecyclerView.class);
    target.mFinishList = Utils.findRequiredViewAsType(source, R.id.man_finish_list, "field 'mFinishList'", RecyclerView.class);
    // Per-section detail views follow; the serializing section has no author, cover, title or
    // intro view bound here.
    target.hotAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_hot_author, "field 'hotAuthor'", TextView.class);
    target.selectAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_select_author, "field 'selectAuthor'", TextView.class);
    target.finishAuthor = Utils.findRequiredViewAsType(source, R.id.bsman_finish_author, "field 'finishAuthor'", TextView.class);
    // Covers are ImageViews; the author, title and intro fields are TextViews.
    target.hotCover = Utils.findRequiredViewAsType(source, R.id.bsman_hot_cover, "field 'hotCover'", ImageView.class);
    target.selectCover = Utils.findRequiredViewAsType(source, R.id.bsman_select_cover, "field 'selectCover'", ImageView.class);
    target.finishCover = Utils.findRequiredViewAsType(source, R.id.bsman_finish_cover, "field 'finishCover'", ImageView.class);
    target.selectTitle = Utils.findRequiredViewAsType(source, R.id.bsman_select_title, "field 'selectTitle'", TextView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.bsman_finish_title, "field 'finishTitle'", TextView.class);
    target.hotIntro = Utils.findRequiredViewAsType(source, R.id.bsman_hot_intro, "field 'hotIntro'", TextView.class);
    target.selectIntro = Utils.findRequiredViewAsType(source, R.id.bsman_select_intro, "field 'selectIntro'", TextView.class);
    target.finishIntro = Utils.findRequiredViewAsType(source, R.id.bsman_finish_intro, "field 'finishIntro'", TextView.class);
    // More links for hot, selected and finished; serializeMore comes after the section headings.
    target.hotMore = Utils.findRequiredViewAsType(source, R.id.man_hot_more, "field 'hotMore'", TextView.class);
    target.selectMore = Utils.findRequiredViewAsType(source, R.id.man_select_more, "field 'selectMore'", TextView.class);
    target.finishMore = Utils.findRequiredViewAsType(source, R.id.man_finish_more, "field 'finishMore'", TextView.class);
    // Section headings use woman_ ids while most other views keep man_ or bsman_ ids.
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.woman_hot_title, "field 'hotTitle'", TextView.class);
    target.selectTitleTv = Utils.findRequiredViewAsType(source, R.id.woman_select_title, "field 'selectTitleTv'", TextView.class);
    target.serializeTitleTv = Utils.findRequiredViewAsType(source, R.id.woman_serialize_title, "field 'serializeTitleTv'", TextView.class);
    target.finishTitleTv = Utils.findRequiredViewAsType(source, R.id.woman_finish_title, "field 'finishTitleTv'", TextView.class);
    // serializeMore is the only view of the serializing section besides its list and heading.
    target.serializeMore = Utils.findRequiredViewAsType(source, R.id.man_serialize_more, "field 'serializeMore'", TextView.class);
    target.mRankingTv = Utils.findRequiredViewAsType(source, R.id.woman_bs_ranking, "field 'mRankingTv'", TextView.class);
    target.mBookListTv = Utils.findRequiredViewAsType(source, R.id.woman_bs_booklist, "field 'mBookListTv'", TextView.class);
    // Top rows of the hot, selected and finished sections, from bawoman_ ids.
    target.mHotTopLl = Utils.findRequiredViewAsType(source, R.id.bawoman_hot_topll, "field 'mHotTopLl'", LinearLayout.class);
    target.mSelectTopLl = Utils.findRequiredViewAsType(source, R.id.bawoman_select_topll, "field 'mSelectTopLl'", LinearLayout.class);
    target.mFinishTopll = Utils.findRequiredViewAsType(source, R.id.bawoman_finish_topll, "field 'mFinishTopll'", LinearLayout.class);
    // The banner's indicator container, a LinearLayout.
    target.indicatorsLl = Utils.findRequiredViewAsType(source, R.id.man_banner_indicators, "field 'indicatorsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoManBookStoreFragment target = this.target;
    // Fails on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, dropping the fragment's references to these
    // views.
    target.mBtmTip = null;
    target.mPullRefresh = null;
    target.mRefreshLayout = null;
    target.mzBanner = null;
    target.mHotTitle = null;
    target.mHotList = null;
    target.mSelectedList = null;
    target.mSerializeList = null;
    target.mFinishList = null;
    target.hotAuthor = null;
    target.selectAuthor = null;
    target.finishAuthor = null;
    target.hotCover = null;
    target.selectCover = null;
    target.finishCover = null;
    target.selectTitle = null;
    target.finishTitle = null;
    target.hotIntro = null;
    target.selectIntro = null;
    target.finishIntro = null;
    target.hotMore = null;
    target.selectMore = null;
    target.finishMore = null;
    target.hotTitle = null;
    target.selectTitleTv = null;
    target.serializeTitleTv = null;
    target.finishTitleTv = null;
    target.serializeMore = null;
    target.mRankingTv = null;
    target.mBookListTv = null;
    target.mHotTopLl = null;
    target.mSelectTopLl = null;
    target.mFinishTopll = null;
    target.indicatorsLl = null;
  }
}
