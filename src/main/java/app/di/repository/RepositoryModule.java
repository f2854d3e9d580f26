/*
 * Supplies three objects by plain no-argument construction, with no shared state, so each call
 * returns a separate instance. ProvideRepositoryFactory, ProvideCacheFactory and ProvideNetFactory
 * each wrap one of these methods.
 */
package app.di.repository;

import app.download.DownloadTaskFactory;
import app.download.worker.DownloadManager2;
import app.net.request.ApiRequestBuilder;

public class RepositoryModule {

    public DownloadManager2 provideRepository() {
        return new DownloadManager2();
    }

    public ApiRequestBuilder provideCache() {
        return new ApiRequestBuilder();
    }

    public DownloadTaskFactory provideNet() {
        return new DownloadTaskFactory();
    }
}
