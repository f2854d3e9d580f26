/*
 * Dagger members injector that gives a DownloadWorker its StorageLocator. initPaths relies on this
 * field before resolving its directories.
 */
package app.download.worker;

import app.storage.StorageLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadWorkerInjector implements MembersInjector<DownloadWorker> {

    public final Provider<StorageLocator> storageProvider;

    public DownloadWorkerInjector(Provider<StorageLocator> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<DownloadWorker> create(Provider<StorageLocator> storageProvider) {
        return new DownloadWorkerInjector(storageProvider);
    }

    /**
     * A null instance is rejected with NullPointerException; otherwise storageLocator gets one
     * get() result.
     */
    @Override
    public void injectMembers(DownloadWorker instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.storageLocator = storageProvider.get();
    }
}
