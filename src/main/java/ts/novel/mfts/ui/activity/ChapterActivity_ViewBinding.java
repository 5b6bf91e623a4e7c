/*
 * Looks up six views of a ChapterActivity layout by id and assigns them to the activity's fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.novel.reader.R;
import ts.novel.mfts.widget.refresh.MyRefreshLayout;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.myRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chapter_refresh, "field 'myRefreshLayout'", MyRefreshLayout.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.chapter_left, "field 'mBackImg'", ImageView.class);
    target.mContentlist = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field 'mContentlist'", ListView.class);
    target.mChapterCountTv = Utils.findRequiredViewAsType(source, R.id.chapter_chapter_count, "field 'mChapterCountTv'", TextView.class);
    target.mBookStateTv = Utils.findRequiredViewAsType(source, R.id.chapter_book_state, "field 'mBookStateTv'", TextView.class);
    target.mChapterTitleTV = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'mChapterTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    // A second call throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRefreshLayout = null;
    target.mBackImg = null;
    target.mContentlist = null;
    target.mChapterCountTv = null;
    target.mBookStateTv = null;
    target.mChapterTitleTV = null;
  }
}
