/*
 * Links the twenty view fields of PlayDetailActivity to the views with the matching layout ids
 * under a given root, and sets them back to null on unbind. Each lookup goes through Butter
 * Knife's Utils.findRequiredViewAsType, which throws if a view is missing or has another type; the
 * quoted text names the field in that error. unbind can succeed only once, because it clears
 * target before nulling the fields.
 */
package ts.novel.mfts.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ts.novel.mfts.R;

public class PlayDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null marks that unbind has already run.
     */
    private PlayDetailActivity target;

    @UiThread
    public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayDetailActivity_ViewBinding(PlayDetailActivity target, View source) {
        // Each lookup writes straight into a field of the activity, so those fields must be
        // visible within this package.
        this.target = target;

        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.play_system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mCoverBg = Utils.findRequiredViewAsType(source, R.id.play_cover_bg, "field 'mCoverBg'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.play_colse_btn, "field 'mBackBtn'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.play_title_tv, "field 'mTitleTv'", TextView.class);
        target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.play_menu_btn, "field 'mMenuBtn'", ImageView.class);
        target.mPlayVp = Utils.findRequiredViewAsType(source, R.id.play_vp, "field 'mPlayVp'", ViewPager.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.play_collect_btn, "field 'mCollectBtn'", LinearLayout.class);
        target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.play_collect_iv, "field 'mCollectIv'", ImageView.class);
        target.mTimingBtn = Utils.findRequiredViewAsType(source, R.id.play_timing_btn, "field 'mTimingBtn'", LinearLayout.class);
        target.mListBtn = Utils.findRequiredViewAsType(source, R.id.play_list_btn, "field 'mListBtn'", LinearLayout.class);
        target.mSpeedBtn = Utils.findRequiredViewAsType(source, R.id.play_speed_btn, "field 'mSpeedBtn'", LinearLayout.class);
        target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.play_speed_tv, "field 'mSpeedTv'", TextView.class);
        target.mFallbackBtn = Utils.findRequiredViewAsType(source, R.id.iv_fall_back_btn, "field 'mFallbackBtn'", ImageView.class);
        target.mLeftPlay = Utils.findRequiredViewAsType(source, R.id.iv_left_play, "field 'mLeftPlay'", ImageView.class);
        target.mImageStartPlay = Utils.findRequiredViewAsType(source, R.id.iv_start_play, "field 'mImageStartPlay'", ImageView.class);
        target.mRightPlay = Utils.findRequiredViewAsType(source, R.id.iv_right_play, "field 'mRightPlay'", ImageView.class);
        target.mForwardBtn = Utils.findRequiredViewAsType(source, R.id.iv_forward_btn, "field 'mForwardBtn'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTime'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so the fields are cleared at most once.
        PlayDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read null, so they must not be used once unbind
        // has run.
        target.mSystemBar = null;
        target.mCoverBg = null;
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mMenuBtn = null;
        target.mPlayVp = null;
        target.mCollectBtn = null;
        target.mCollectIv = null;
        target.mTimingBtn = null;
        target.mListBtn = null;
        target.mSpeedBtn = null;
        target.mSpeedTv = null;
        target.mFallbackBtn = null;
        target.mLeftPlay = null;
        target.mImageStartPlay = null;
        target.mRightPlay = null;
        target.mForwardBtn = null;
        target.mSeekBar = null;
        target.mCurrentTime = null;
        target.mDuration = null;
    }
}
