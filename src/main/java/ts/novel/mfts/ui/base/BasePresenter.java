/*
 * Holds the attached view in both mView and view and collects Rx subscriptions. detachView runs
 * the destroy and onDestroy hooks while the view is still set, then disposes every collected
 * subscription and clears both references.
 */
package ts.novel.mfts.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类：持有界面（mView 与 view 为同一个对象），界面离开时释放
 */
public class BasePresenter<V> implements BaseContract.BasePresenter<V> {
    protected V mView;
    protected V view;
    /**
     * Created lazily by addDisposable; stays null if nothing subscribes.
     */
    private CompositeDisposable disposables;

    @Override
    public void attachView(V view) {
        this.mView = view;
        this.view = view;
    }

    @Override
    public void detachView() {
        destroy();
        onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        mView = null;
        view = null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void destroy() {
    }

    public void onDestroy() {
    }
}
