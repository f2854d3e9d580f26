package com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that RxCompat hands out: network, database and main thread. initialize sets the
 * real ones; a test may set others.
 */
public final class SchedulerBridge {
    private static Scheduler net;
    private static Scheduler db;
    private static Scheduler main;

    private SchedulerBridge() {
    }

    public static void initialize() {
        initialize(Schedulers.io(), Schedulers.single(), AndroidSchedulers.mainThread());
    }

    public static void initialize(Scheduler netScheduler, Scheduler dbScheduler, Scheduler mainScheduler) {
        net = netScheduler;
        db = dbScheduler;
        main = mainScheduler;
    }

    public static Scheduler getNet() {
        if (net == null) {
            initialize();
        }
        return net;
    }

    public static Scheduler getDb() {
        if (db == null) {
            initialize();
        }
        return db;
    }

    public static Scheduler getMain() {
        if (main == null) {
            initialize();
        }
        return main;
    }
}
