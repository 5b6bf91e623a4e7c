/*
 * Holds RxJava helpers. Two of them move a Single's or Observable's subscription work onto the IO
 * scheduler and deliver results on the Android main thread. The others bundle values: two into an
 * immutable Pair, or three Single results into one DetailBean.
 */
package ts.novel.mfts.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ts.novel.mfts.model.bean.CommentBean;
import ts.novel.mfts.model.bean.DetailBean;

/**
 * Rx 线程调度与数据打包工具
 */
public class ChapterMapper {

    public static <T> SingleSource<T> applySingleSchedulers(Single<T> single) {
        // subscribeOn puts the upstream work on an IO thread, and observeOn moves every downstream
        // callback to the main thread, so subscribers can touch views directly.
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableSource<T> applyObservableSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 将两个数据打包成一个实体
     *
     * @param a   数据1
     * @param b   数据2
     * @param <A> 数据1类型
     * @param <B> 数据2类型
     * @return 返回打包的实体
     */
    public static <A, B> Pair<A, B> newPair(A a, B b) {
        return new Pair<>(a, b);
    }

    /**
     * 将3个数据打包成一个实体
     *
     * @param detailSingle   数据源1
     * @param commentsSingle 数据源2
     * @param popularSingle  数据源3
     * @param <T>            数据源1类型
     * @return 返回打包的实体
     */
    public static <T> Single<DetailBean<T>> zipDetail(Single<T> detailSingle,
                                                         Single<List<CommentBean>> commentsSingle,
                                                         Single<List<CommentBean>> popularSingle) {
        // zip subscribes to all three sources and emits once after each has succeeded. The first
        // error from any source fails the combined Single and disposes the others.
        return Single.zip(
                detailSingle,
                commentsSingle,
                popularSingle,
                new Function3<T, List<CommentBean>,
                        List<CommentBean>, DetailBean<T>>() {
                    @Override
                    public DetailBean<T> apply(T detailBean,
                                                        List<CommentBean> comments,
                                                        List<CommentBean> popular) throws Exception {
                        // The arguments follow the zip order: detail first, then comments, then
                        // popular.
                        return new DetailBean<>(detailBean, comments, popular);
                    }
                }
        );
    }

    /**
     * The fields are final, so a Pair's references cannot be reassigned, though the objects they
     * point to may still change.
     */
    public static class Pair<A, B> {
        public final A first;
        public final B second;

        public Pair(A one, B two) {
            this.first = one;
            this.second = two;
        }
    }
}
