package com.dalsaria.http.callback;

/**
 * Callback of the old request layer (HttpManager): onStart with the request's URL, then onSuccess
 * with the parser's result, or onError when the request or the parsing fails.
 */
public abstract class ResultHandler {

    public abstract void onStart(String url);

    public abstract void onSuccess(Object result);

    public abstract void onError();
}
