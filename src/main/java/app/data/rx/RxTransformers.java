/*
 * Builds RxJava transformers and schedulers from the SchedulerRegistry keys that
 * ThreadPools.registerSchedulers fills: 14211 and 4997 give the Android main thread, 34617 the net
 * executor and 34694 the download executor. The registry is consulted when a transformer is
 * applied to a stream, not when the transformer is created. Several helpers return identical
 * chains under different names, and others attach a VoidAction to terminal or per-item events.
 */
package app.data.rx;

import app.util.function.VoidAction;
import app.rx.thread.SchedulerRegistry;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

public final class RxTransformers {

    /**
     * The IDs used here must match the keys registered in ThreadPools.registerSchedulers. 34617 is
     * the key registered for the net executor, 4997 for the thread results are delivered on (main).
     */
    public static <T> ObservableTransformer<T, T> networkTransformer() {
        // This goes through subscribeOnScheduler, which applies observeOn, so downstream work
        // moves to the net executor while the upstream subscription thread is left as it was.
        return subscribeOnScheduler(34617);
    }

    public static <T> ObservableTransformer<T, T> dbTransformer() {
        // Key 4997 is registered as the main thread in ThreadPools, so this delivers downstream
        // events on the main thread.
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
        // Through observeOnScheduler this applies subscribeOn with key 4997, so subscription
        // starts on the main thread.
        return observeOnScheduler(4997);
    }

    public static <T> ObservableTransformer<T, T> networkObserveTransformer() {
        return observeOnScheduler(34617);
    }

    /**
     * callback runs once after a success or after an error; disposal before either does not call
     * it.
     */
    public static <T> SingleTransformer<T, T> singleCallbackTransformer(final VoidAction callback) {
        return s -> s.doOnSuccess(t -> callback.call())
                     .doOnError((Consumer<Throwable>) th -> callback.call());
    }

    /**
     * callback runs on completion or on error, never for items and never on disposal.
     */
    public static <T> ObservableTransformer<T, T> subscribeWithCallback(final VoidAction callback) {
        return o -> o.doOnComplete(callback::call)
                     .doOnError((Consumer<Throwable>) th -> callback.call());
    }

    /**
     * callback runs for every item as well as on error, so three items followed by a failure call
     * it four times; completion does not call it.
     */
    public static <T> ObservableTransformer<T, T> observeWithCallback(final VoidAction callback) {
        return o -> o.doOnNext((Consumer<T>) t -> callback.call())
                     .doOnError((Consumer<Throwable>) th -> callback.call());
    }

    /*
     * The two bodies below keep the first commit's calls: a(Scheduler) is observeOn and
     * b(Scheduler) is subscribeOn (as every repository's b(downloadScheduler()) shows), whatever the
     * method names say.
     */
    public static <T> ObservableTransformer<T, T> subscribeOnScheduler(final int schedulerId) {
        // The id is resolved only when the transformer is applied, and observeOn switches threads
        // only for emissions after this point.
        return upstream -> upstream.observeOn(SchedulerRegistry.getInstance().getScheduler(schedulerId));
    }

    public static <T> ObservableTransformer<T, T> observeOnScheduler(final int schedulerId) {
        // subscribeOn sets where the upstream subscription starts wherever it sits in the chain;
        // when several are stacked, the one nearest the source wins.
        return upstream -> upstream.subscribeOn(SchedulerRegistry.getInstance().getScheduler(schedulerId));
    }

    /**
     * 34694 is the key of the download executor.
     */
    public static Scheduler downloadScheduler() {
        return SchedulerRegistry.getInstance().getScheduler(34694);
    }

    public static <T> ObservableTransformer<T, T> downloadTransformer() {
        return subscribeOnScheduler(34694);
    }

    public static <T> ObservableTransformer<T, T> downloadObserveTransformer() {
        return observeOnScheduler(34694);
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNet() {
        return upstream -> upstream.subscribeOn(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> requestScheduler() {
        // Same chain as applySchedulers: subscribe on the net executor, then deliver items on the
        // main thread.
        return upstream -> upstream.subscribeOn(networkScheduler()).observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> requestTransformer() {
        return upstream -> upstream.subscribeOn(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> backgroundTransformer() {
        return upstream -> upstream.subscribeOn(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return upstream -> upstream.subscribeOn(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> zipSourceTransformer() {
        return upstream -> upstream.subscribeOn(networkScheduler());
    }

    public static <T> ObservableTransformer<T, T> resultTransformer() {
        return upstream -> upstream.observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> observeTransformer() {
        return upstream -> upstream.observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> timerTransformer() {
        return upstream -> upstream.observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return upstream -> upstream.observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        // The only helper here that skips the registry and uses RxJava's own io scheduler.
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /**
     * Subscribes on the network executor and hands results to the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(networkScheduler()).observeOn(mainScheduler());
    }

    public static <T> ObservableTransformer<T, T> observeWithDownloader() {
        // Subscription starts on the download executor and emissions are observed on the main
        // thread.
        return upstream -> upstream.subscribeOn(downloadScheduler()).observeOn(mainScheduler());
    }

    public static Scheduler subscribeScheduler() {
        return networkScheduler();
    }

    public static Scheduler observeScheduler() {
        return mainScheduler();
    }

    public static Scheduler defaultScheduler() {
        return mainScheduler();
    }

    public static Scheduler scheduler() {
        return mainScheduler();
    }

    public static Scheduler getSchedulerOnDb() {
        return dbScheduler();
    }

    /**
     * callback runs once the stream ends, by completion, error or disposal.
     */
    public static <T> ObservableTransformer<T, T> doFinally(final VoidAction callback) {
        return upstream -> upstream.doFinally(callback::call);
    }

    public static <T> ObservableTransformer<T, T> terminateTransformer(final VoidAction callback) {
        // terminateTransformer, attachCallback and actionTransformer all return
        // doFinally(callback) unchanged.
        return doFinally(callback);
    }

    public static <T> ObservableTransformer<T, T> attachCallback(final VoidAction callback) {
        return doFinally(callback);
    }

    public static <T> ObservableTransformer<T, T> actionTransformer(final VoidAction callback) {
        return doFinally(callback);
    }
}
