/*
 * Shows the book intro on the play screen; setIntro keeps the text so a value set before the view
 * is created gets applied in initView.
 */
package ts.novel.mfts.ui.fragment;

import android.widget.TextView;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseFragment;

/**
 * 播放界面的书籍简介
 */
public class PlayIntroFragment extends BaseFragment {
    private TextView mIntroTv;
    private String intro;

    public static PlayIntroFragment newInstance() {
        return new PlayIntroFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_intro;
    }

    @Override
    protected void initView() {
        super.initView();
        mIntroTv = findView(R.id.play_intro_tv);
        if (intro != null) {
            setIntro(intro);
        }
    }

    public void setIntro(String intro) {
        this.intro = intro;
        // Before initView the text is only stored.
        if (mIntroTv != null) {
            mIntroTv.setText(intro);
        }
    }
}
