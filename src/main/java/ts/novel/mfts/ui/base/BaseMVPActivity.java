/*
 * Activity base that creates and attaches a presenter before the rest of the data setup and
 * detaches it on destroy.
 */
package ts.novel.mfts.ui.base;

import android.os.Bundle;

/**
 * 带 mvpPresenter 的activity
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Because attaching comes first, a subclass's initData code that runs after super.initData
        // already has the presenter set.
        attachPresenter(createPresenter());
        super.initData(savedInstanceState);
    }

    protected abstract T createPresenter();

    private void attachPresenter(T presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
