/*
 * Gives activities a fixed start-up sequence: onCreate sets the layout from getLayoutId, binds
 * views with ButterKnife, then calls the initData, initView, initListener and loadData hooks in
 * that order. Rx subscriptions registered through addDisposable are collected and disposed in
 * onDestroy together with the view bindings, and onResumeExtra lets subclasses act on every
 * resume.
 */
package ts.novel.mfts.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    private Unbinder unbinder;
    /**
     * Created only on the first addDisposable, so it stays null for activities that never
     * subscribe.
     */
    protected CompositeDisposable disposables;

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected void onResumeExtra() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife looks the fields' views
        // up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
        initListener();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeExtra();
    }

    /**
     * 把权限请求的结果转给页面上的 BaseFragment（support-v4 19 不转）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getSupportFragmentManager().getFragments() == null) {
            return;
        }
        for (android.support.v4.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate; onCreate must have run for unbinder to be set.
        unbinder.unbind();
        // Null means no subscription was ever added.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
