/*
 * Dagger members injector that fills CollectPresenterImpl's two interactor fields:
 * collectInteractor from the CollectService provider and recordInteractor from the PlayService
 * provider. Its type matches the members injector that CollectPresenterFactory applies right after
 * building the presenter.
 */
package mine.collect;

import app.data.repository.CollectService;
import app.data.repository.PlayService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectPresenterInjector implements MembersInjector<CollectPresenterImpl> {
    public final Provider<CollectService> serviceProvider;
    public final Provider<PlayService> dataSourceProvider;

    public CollectPresenterInjector(Provider<CollectService> serviceProvider, Provider<PlayService> dataSourceProvider) {
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<CollectPresenterImpl> create(Provider<CollectService> serviceProvider, Provider<PlayService> dataSourceProvider) {
        return new CollectPresenterInjector(serviceProvider, dataSourceProvider);
    }

    @Override
    public void injectMembers(CollectPresenterImpl instance) {
        // Null targets throw before either provider is consulted, so no services are created for
        // them.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.collectInteractor = serviceProvider.get();
        instance.recordInteractor = dataSourceProvider.get();
    }
}
