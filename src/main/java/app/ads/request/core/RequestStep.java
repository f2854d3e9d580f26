package app.ads.request.core;

import app.ad.response.HttpBaseResponse;

/**
 * One step that acts on a request together with its response and may throw.
 */
public interface RequestStep {
    void execute(Request2 request, HttpBaseResponse response) throws Throwable;
}
