/*
 * HttpCallback for requests whose outcome the caller ignores, such as reportWatch and download
 * stats; none of its overrides pass anything back or change shared state.
 */
package app.net;

import app.http.callback.HttpCallback;

import okhttp3.Call;

public class LoggingCallback<T> extends HttpCallback<T> {

    @Override
    public void onSuccess(T t) {
        if (t != null) {
            String message = "onSuccess -> " + t;
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        String message = "onError -> " + e;
    }

    @Override
    public void onResponse(String response) {
        String message = "onDefault -> " + response;
    }
}
