package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler.SchedulerBridge;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * The module's thread rules: requests run on the network scheduler, storage on the database one,
 * results are seen on the main thread.
 */
public final class RxCompat {
    private RxCompat() {
    }

    public static Scheduler getSchedulerOnNet() {
        return SchedulerBridge.getNet();
    }

    public static Scheduler getSchedulerOnDb() {
        return SchedulerBridge.getDb();
    }

    public static Scheduler getSchedulerOnMain() {
        return SchedulerBridge.getMain();
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNet() {
        return upstream -> upstream.subscribeOn(getSchedulerOnNet());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnDb() {
        return upstream -> upstream.subscribeOn(getSchedulerOnDb());
    }

    public static <T> ObservableTransformer<T, T> observableOnMain() {
        return upstream -> upstream.observeOn(getSchedulerOnMain());
    }
}
