/*
 * Settings page with a version label, the current cache size, a button that clears the cache and
 * one that opens the disclaimer screen. Taps on either button are logged as "mind" events through
 * MobclickAgent. The size label is filled in while the data is set up and refreshed after each
 * clearing.
 */
package ts.novel.mfts.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import app.novel.reader.App;
import ts.novel.mfts.R;
import ts.novel.mfts.ui.activity.DisclaimerActivity;
import ts.novel.mfts.ui.base.BaseFragment;
import ts.novel.mfts.utils.CacheUtils;
import ts.novel.mfts.utils.ToastUtils;

/**
 * 描述：我的界面
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_disclaimer_btn)
    RelativeLayout mDisclaimerBtn;
    @BindView(R.id.mine_cache_size)
    TextView mCacheSize;
    @BindView(R.id.mine_clear_caching)
    RelativeLayout mClearCachingBtn;
    @BindView(R.id.mine_app_version)
    TextView mAppVersion;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The version text is fixed here rather than read from the installed package.
        mAppVersion.setText("当前版本：V1.0");
        updateCacheSize();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mClearCachingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.clearCache(getActivity());
                ToastUtils.show("清理完成");
                updateCacheSize();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "清除缓存");
                MobclickAgent.onEvent(getContext(), "mind", map);
            }
        });

        mDisclaimerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisclaimerActivity.start(getActivity());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "免责声明");
                MobclickAgent.onEvent(getContext(), "mind", map);
            }
        });
    }

    private void updateCacheSize() {
        // Any failure while measuring the cache is only printed, so the label keeps whatever text
        // it already had.
        try {
            mCacheSize.setText(CacheUtils.getTotalCacheSize(App.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
