package com.dalsaria.zenith.library.provider.support.rxbus;

import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The events of one type, from registration until RxBus2.unregister; RestrictedSubscribers end
 * with it.
 */
public class RxBusSubscription<T> extends Observable<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();
    private final CompositeDisposable disposables = new CompositeDisposable();

    void post(T event) {
        subject.onNext(event);
    }

    void dispose() {
        disposables.dispose();
        subject.onComplete();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    /**
     * An observer whose subscription this RxBusSubscription keeps and disposes on unregister.
     */
    public abstract class RestrictedSubscriber<E> extends RxCompatObserver<E> {
        @Override
        public void onSubscribeCompat(Disposable d) {
            disposables.add(d);
        }
    }
}
