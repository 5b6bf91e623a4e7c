/*
 * Relaunches PlayDetailActivity with isBack set, then finishes at once, so the player's
 * onResumeExtra keeps the current chapter and playback state.
 */
package ts.novel.mfts.ui.activity;

import android.content.Intent;
import android.util.Log;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseActivity;

public class PlayJumpActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_jump;
    }

    @Override
    protected void initView() {
        super.initView();

        Log.e("22222","22222");

        Intent intent = new Intent(this, PlayDetailActivity.class);
        intent.putExtra("isBack", true);
        startActivity(intent);


        //跳转到播放界面后，立即finish
        this.finish();
    }
}
