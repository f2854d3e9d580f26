/*
 * Runs a repeating RxJava timer that delivers tick counts to a listener on the Android main
 * thread. The subscription is kept in a static field so cancelTimer can stop it.
 */
package app.util;

import core.log.AppLogger;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimerUtil {

    /**
     * Only the most recent timer's subscription is kept, so cancelTimer stops just that one.
     */
    public static Disposable disposable;

    public static Disposable setDisposable(Disposable disposable) {
        TimerUtil.disposable = disposable;

        return disposable;
    }

    public static void startTimer(long initialDelay, TickListener listener) {
        // interval uses initialDelay as both the first delay and the period, emitting 0, 1, 2 and
        // so on. With 1000 ms, the first tick arrives after one second and then once every second.
        Observable.interval(initialDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                         // onSubscribe runs before any tick, so the handle is stored before the
                         // listener can be called.
                         TimerUtil.setDisposable(d);
                    }

                    @Override
                    public void onNext(Long number) {
                        if (listener != null) {
                            listener.onTick(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void cancelTimer(){
        // The isDisposed check avoids disposing twice; after disposal, no further ticks reach the
        // listener.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            AppLogger.log("====定时器取消======");
        }
    }

    /**
     * value is the zero-based tick count emitted by interval.
     */
    public interface TickListener {
        void onTick(long value);
    }
}
