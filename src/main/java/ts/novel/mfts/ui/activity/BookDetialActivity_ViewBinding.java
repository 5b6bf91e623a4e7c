/*
 * Binds the views of the book detail screen to fields of a BookDetialActivity and clears them
 * again, as a Butter Knife Unbinder. The constructor looks up each field by resource id under a
 * root view and fails if a view is missing or has the wrong type. unbind nulls the same fields and
 * may run only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class BookDetialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private BookDetialActivity target;

  /**
   * The search root is the window's decor view, so the activity's content view must be set before
   * binding.
   */
  @UiThread
  public BookDetialActivity_ViewBinding(BookDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Here the lookups search the given source view; the decor-view constructor above delegates to
   * this one.
   */
  @UiThread
  public BookDetialActivity_ViewBinding(BookDetialActivity target, View source) {
    // The target is stored before the lookups, so if one lookup throws, the fields assigned before
    // it stay set.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is not found or the
    // view cannot be cast; the string argument is that field's description in the message.
    target.mBookCoverImg = Utils.findRequiredViewAsType(source, R.id.detial_cover, "field 'mBookCoverImg'", ImageView.class);
    target.mBookTitleTv = Utils.findRequiredViewAsType(source, R.id.detial_title, "field 'mBookTitleTv'", TextView.class);
    target.mBookAuthorTv = Utils.findRequiredViewAsType(source, R.id.detial_author, "field 'mBookAuthorTv'", TextView.class);
    target.mBookTagTv = Utils.findRequiredViewAsType(source, R.id.detial_tag, "field 'mBookTagTv'", TextView.class);
    target.mBookWordCountTv = Utils.findRequiredViewAsType(source, R.id.detial_word_count, "field 'mBookWordCountTv'", TextView.class);
    target.mBookPriceTv = Utils.findRequiredViewAsType(source, R.id.detial_price, "field 'mBookPriceTv'", TextView.class);
    target.mBookScoreTv = Utils.findRequiredViewAsType(source, R.id.detial_score, "field 'mBookScoreTv'", TextView.class);
    target.mBookScoreNumberTv = Utils.findRequiredViewAsType(source, R.id.detial_score_number, "field 'mBookScoreNumberTv'", TextView.class);
    target.mBookRetainTv = Utils.findRequiredViewAsType(source, R.id.detial_retain, "field 'mBookRetainTv'", TextView.class);
    target.mDayWordNumber = Utils.findRequiredViewAsType(source, R.id.detial_day_word_number, "field 'mDayWordNumber'", TextView.class);
    target.mBookChaptersTv = Utils.findRequiredViewAsType(source, R.id.detial_chapters, "field 'mBookChaptersTv'", TextView.class);
    target.mBookInroTv = Utils.findRequiredViewAsType(source, R.id.detial_intro, "field 'mBookInroTv'", TextView.class);
    target.mIntroShowImg = Utils.findRequiredViewAsType(source, R.id.detial_intro_show, "field 'mIntroShowImg'", ImageView.class);
    // mDownTv and mTochapterTV are looked up as ImageView, so their fields in the activity must
    // accept an ImageView.
    target.mDownTv = Utils.findRequiredViewAsType(source, R.id.detial_download, "field 'mDownTv'", ImageView.class);
    target.mReadImg = Utils.findRequiredViewAsType(source, R.id.detial_read, "field 'mReadImg'", ImageView.class);
    target.mBookStarsLl = Utils.findRequiredViewAsType(source, R.id.detial_stars, "field 'mBookStarsLl'", LinearLayout.class);
    target.mToshelfImg = Utils.findRequiredViewAsType(source, R.id.detial_toshelf, "field 'mToshelfImg'", ImageView.class);
    target.mTochapterTV = Utils.findRequiredViewAsType(source, R.id.detial_to_chapter, "field 'mTochapterTV'", ImageView.class);
    target.mRecommendll = Utils.findRequiredViewAsType(source, R.id.detial_recommend_ll, "field 'mRecommendll'", RelativeLayout.class);
    target.mToshelRl = Utils.findRequiredViewAsType(source, R.id.detial_toshelf_rl, "field 'mToshelRl'", RelativeLayout.class);
    target.mDownIv = Utils.findRequiredViewAsType(source, R.id.detial_down_ic, "field 'mDownIv'", ImageView.class);
    target.mDownRl = Utils.findRequiredViewAsType(source, R.id.detial_download_rl, "field 'mDownRl'", RelativeLayout.class);
    target.mBtnbtm = Utils.findRequiredViewAsType(source, R.id.detial_btn, "field 'mBtnbtm'", LinearLayout.class);
    target.mCommentLl = Utils.findRequiredViewAsType(source, R.id.detial_comment_ll, "field 'mCommentLl'", RelativeLayout.class);
    // Both lists are RecyclerViews; no adapter or layout manager is set on them here.
    target.mHotCommentList = Utils.findRequiredViewAsType(source, R.id.detial_comments, "field 'mHotCommentList'", RecyclerView.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.detial_recomment, "field 'mRecommendList'", RecyclerView.class);
    target.mIntroRl = Utils.findRequiredViewAsType(source, R.id.detial_intro_rl, "field 'mIntroRl'", RelativeLayout.class);
    target.mChapterLl = Utils.findRequiredViewAsType(source, R.id.detial_chapter_ll, "field 'mChapterLl'", RelativeLayout.class);
    // The refresh layout is the app's own MyRefreshLayout class, cast the same way as the platform
    // views.
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detial_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mbackImg = Utils.findRequiredViewAsType(source, R.id.bookdetial_left, "field 'mbackImg'", ImageView.class);
    target.mLastChapterTv = Utils.findRequiredViewAsType(source, R.id.detial_last_chapter, "field 'mLastChapterTv'", TextView.class);
    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'mTopImg'", ImageView.class);
    target.mTopBgLl = Utils.findRequiredViewAsType(source, R.id.detial_top_bgll, "field 'mTopBgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared first while the nulling below still has
    // the activity.
    BookDetialActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.mBookCoverImg = null;
    target.mBookTitleTv = null;
    target.mBookAuthorTv = null;
    target.mBookTagTv = null;
    target.mBookWordCountTv = null;
    target.mBookPriceTv = null;
    target.mBookScoreTv = null;
    target.mBookScoreNumberTv = null;
    target.mBookRetainTv = null;
    target.mDayWordNumber = null;
    target.mBookChaptersTv = null;
    target.mBookInroTv = null;
    target.mIntroShowImg = null;
    target.mDownTv = null;
    target.mReadImg = null;
    target.mBookStarsLl = null;
    target.mToshelfImg = null;
    target.mTochapterTV = null;
    target.mRecommendll = null;
    target.mToshelRl = null;
    target.mDownIv = null;
    target.mDownRl = null;
    target.mBtnbtm = null;
    target.mCommentLl = null;
    target.mHotCommentList = null;
    target.mRecommendList = null;
    target.mIntroRl = null;
    target.mChapterLl = null;
    target.myRefreshLayout = null;
    target.mbackImg = null;
    target.mLastChapterTv = null;
    target.mTopImg = null;
    // The cleared fields must stay in step with the constructor's bindings; a field that is bound
    // but not cleared keeps its view after unbind.
    target.mTopBgLl = null;
  }
}
