package app.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus: register(EventClass) gives a stream of the events of that class posted
 * from then on, until the stream is unregistered.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<Entry>> streams = new HashMap<>();

    private static class Entry {
        final FlowableProcessor<Object> processor;
        final EventStream<?> stream;

        Entry(FlowableProcessor<Object> processor) {
            this.processor = processor;
            this.stream = new EventStream<>(processor.onBackpressureBuffer());
        }
    }

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> EventStream<T> register(Class<T> eventClass) {
        Entry entry = new Entry(PublishProcessor.create().toSerialized());
        List<Entry> list = streams.get(eventClass.getName());
        if (list == null) {
            list = new ArrayList<>();
            streams.put(eventClass.getName(), list);
        }
        list.add(entry);
        return (EventStream<T>) entry.stream;
    }

    /** Ends a stream got from register; later events of the class no longer reach it. */
    public synchronized void unregisterByName(String eventClassName, Flowable<?> stream) {
        List<Entry> list = streams.get(eventClassName);
        if (list == null || stream == null) {
            return;
        }
        for (Iterator<Entry> it = list.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (entry.stream == stream) {
                it.remove();
                entry.processor.onComplete();
            }
        }
        if (list.isEmpty()) {
            streams.remove(eventClassName);
        }
    }

    public void unregister(Class<?> eventClass, Flowable<?> stream) {
        unregisterByName(eventClass.getName(), stream);
    }

    /** Hands event to every stream registered for its class. */
    public void post(Object event) {
        List<Entry> list;
        synchronized (this) {
            List<Entry> registered = streams.get(event.getClass().getName());
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (Entry entry : list) {
            entry.processor.onNext(event);
        }
    }

    // register and unregister under the other names the callers use.
    public <T> EventStream<T> subscribe(Class<T> eventClass) { return register(eventClass); }
    public <T> EventStream<T> observe(Class<T> eventClass) { return register(eventClass); }
    public <T> EventStream<T> stream(Class<T> eventClass) { return register(eventClass); }
    public <T> EventStream<T> getStream(Class<T> eventClass) { return register(eventClass); }
    public <T> EventStream<T> getEvents(Class<T> eventClass) { return register(eventClass); }
    public void unsubscribe(Class<?> eventClass, Flowable<?> stream) { unregister(eventClass, stream); }
    public void remove(Class<?> eventClass, Flowable<?> stream) { unregister(eventClass, stream); }
    public void removeEvents(Class<?> eventClass, Flowable<?> stream) { unregister(eventClass, stream); }
    public void removeStream(Class<?> eventClass, Flowable<?> stream) { unregister(eventClass, stream); }
    public void unregisterStream(Class<?> eventClass, Flowable<?> stream) { unregister(eventClass, stream); }
}
