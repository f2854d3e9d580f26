package app.net.rx;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import app.core.ProviderApplication;
import app.di.component.InteractorInjector;
import app.inject.AppComponent;
import app.util.function.ThrowingRunnable;
import app.util.function.ThrowingSupplier;
import app.util.function.ValuePredicate;

import g.a.l_2;
import g.a.o;
import g.a.p;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RxHelper {

    public <T> l_2<T> runSafely(ThrowingSupplier<T> supplier) {
        // Any Throwable from the supplier, including an Error, is turned into l_2.a(t) instead of
        // escaping the callable.
        return l_2.a((Callable<o<T>>) () -> {
            try {
                return l_2.a(supplier.call());
            } catch (Throwable t) {
                return l_2.a(t);
            }
        })
                .b(30, TimeUnit.SECONDS);
    }

    public l_2<Void> runVoid(ThrowingRunnable runnable) {
        return l_2.a((Callable<o<? extends Void>>) () -> {
            try {
                runnable.call();
                // A runnable that completes yields l_2.d(). A runnable that throws yields
                // l_2.a(t), as in runSafely.
                return l_2.d();
            } catch (Throwable t) {
                return l_2.a(t);
            }
        });
    }


    public static <T extends BaseHttpResponse> p<T, T> unwrapResponse() {
        // Delegates to checkSucceed, so a failed business result is thrown and a successful
        // response passes through unchanged.
        return upstream -> upstream.c(BizResponseMapper.INSTANCE);
    }

    public AppComponent getPrefsStore() {
        return ProviderApplication.getInstance().appComponent;
    }

    public InteractorInjector getUserStore() {
        return ProviderApplication.getInstance().interactorInjector;
    }


    public static <T extends BaseHttpResponse, R> p<T, R> mapBizResponse(ValuePredicate<T, R> mapper) {
        return upstream -> upstream.c(response -> {
            // A failed response is thrown as toCompatException before the mapper runs, so the
            // mapper only ever sees successful responses.
            if (!response.isBizSucceed(false)) {
                throw response.toCompatException();
            }
            return mapper.test(response);
        });
    }

    /**
     * Returns the same object it receives. It throws instead of returning when isBizSucceed(false)
     * is false.
     */
    public static BaseHttpResponse checkSucceed(BaseHttpResponse o) throws Exception {
        if (!o.isBizSucceed(false)) {
            throw o.toCompatException();
        }
        return o;
    }
}
