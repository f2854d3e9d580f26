package app.data.rx;

import app.util.function.VoidAction;
import app.rx.thread.SchedulerRegistry;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

public final class RxTransformers {

    /**
     * The IDs used here must match the keys registered in ThreadPools.registerSchedulers. 34617 is
     * the key registered for the net executor, 4997 for the db executor.
     */
    public static <T> ObservableTransformer<T, T> networkTransformer() {
        return subscribeOnScheduler(34617);
    }

    public static <T> ObservableTransformer<T, T> dbTransformer() {
        return subscribeOnScheduler(4997);
    }

    public static <T> ObservableTransformer<T, T> mainTransformer() {
        return subscribeOnScheduler(14211);
    }

    public static Scheduler dbScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(4997);
    }

    public static Scheduler mainScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(14211);
    }

    public static Scheduler networkScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(34617);
    }

    public static <T> ObservableTransformer<T, T> dbObserveTransformer() {
        return observeOnScheduler(4997);
    }

    public static <T> ObservableTransformer<T, T> networkObserveTransformer() {
        return observeOnScheduler(34617);
    }

    /**
     * callback is wired to both the value handler and the Throwable handler, so it runs on success
     * and on error.
     */
    public static <T> SingleTransformer<T, T> singleCallbackTransformer(final VoidAction callback) {
        return s -> s.b(t -> callback.call())
                     .a((Consumer<Throwable>) th -> callback.call());
    }

    public static <T> ObservableTransformer<T, T> subscribeWithCallback(final VoidAction callback) {
        return o -> o.a(callback::call)
                     .a((Consumer<Throwable>) th -> callback.call());
    }

    public static <T> ObservableTransformer<T, T> observeWithCallback(final VoidAction callback) {
        // Runs once per emitted item plus once on error. Completion alone does not trigger it.
        return o -> o.b((Consumer<T>) t -> callback.call())
                     .a((Consumer<Throwable>) th -> callback.call());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnScheduler(final int schedulerId) {
        // The registry is queried each time the transformer is applied, not when it is created.
        return upstream -> upstream.a(SchedulerRegistry.getInstance().getScheduler(schedulerId));
    }

    public static <T> ObservableTransformer<T, T> observeOnScheduler(final int schedulerId) {
        return upstream -> upstream.b(SchedulerRegistry.getInstance().getScheduler(schedulerId));
    }
}
