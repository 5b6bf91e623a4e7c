/*
 * Shows three reader preferences and saves every change at once through PreferenceHelper: two
 * switches and a spinner. ReadActivity reads the full-screen key when it opens. It reads the
 * volume key on every key press.
 */
package ts.novel.mfts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import app.novel.reader.R;
import ts.novel.mfts.ui.base.BaseActivity;
import ts.novel.mfts.utils.PreferenceHelper;

/**
 * 阅读器的更多设置：音量键翻页、全屏阅读、简繁转换
 */
public class MoreSettingActivity extends BaseActivity {
    public static final String KEY_VOLUME_TURN_PAGE = "shared_read_volume_turn_page";
    public static final String KEY_FULL_SCREEN = "shared_read_full_screen";
    /** DateFormatter.convertChinese 读取的简繁转换方式（0 不转换，1～10 为各种转换） */
    public static final String KEY_CONVERT_TYPE = "shared_read_convert_type";

    @BindView(R.id.more_setting_rl_volume)
    RelativeLayout mRlVolume;
    @BindView(R.id.more_setting_sc_volume)
    SwitchCompat mScVolume;
    @BindView(R.id.more_setting_rl_full_screen)
    RelativeLayout mRlFullScreen;
    @BindView(R.id.more_setting_sc_full_screen)
    SwitchCompat mScFullScreen;
    @BindView(R.id.more_setting_rl_convert_type)
    RelativeLayout mRlConvertType;
    @BindView(R.id.more_setting_sc_convert_type)
    Spinner mScConvertType;

    private PreferenceHelper prefs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        prefs = PreferenceHelper.getInstance();
        // Both switches default to off and the spinner to position 0 when nothing is stored.
        mScVolume.setChecked(prefs.getBoolean(KEY_VOLUME_TURN_PAGE, false));
        mScFullScreen.setChecked(prefs.getBoolean(KEY_FULL_SCREEN, false));
        // The stored int is used directly as the spinner position, so it has to stay within the
        // spinner's item count.
        mScConvertType.setSelection(prefs.getInt(KEY_CONVERT_TYPE, 0));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a row only toggles its switch. The switch's change listener below does the
        // saving.
        mRlVolume.setOnClickListener(v -> mScVolume.toggle());
        mRlFullScreen.setOnClickListener(v -> mScFullScreen.toggle());
        mScVolume.setOnCheckedChangeListener((button, checked) -> prefs.putBoolean(KEY_VOLUME_TURN_PAGE, checked));
        mScFullScreen.setOnCheckedChangeListener((button, checked) -> prefs.putBoolean(KEY_FULL_SCREEN, checked));
        // Android may also report the initial selection here, which only stores the same position
        // again.
        mScConvertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.putInt(KEY_CONVERT_TYPE, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
