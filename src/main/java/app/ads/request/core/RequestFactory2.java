package app.ads.request.core;

import app.ad.response.HttpBaseResponse;
import app.dispatch.Dispatcher;
import app.dispatch.Dispatchers;
import app.threadpool.ThreadPools;

/**
 * Builds the SDK's requests; they run on the network pool unless another dispatcher is given.
 */
public class RequestFactory2 {

    public <T extends HttpBaseResponse> Request2<T> create(String url, T response) {
        return create(url, response, Dispatchers.of(ThreadPools.networkExecutor));
    }

    public <T extends HttpBaseResponse> Request2<T> create(String url, T response, Dispatcher dispatcher) {
        return new Request2<>(url, response, dispatcher);
    }
}
