package app.event;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The stream of one event class that EventBus hands out: a Flowable of the posted events, and
 * onEvent/observe hand each event to a callback on the main thread.
 */
public class EventStream<T> extends unnamed.EventSubscriber<T> {
    private final Flowable<T> source;

    EventStream(Flowable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    public Disposable onEvent(Consumer<? super T> callback) {
        return observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    public Disposable observe(Consumer<? super T> callback) {
        return onEvent(callback);
    }
}
