package com.ixraren.account.datacontract;

/** Result of an account request: HttpDataLoader calls one of the two on its worker thread. */
public interface IDataLoaderCallback<T> {
    void onLoadSuccess(T result);

    void onLoadError(int code, String message);
}
