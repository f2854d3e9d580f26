/*
 * Fills FallbackRequester.requestCreator from a stored Provider of ApiRequestBuilder. The static
 * create factory only wraps the provider, and each injectMembers call makes one get call on it and
 * assigns the result.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientInjector4 implements MembersInjector<FallbackRequester> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public ClientInjector4(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<FallbackRequester> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new ClientInjector4(requestFactoryProvider);
    }

    @Override
    public void injectMembers(FallbackRequester instance) {
        // Null input fails with NullPointerException and leaves the provider untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestCreator = requestFactoryProvider.get();
    }
}
