package ts.novel.mfts.ui.base;

import android.app.Service;

/**
 * service基类
 */
public abstract class BaseService extends Service {

    /**
     * 管理订阅的RxBus，在onDestroy()中取消订阅
     */
    private a.a.c.b_2 disposables;

    /**
     * Created on the first add. onDestroy disposes it only if one was ever created.
     */
    protected void addDisposable(a.a.c.c_2 disposable) {
        if(disposables == null) {
            disposables = new a.a.c.b_2();
        }
        disposables.a(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
