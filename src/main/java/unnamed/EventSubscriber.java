package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The event bus's stream of one event class under the name part of the screens use (app.event's
 * EventStream is one): setOnEvent gives the stream with the callback on the main thread, which
 * runs once that is subscribed.
 */
public abstract class EventSubscriber<T> extends Flowable<T> {

    public Flowable<T> setOnEvent(Consumer<? super T> callback) {
        return observeOn(AndroidSchedulers.mainThread()).doOnNext(callback);
    }
}
