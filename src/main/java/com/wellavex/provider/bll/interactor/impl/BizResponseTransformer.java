package com.wellavex.provider.bll.interactor.impl;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Throws a failed business answer as its RxCompatException and maps a successful one.
 */
public class BizResponseTransformer<T extends BaseHttpResponse, R> implements ObservableTransformer<T, R> {

    public final Function<T, R> mapper;

    public BizResponseTransformer(Function<T, R> mapper) {
        this.mapper = mapper;
    }

    @Override
    public ObservableSource<R> apply(Observable<T> upstream) {
        return upstream.map(response -> {
            if (!response.isBizSucceed(false)) {
                throw response.toCompatException();
            }
            return mapper.apply(response);
        });
    }
}
