package app.sdk.intercept;

/** Rewrites a play url before the player opens it (e.g. through a local cache proxy). */
public interface UrlInterceptor {
    String intercept(String url);
}
