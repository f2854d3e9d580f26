/*
 * Gives DownloadWorker a fresh HTTP request builder for each attempt.
 */
package app.download.worker;

import app.http.request.RequestBuilder;

public class DownloadJobBuilder extends RequestBuilder {

    public static DownloadJobBuilder create() {
        return new DownloadJobBuilder();
    }
}
