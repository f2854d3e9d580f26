package app.rx.thread;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Schedulers by numeric key (ThreadPools.registerSchedulers names the keys). A scheduler is made
 * on its first lookup and kept.
 */
public final class SchedulerRegistry {

    public interface SchedulerSupplier<S> {
        S get();
    }

    public static SchedulerRegistry instance;

    public final Map<Integer, SchedulerSupplier<Scheduler>> suppliers = new HashMap<>();
    public final Map<Integer, Scheduler> schedulers = new HashMap<>();

    public static synchronized SchedulerRegistry getInstance() {
        if (instance == null) {
            instance = new SchedulerRegistry();
            ThreadPools.registerSchedulers();
        }
        return instance;
    }

    public synchronized void register(int key, SchedulerSupplier<Scheduler> supplier) {
        suppliers.put(key, supplier);
        schedulers.remove(key);
    }

    public synchronized Scheduler getScheduler(int key) {
        Scheduler scheduler = schedulers.get(key);
        if (scheduler == null) {
            SchedulerSupplier<Scheduler> supplier = suppliers.get(key);
            if (supplier == null) {
                throw new IllegalArgumentException("no scheduler registered for " + key);
            }
            scheduler = supplier.get();
            schedulers.put(key, scheduler);
        }
        return scheduler;
    }
}
