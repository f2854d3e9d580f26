package com.dalsaria.flames.provider.support.bridge.compat;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers the message centre works on: io for work and the bus, main for the screen. */
public class SchedulerCompat {

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler busIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler busMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }

    // The same schedulers under the names the app's screens call (the bus's for events).

    public static Scheduler io() {
        return ioScheduler();
    }

    public static Scheduler main() {
        return mainScheduler();
    }

    public static Scheduler ui() {
        return mainScheduler();
    }

    public static Scheduler eventThread() {
        return busIoScheduler();
    }

    public static Scheduler eventCallbackThread() {
        return busMainScheduler();
    }
}
