package com.dalsaria.zenith.library.provider.bll.interactor.base;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithException;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.ZenithProviderUserInteractorComponent;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/** What every interactor shares: the user's component, the answer check, a call as an Observable. */
public class ZenithBaseInteractor {

    protected ZenithProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ZenithProviderApplication.getInstance().providerUserInteractorComponent;
    }

    /** Lets a business success (code 0) through and fails with the server's code and message otherwise. */
    protected <T extends ZenithBaseHttpResponse> ObservableTransformer<T, T> checkResponseDefault() {
        return upstream -> upstream.doOnNext(response -> {
            if (!response.isBizSucceed(true)) {
                throw new ZenithException("code " + response.getCode() + ": " + response.getMsg());
            }
        });
    }

    protected <T> Observable<T> toObservable(Callable<T> callable) {
        return Observable.fromCallable(callable);
    }
}
