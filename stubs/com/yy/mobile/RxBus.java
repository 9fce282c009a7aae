// Stand-in for the host SDK's event bus: a type-filtered bus on one RxJava subject.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** Delivers the event, on the calling thread, to every subscriber of its type. */
    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean mainThread) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean mainThread, boolean sync) {
        return bus.ofType(eventType);
    }
}
