/*
 * Fragment base that creates and attaches its presenter in onPrepare, which runs before view
 * binding and initData, and detaches it in onDestroy.
 */
package ts.novel.mfts.ui.base;

import android.os.Bundle;

/**
 * 带 Presenter的Fragment
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.MvpView {

    protected T presenter;
    @Override
    protected void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract T createPresenter();
}
