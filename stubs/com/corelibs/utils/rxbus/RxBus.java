/*
 * Stand-in for the corelibs event bus, which no registry serves: events over RxJava. The last
 * event of each type is kept, so a screen that subscribes just after the send still gets it.
 */
package com.corelibs.utils.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> lastEvents = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void send(Object event) {
        lastEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    /** The last event of this type sent so far, if any, then each one sent from now on. */
    public <T> Observable<T> toObservable(Class<T> type) {
        Object last = lastEvents.get(type);
        Observable<T> later = bus.ofType(type);
        return last == null ? later : later.startWith(type.cast(last));
    }
}
