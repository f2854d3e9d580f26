/*
 * Supplies DetailInteractorImpl with its requestFactory. The injector keeps the Provider handed to
 * create or the constructor, and each injectMembers call stores one provider.get() result in that
 * field.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailInteractorImplMembersInjector implements MembersInjector<DetailInteractorImpl> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public DetailInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<DetailInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new DetailInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(DetailInteractorImpl instance) {
        // Null targets are refused with NullPointerException ahead of the provider lookup.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = requestFactoryProvider.get();
    }
}
