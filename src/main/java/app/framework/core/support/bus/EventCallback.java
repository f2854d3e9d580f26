package app.framework.core.support.bus;

import io.reactivex.functions.Consumer;

/**
 * A subscriber to one event class of the EventBus: each posted event is handed to onEvent.
 */
public abstract class EventCallback<T> implements Consumer<T> {

    public abstract void onEvent(T event);

    @Override
    public void accept(T event) {
        onEvent(event);
    }
}
