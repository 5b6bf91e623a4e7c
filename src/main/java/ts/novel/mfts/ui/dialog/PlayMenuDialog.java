/*
 * Bottom sheet menu with three actions and a volume slider tied to the music stream. initView
 * reads the stream's max and current level into the slider, and onStartListen wires each action to
 * notify OnMenuActionListener and then close the dialog, while slider moves write the level back
 * to the system.
 */
package ts.novel.mfts.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import ts.novel.mfts.R;
import ts.novel.mfts.ui.base.BaseDialog;

/**
 * 播放菜单对话框 - 播放列表/反馈/书籍详情 + 音量控制
 */
public class PlayMenuDialog extends BaseDialog {

    @BindView(R.id.menu_playlist)
    LinearLayout mPlaylist;
    @BindView(R.id.menu_feedback)
    LinearLayout mFeedback;
    @BindView(R.id.menu_bookdetail)
    LinearLayout mBookdetail;
    @BindView(R.id.menu_volume_seekbar)
    SeekBar mVolumeBar;

    /**
     * Obtained in initView; the seek bar listener uses it, so slider changes assume initView has
     * run.
     */
    private AudioManager audioManager;
    private int maxVolume;
    private int currentVolume;
    private OnMenuActionListener listener;

    public PlayMenuDialog(@NonNull Context context) {
        super(context, R.style.PlayDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_menu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Full width, content height, pinned to the bottom of the screen.
        setupWindow();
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

        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The slider's range 0..max maps one step to one stream volume step, so progress can be
        // passed to the system unchanged.
        mVolumeBar.setMax(maxVolume);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVolumeBar.setProgress(currentVolume);
    }

    @Override
    protected void onStartListen() {
        super.onStartListen();
        mPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first and the dialog is closed after; with no listener set,
                // a tap just closes the menu.
                if (listener != null) listener.onPlaylistClick();
                dismiss();
            }
        });

        mFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onFeedbackClick();
                dismiss();
            }
        });

        mBookdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onBookDetailClick();
                dismiss();
            }
        });

        mVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change, including one set in code, is
                // written to the stream. Flags 0 asks the system to show no volume panel and play
                // no sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnMenuActionListener {
        void onPlaylistClick();

        void onFeedbackClick();

        void onBookDetailClick();
    }

    /**
     * One listener at a time; a later call replaces it.
     */
    public void setMenuListener(OnMenuActionListener l) {
        this.listener = l;
    }
}
