/*
 * Base fragment that inflates getLayoutId into a kept root view, binds ButterKnife fields on it,
 * and then calls subclass hooks in order. RxJava subscriptions added through addDisposable are
 * collected and cleared along with the bindings in onDetach. It also offers a typed findView over
 * the root and helpers for status bar and banner height, and it routes context and permission
 * requests to the host activity.
 */
package ts.novel.mfts.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Fgt
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    protected io.reactivex.disposables.CompositeDisposable disposables;
    private View rootView = null;

    /**
     * The composite is created on first use, so fragments that never subscribe allocate nothing.
     */
    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if(disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void onPrepare(Bundle savedInstanceState) {}
    protected void initView() {}
    protected void initListener() {}
    protected void loadData() {}
    protected void initData(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPrepare runs before view binding, so bound fields are still unset there. initData then
        // runs before initView, initListener and loadData.
        onPrepare(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        initView();
        initListener();
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the composite usable, so later
            // addDisposable calls still work.
            disposables.clear();
        }
    }

    /**
     * support-v4 19 的 Fragment 没有 getContext()，以宿主 Activity 代替
     */
    public Context getContext() {
        return getActivity();
    }

    /**
     * support-v4 19 的 Fragment 没有权限请求：由宿主 Activity 请求，结果经 BaseActivity 转回
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        getActivity().requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public String getClassName() {
        return getClass().getName();
    }

    /**
     * 简单的findView ，用于减少模板代码
     * @param viewId view的id
     * @param <VT>   view的类型
     * @return 泛型指定的VT
     */
    protected <VT> VT findView(int viewId){
        // Returns null before onCreateView. The cast is unchecked, so a wrong VT fails with a
        // ClassCastException where the caller assigns the result.
        return rootView == null ? null : (VT) rootView.findViewById(viewId);
    }

    //获取状态栏的高度
    public int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        // getIdentifier returns 0 when the system dimen is not found, and the method then reports
        // a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getActivity().getResources()
                .getDimensionPixelSize(resourceId) : 0;
    }

    //获取banner的高度
    public int getBannerHeight() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int width = (mDisplayMetrics.widthPixels);
        // Scales a 750:292 aspect to the screen width: 1080 px wide gives 1080 / 750 * 292 =
        // 420.48, which is truncated to 420.
        return (int) (width / 750.0 * 292);
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
