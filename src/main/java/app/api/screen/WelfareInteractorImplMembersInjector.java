/*
 * Stores the Provider given to create or the constructor. On every injectMembers call it sets
 * WelfareInteractorImpl.requestFactory to the provider's current get result.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareInteractorImplMembersInjector implements MembersInjector<WelfareInteractorImpl> {

    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public WelfareInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<WelfareInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new WelfareInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(WelfareInteractorImpl instance) {
        // A null instance is refused up front with NullPointerException, so the provider is not
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = requestFactoryProvider.get();
    }
}
