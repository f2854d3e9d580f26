package com.dalsaria.zenith.library.provider.support.rxbus;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The module's event bus: post hands an event to every subscription registered for its class.
 */
public final class RxBus2 {
    private static final String TAG = RxBus2.class.getSimpleName();
    private static final RxBus2 INSTANCE = new RxBus2();
    private static boolean debug;

    private final Map<Class<?>, List<RxBusSubscription<?>>> subscriptions = new ConcurrentHashMap<>();

    public static RxBus2 get() {
        return INSTANCE;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public <T> RxBusSubscription<T> register(Class<T> eventClass) {
        RxBusSubscription<T> subscription = new RxBusSubscription<>();
        List<RxBusSubscription<?>> list;
        synchronized (subscriptions) {
            list = subscriptions.get(eventClass);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                subscriptions.put(eventClass, list);
            }
        }
        list.add(subscription);
        return subscription;
    }

    public <T> void unregister(Class<T> eventClass, RxBusSubscription<T> subscription) {
        if (subscription == null) {
            return;
        }
        List<RxBusSubscription<?>> list = subscriptions.get(eventClass);
        if (list != null) {
            list.remove(subscription);
        }
        subscription.dispose();
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<RxBusSubscription<?>> list = subscriptions.get(event.getClass());
        if (debug) {
            Log.d(TAG, "post " + event.getClass().getSimpleName() + " to " + (list == null ? 0 : list.size()));
        }
        if (list != null) {
            for (RxBusSubscription<?> subscription : list) {
                ((RxBusSubscription<Object>) subscription).post(event);
            }
        }
    }
}
