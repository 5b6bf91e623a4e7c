/*
 * Bottom sheet for picking one of six playback speeds, 0.5x to 2x, where each row pairs a tappable
 * layout with a checkmark image. On open it reads the current speed from the shared PlaySettings
 * instance and shows the checkmark of the matching row. A tap moves the checkmark, stores the new
 * speed in PlaySettings, tells OnSpeedSelectedListener and closes the dialog. The dialog itself is
 * the click handler for all six rows, and the view id of the tapped row selects the speed.
 */
package ts.novel.mfts.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import ts.novel.mfts.R;
import ts.novel.mfts.model.local.PlaySettings;
import ts.novel.mfts.ui.base.BaseDialog;

/**
 * 播放速度对话框 - 6档倍速选择
 */
public class PlaySpeedDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Rows and their checkmarks come in pairs named by speed; the row takes the tap, and only its
     * image is shown or hidden.
     */
    @BindView(R.id.play_speed_05)
    RelativeLayout mSpeed05;
    @BindView(R.id.play_speed_05_Iv)
    ImageView mSpeed05Iv;
    @BindView(R.id.play_speed_075)
    RelativeLayout mSpeed075;
    @BindView(R.id.play_speed_075_Iv)
    ImageView mSpeed075Iv;
    @BindView(R.id.play_speed_1)
    RelativeLayout mSpeed1;
    @BindView(R.id.play_speed_1_Iv)
    ImageView mSpeed1Iv;
    @BindView(R.id.play_speed_125)
    RelativeLayout mSpeed125;
    @BindView(R.id.play_speed_125_Iv)
    ImageView mSpeed125Iv;
    @BindView(R.id.play_speed_15)
    RelativeLayout mSpeed15;
    @BindView(R.id.play_speed_15_Iv)
    ImageView mSpeed15Iv;
    @BindView(R.id.play_speed_2)
    RelativeLayout mSpeed2;
    @BindView(R.id.play_speed_2_Iv)
    ImageView mSpeed2Iv;

    /**
     * Shared settings object from PlaySettings.getInstance(); it is read when the dialog opens and
     * written on each pick.
     */
    private PlaySettings speedManager;
    private OnSpeedSelectedListener listener;

    public PlaySpeedDialog(@NonNull Context context) {
        super(context, R.style.PlayDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_speed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWindow();
        // Fetched here because initView reads the speed from it, so initData must run before
        // initView.
        speedManager = PlaySettings.getInstance();
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void initView() {
        super.initView();
        // Exact float comparison: a stored speed matches a row only if it equals one of the six
        // values, e.g. 1.0f; any other value, such as 1.1f, leaves every checkmark as the layout
        // set it. Each branch shows one image and hides the other five.
        if (speedManager.getSpeed() == 0.5f) {
            mSpeed05Iv.setVisibility(View.VISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (speedManager.getSpeed() == 0.75f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.VISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (speedManager.getSpeed() == 1.0f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.VISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (speedManager.getSpeed() == 1.25f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.VISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (speedManager.getSpeed() == 1.5f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.VISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (speedManager.getSpeed() == 2.0f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.VISIBLE);
        }

        // Clicks are routed to onClick below, which tells the rows apart by view id.
        mSpeed05.setOnClickListener(this);
        mSpeed075.setOnClickListener(this);
        mSpeed1.setOnClickListener(this);
        mSpeed125.setOnClickListener(this);
        mSpeed15.setOnClickListener(this);
        mSpeed2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Falls back to 1.0f if the clicked view's id matches no case; the checkmarks are then
        // left as they were while 1.0f is still saved.
        float speed = 1.0f;
        switch (v.getId()) {
            case R.id.play_speed_05:
                // INVISIBLE rather than GONE keeps each hidden checkmark's space, so rows do not
                // shift as the mark moves.
                mSpeed05Iv.setVisibility(View.VISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                speed = 0.5f;
                break;
            case R.id.play_speed_075:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.VISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                speed = 0.75f;
                break;
            case R.id.play_speed_1:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.VISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                speed = 1.0f;
                break;
            case R.id.play_speed_125:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.VISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                speed = 1.25f;
                break;
            case R.id.play_speed_15:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.VISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                speed = 1.5f;
                break;
            case R.id.play_speed_2:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.VISIBLE);
                speed = 2.0f;
                break;
        }

        // Saved before the listener runs, so a listener reading PlaySettings already sees the new
        // speed; the dialog closes after every pick, even one equal to the current speed.
        speedManager.setSpeed(speed);
        if (listener != null) listener.onSpeedChanged(speed);
        dismiss();
    }

    public interface OnSpeedSelectedListener {
        void onSpeedChanged(float speed);
    }

    /**
     * Only one listener is kept; a later call replaces it, and with null a pick is only saved.
     */
    public void setSpeedListener(OnSpeedSelectedListener l) {
        this.listener = l;
    }
}
