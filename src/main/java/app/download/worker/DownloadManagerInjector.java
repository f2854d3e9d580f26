/*
 * Dagger members injector for DownloadManager2. It fills the database, workerFactory and
 * storageLocator fields from three providers. The manager's constructor depends on storageLocator
 * being set before it resolves its directories.
 */
package app.download.worker;

import app.dao.api.FitDownloadDao;
import app.download.DownloadTaskFactory;
import app.storage.StorageLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadManagerInjector implements MembersInjector<DownloadManager2> {
    public final Provider<FitDownloadDao> databaseProvider;
    public final Provider<DownloadTaskFactory> workerFactoryProvider;
    public final Provider<StorageLocator> storageProvider;

    public DownloadManagerInjector(Provider<FitDownloadDao> databaseProvider,
                                   Provider<DownloadTaskFactory> workerFactoryProvider,
                                   Provider<StorageLocator> storageProvider) {
        this.databaseProvider = databaseProvider;
        this.workerFactoryProvider = workerFactoryProvider;
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<DownloadManager2> create(Provider<FitDownloadDao> databaseProvider,
                                                           Provider<DownloadTaskFactory> workerFactoryProvider,
                                                           Provider<StorageLocator> storageProvider) {
        return new DownloadManagerInjector(databaseProvider, workerFactoryProvider, storageProvider);
    }

    /**
     * A null instance is rejected with NullPointerException; otherwise each field gets the result
     * of one get() call on its provider.
     */
    @Override
    public void injectMembers(DownloadManager2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.database = databaseProvider.get();
        instance.workerFactory = workerFactoryProvider.get();
        instance.storageLocator = storageProvider.get();
    }
}
