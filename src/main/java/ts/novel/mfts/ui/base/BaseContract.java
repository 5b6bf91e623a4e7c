/*
 * Declares the presenter contract, attaching and detaching a view, and the loading calls that
 * views provide.
 */
package ts.novel.mfts.ui.base;

/**
 * 封装BaseMVP
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface MvpView {

        void showLoading();

        void hideLoading();
    }
}
