/*
 * Writes an ApiRequestBuilder into FitnessInteractorImpl.requestFactory. The Provider is kept from
 * construction, and get is called on it once for each injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitnessInteractorImplMembersInjector implements MembersInjector<FitnessInteractorImpl> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public FitnessInteractorImplMembersInjector(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<FitnessInteractorImpl> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new FitnessInteractorImplMembersInjector(requestFactoryProvider);
    }

    @Override
    public void injectMembers(FitnessInteractorImpl instance) {
        // Guards against a null instance, so the failure is a NullPointerException with a
        // descriptive message, raised before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = requestFactoryProvider.get();
    }
}
