/*
 * Service base that collects RxJava subscriptions and disposes them together when the service is
 * destroyed.
 */
package ts.novel.mfts.ui.base;

import android.app.Service;

/**
 * service基类
 */
public abstract class BaseService extends Service {

    /**
     * 管理订阅的RxBus，在onDestroy()中取消订阅
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if(disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // dispose, unlike clear, also disposes at once anything added to the composite
            // afterwards.
            disposables.dispose();
        }
    }
}
