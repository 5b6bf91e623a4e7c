package app.novel.reader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus built on a subject; post and postWithCode share one stream.
 */
public class RxBus2 {

    /**
     * volatile lets double-checked locking publish a fully built instance.
     */
    private static volatile RxBus2 INSTANCE;

    private final PublishSubject<Object> bus;

    /**
     * The constructor is public, so extra buses can be made that do not share events with the
     * singleton.
     */
    public RxBus2() {
        bus = PublishSubject.create();
    }

    public static RxBus2 getInstance () {
        if (INSTANCE == null) {
            synchronized (RxBus2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RxBus2();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 发送事件
     *
     * @param event 事件
     */
    public void post (Object event) {
        // This emits to current subscribers only; whether a late subscriber sees earlier events
        // depends on the subject type.
        bus.onNext(event);
    }

    /**
     * 发送带code的事件，主要用于区分不同的请求
     * 这里用内部类封装
     *
     * @param code  code
     * @param event 事件
     */
    public void postWithCode(int code, Object event) {
        BusEvent busEvent = new BusEvent(code, event);
        // The event is wrapped, so observeType(event class) will not see it; only observeCode or
        // observeType(BusEvent.class) will.
        bus.onNext(busEvent);
    }

    /**
     * 返回来一个被观察者，用于事件处理
     *
     * @return 被观察者
     */
    public Observable toObservable() {
        return bus;
    }

    /**
     * 根据传递的eventType类型返回特定类型(eventType)的被观察者
     *
     * @param eventType 事件类型
     * @param <T>       事件类型
     * @return 被观察者
     */
    public <T> Observable<T> observeType(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 根据传递的code和eventType 类型返回特定类型code和eventType的被观察者
     *
     * @param code      事件code
     * @param eventType 事件类型
     * @param <T>       事件类型
     * @return 被观察者
     */
    public <T> Observable<T> observeCode(final int code, final Class<T> eventType) {
        // Both the code and the payload type must match; the cast after the filter is unchecked
        // but cannot fail.
        return bus.ofType(BusEvent.class)
                .filter(busEvent ->
                        busEvent.code == code && eventType.isInstance(busEvent.payload)
                ).map(busEvent -> (T) busEvent.payload);
    }

    // 封装code和事件，通过postWithCode()方法发送
    class BusEvent {
        int code;
        Object payload;

        public BusEvent (int code, Object event) {
            this.code = code;
            this.payload = event;
        }
    }
}
