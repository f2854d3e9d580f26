/*
 * Fills MineInteractorImpl.requestFactory. The Provider passed to create or the constructor is
 * held in a final field, and each injectMembers call assigns one result of its get to the target.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineInteractorImplMembersInjector implements MembersInjector<MineInteractorImpl> {

    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public MineInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<MineInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new MineInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(MineInteractorImpl instance) {

        // Null is rejected with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = requestFactoryProvider.get();
    }
}
