/*
 * Base dialog that inflates its layout from getLayoutId, binds views with ButterKnife, and then
 * runs subclass hooks in a fixed order.
 */
package ts.novel.mfts.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base弹出框
 */
public abstract class BaseDialog extends Dialog{

    private Unbinder unbinder;

    /* 在onCreate生命周期中调用顺序*/
    /**
     * 带有执行顺序
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }
    protected void initView() {};

    /**
     * 在onStart生命周期中调用
     */
    protected void onStartLoad(){
        //加载核心数据
    }
    protected void onStartListen(){
        //监听
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks views up in the
        // content. initData then runs before initView, so the view setup can use data already
        // loaded.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so loading and listener setup in these
        // hooks repeat each time the dialog is started again.
        onStartLoad();
        onStartListen();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
