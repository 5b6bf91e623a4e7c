/*
 * Sets a timer that stops playback either after a number of minutes or after a number of chapters.
 * Each mode has a switch and ten radio buttons split across two groups. Every choice goes through
 * choose: it leaves one button checked across all four groups and turns on only the chosen mode's
 * switch. choose then saves the enabled flag and value in PlaySettings and posts a TimingEvent
 * carrying the mode. The updating flag stops the switch listeners from reacting to these
 * programmatic changes. initView reads nothing back from PlaySettings.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;

import app.novel.reader.RxBus2;
import ts.novel.mfts.R;
import ts.novel.mfts.event.TimingEvent;
import ts.novel.mfts.model.local.PlaySettings;
import ts.novel.mfts.ui.base.BaseActivity;

/**
 * 定时停止播放：按时间（分钟）或按章节数
 */
public class PlayTimingActivity extends BaseActivity {
    /**
     * Lines up by index with timingButtons, so the fourth button sends 45.
     */
    private static final int[] MINUTES = {10, 20, 30, 45, 60, 90, 120, 150, 180, 240};
    /**
     * The mode carried in TimingEvent and used to pick which switch is on.
     */
    private static final int TYPE_MINUTES = 1;
    private static final int TYPE_CHAPTERS = 2;

    @BindView(R.id.timing_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.timing_stop_switch)
    Switch mTimingSwitch;
    @BindView(R.id.timing_rg_top)
    RadioGroup mTimingTopRg;
    @BindView(R.id.timing_rg_buttom)
    RadioGroup mTimingButtomRg;
    @BindView(R.id.timing_rb_10)
    RadioButton mTiming10Rb;
    @BindView(R.id.timing_rb_20)
    RadioButton mTiming20Rb;
    @BindView(R.id.timing_rb_30)
    RadioButton mTiming30Rb;
    @BindView(R.id.timing_rb_45)
    RadioButton mTiming45Rb;
    @BindView(R.id.timing_rb_60)
    RadioButton mTiming60Rb;
    @BindView(R.id.timing_rb_90)
    RadioButton mTiming90Rb;
    @BindView(R.id.timing_rb_120)
    RadioButton mTiming120Rb;
    @BindView(R.id.timing_rb_150)
    RadioButton mTiming150Rb;
    @BindView(R.id.timing_rb_180)
    RadioButton mTiming180Rb;
    @BindView(R.id.timing_rb_240)
    RadioButton mTiming240Rb;
    @BindView(R.id.set_stop_switch)
    Switch mSetSwitch;
    @BindView(R.id.set_rg_top)
    RadioGroup mSetTopRg;
    @BindView(R.id.set_rg_buttom)
    RadioGroup mSetButtomRg;
    @BindView(R.id.set_rb_1)
    RadioButton mSet1Rb;
    @BindView(R.id.set_rb_2)
    RadioButton mSet2Rb;
    @BindView(R.id.set_rb_3)
    RadioButton mSet3Rb;
    @BindView(R.id.set_rb_4)
    RadioButton mSet4Rb;
    @BindView(R.id.set_rb_5)
    RadioButton mSet5Rb;
    @BindView(R.id.set_rb_6)
    RadioButton mSet6Rb;
    @BindView(R.id.set_rb_7)
    RadioButton mSet7Rb;
    @BindView(R.id.set_rb_8)
    RadioButton mSet8Rb;
    @BindView(R.id.set_rb_9)
    RadioButton mSet9Rb;
    @BindView(R.id.set_rb_10)
    RadioButton mSet10Rb;

    private RadioButton[] timingButtons;
    private RadioButton[] setButtons;
    private PlaySettings playSettings;
    /** 界面按设置改变按钮状态时不再发出事件 */
    private boolean updating;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlayTimingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_timing;
    }

    @Override
    protected void initView() {
        super.initView();
        playSettings = PlaySettings.getInstance();
        // The order must match MINUTES. Index i of timingButtons sends MINUTES[i], and index i of
        // setButtons sends i + 1 chapters.
        timingButtons = new RadioButton[]{mTiming10Rb, mTiming20Rb, mTiming30Rb, mTiming45Rb, mTiming60Rb,
                mTiming90Rb, mTiming120Rb, mTiming150Rb, mTiming180Rb, mTiming240Rb};
        setButtons = new RadioButton[]{mSet1Rb, mSet2Rb, mSet3Rb, mSet4Rb, mSet5Rb, mSet6Rb, mSet7Rb, mSet8Rb,
                mSet9Rb, mSet10Rb};
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackBtn.setOnClickListener(v -> finish());
        // Uses the length of timingButtons as the bound for both arrays; all three arrays hold ten
        // entries.
        for (int i = 0; i < timingButtons.length; i++) {
            final int minutes = MINUTES[i];
            timingButtons[i].setOnClickListener(v -> choose(TYPE_MINUTES, minutes, (RadioButton) v));
            // For example, i = 2 gives set_rb_3 the value 3.
            final int chapters = i + 1;
            setButtons[i].setOnClickListener(v -> choose(TYPE_CHAPTERS, chapters, (RadioButton) v));
        }
        mTimingSwitch.setOnCheckedChangeListener((button, checked) -> onSwitch(TYPE_MINUTES, checked));
        mSetSwitch.setOnCheckedChangeListener((button, checked) -> onSwitch(TYPE_CHAPTERS, checked));
    }

    private void onSwitch(int type, boolean checked) {
        // Ignores switch changes made by choose.
        if (updating) {
            return;
        }
        if (checked) {
            // Switching a mode on picks its first option: 10 minutes or 1 chapter.
            choose(type, type == TYPE_MINUTES ? MINUTES[0] : 1, type == TYPE_MINUTES ? timingButtons[0] : setButtons[0]);
        } else {
            updating = true;
            // With null, check unchecks every button in all four groups.
            check(null);
            updating = false;
            // Turning off only clears the enabled flag. The stored value is kept, and the event
            // still carries the mode.
            playSettings.setTimingEnabled(false);
            RxBus2.getInstance().post(new TimingEvent(type));
        }
    }

    /**
     * 选中一个选项：只保留这一个选中，打开它所在的开关，保存设置并通知播放界面
     */
    private void choose(int type, int value, RadioButton button) {
        // Without this flag, the setChecked calls below would re-enter onSwitch. The switch turned
        // on would choose its first option, and the switch turned off would disable the timer.
        updating = true;
        check(button);
        // Setting one switch on and the other off keeps the two modes exclusive.
        mTimingSwitch.setChecked(type == TYPE_MINUTES);
        mSetSwitch.setChecked(type == TYPE_CHAPTERS);
        updating = false;
        playSettings.setTimingEnabled(true);
        playSettings.setTimingValue(value);
        RxBus2.getInstance().post(new TimingEvent(type));
    }

    private void check(RadioButton selected) {
        // Walks all four groups by hand, because picking one button must also clear buttons in the
        // other groups. Each RadioGroup only clears its own. The cast expects every child to be a
        // CompoundButton.
        for (RadioGroup group : new RadioGroup[]{mTimingTopRg, mTimingButtomRg, mSetTopRg, mSetButtomRg}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ((CompoundButton) child).setChecked(child == selected);
            }
        }
    }
}
