/*
 * Receives the outcome of one request: subclasses must handle the parsed result, the raw body text
 * and failures, while onComplete and onRequest do nothing unless overridden.
 */
package app.http.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class HttpCallback<T> {
    /**
     * Shared instance that ignores every event.
     */
    public static HttpCallback EMPTY_CALLBACK = new HttpCallback() {
        @Override
        public void onSuccess(Object s) {
        }

        @Override
        public void onResponse(String jsonStr) {
        }

        @Override
        public void onFailure(Call call, Exception e) {
        }
    };

    public abstract void onSuccess(T response);
    public abstract void onResponse(String jsonStr);
    public abstract void onFailure(Call call, Exception e);
    public void onComplete(){

    }
    public void onRequest(Request request){

    }
}
