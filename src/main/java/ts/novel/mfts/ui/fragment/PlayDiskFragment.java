/*
 * Shows a book cover on the play screen and spins it while playing. setCover and showPlaying may
 * be called before the view exists: they store the cover and playing state, and initView applies
 * both once the image view is found.
 */
package ts.novel.mfts.ui.fragment;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseFragment;

/**
 * 播放界面的唱片：书籍封面，播放时转动
 */
public class PlayDiskFragment extends BaseFragment {
    private ImageView mCover;
    private String cover;
    private boolean playing;

    public static PlayDiskFragment newInstance() {
        return new PlayDiskFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_disk;
    }

    @Override
    protected void initView() {
        super.initView();
        mCover = findView(R.id.play_disk_cover);
        if (cover != null) {
            setCover(cover);
        }
        if (playing) {
            showPlaying();
        }
    }

    public void setCover(String cover) {
        this.cover = cover;
        if (mCover != null) {
            Glide.with(this).load(cover).placeholder(R.drawable.ic_book_cover).into(mCover);
        }
    }

    public void showPlaying() {
        playing = true;
        // Skipping when an animation is already attached keeps repeated calls from restarting the
        // spin.
        if (mCover != null && mCover.getAnimation() == null) {
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn every 20 seconds about the centre, repeated without end at constant
            // speed.
            rotate.setDuration(20000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            mCover.startAnimation(rotate);
        }
    }

    public void showPaused() {
        playing = false;
        if (mCover != null) {
            // Clearing drops the current angle, so the next showPlaying starts again from 0
            // degrees.
            mCover.clearAnimation();
        }
    }
}
