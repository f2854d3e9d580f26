package app.ads.request.core;

/**
 * A step that fills in a request before it is sent.
 */
public interface RequestInterceptor {
    void preProcess(Request2<?> request) throws Throwable;
}
