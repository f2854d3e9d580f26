/*
 * Gathers RxJava helpers for network work. One group wraps blocking code in deferred Observables.
 * Another checks each BaseHttpResponse with isBizSucceed(false) and throws the exception from
 * toCompatException() on failure, which map delivers downstream as onError. unwrapResponse keeps
 * the response object, while mapBizResponse and its three aliases replace it with the mapper's
 * result. Two instance getters expose ProviderApplication's appComponent and interactorInjector.
 */
package app.net.rx;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import app.provider.ProviderApplication;
import app.di.component.InteractorInjector;
import app.inject.AppComponent;
import app.util.function.ThrowingRunnable;
import app.util.function.ThrowingSupplier;
import app.util.function.ValuePredicate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RxHelper {

    /**
     * defer runs the supplier anew for each subscriber and only at subscription time. If no item
     * arrives within 30 seconds, the stream fails with a TimeoutException.
     */
    public <T> Observable<T> runSafely(ThrowingSupplier<T> supplier) {
        // Any Throwable from the supplier, including an Error, is turned into Observable.error(t) instead of
        // escaping the callable.
        return Observable.defer((Callable<ObservableSource<T>>) () -> {
            try {
                return Observable.just(supplier.call());
            } catch (Throwable t) {
                return Observable.error(t);
            }
        })
                .timeout(30, TimeUnit.SECONDS);
    }

    /**
     * Unlike runSafely, this has no timeout and never emits an item, so subscribers react in
     * onComplete or onError, not onNext.
     */
    public Observable<Void> runVoid(ThrowingRunnable runnable) {
        return Observable.defer((Callable<ObservableSource<? extends Void>>) () -> {
            try {
                runnable.call();
                // A runnable that completes yields Observable.empty(). A runnable that throws yields
                // Observable.error(t), as in runSafely.
                return Observable.empty();
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });
    }


    /**
     * Leaves the item type unchanged: a successful response passes through as-is, and a failed one
     * ends the stream with its compat exception.
     */
    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> unwrapResponse() {
        return upstream -> upstream.map(BizResponseMapper.INSTANCE);
    }

    /**
     * Returns the application-wide AppComponent; its source() is where CurrentUserHolder and
     * UserPrefsModule read PREFS_GLOBAL_USER_ID.
     */
    public AppComponent getPrefsStore() {
        return ProviderApplication.getInstance().appComponent;
    }

    /**
     * Returns the same interactorInjector field that CurrentUserHolder reads to reach UserInfoDao.
     */
    public InteractorInjector getUserStore() {
        return ProviderApplication.getInstance().interactorInjector;
    }


    /**
     * The success check runs before the mapper, so the mapper only sees responses where
     * isBizSucceed(false) was true. An exception from the check or from the mapper's test call
     * ends the stream through onError.
     */
    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapBizResponse(ValuePredicate<T, R> mapper) {
        return upstream -> upstream.map(response -> {
            if (!response.isBizSucceed(false)) {
                throw response.toCompatException();
            }
            return mapper.test(response);
        });
    }

    /**
     * checkResponse, mapResult and mapResponseData each return mapBizResponse(mapper) directly, so
     * all three behave identically.
     */
    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> checkResponse(ValuePredicate<T, R> mapper) {
        return mapBizResponse(mapper);
    }

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapResult(ValuePredicate<T, R> mapper) {
        return mapBizResponse(mapper);
    }

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapResponseData(ValuePredicate<T, R> mapper) {
        return mapBizResponse(mapper);
    }

    /**
     * Applies the same test as mapBizResponse but returns the response itself. It is declared to
     * throw Exception so that BizResponseMapper.apply can call it directly.
     */
    public static BaseHttpResponse checkSucceed(BaseHttpResponse o) throws Exception {
        if (!o.isBizSucceed(false)) {
            throw o.toCompatException();
        }
        return o;
    }
}
