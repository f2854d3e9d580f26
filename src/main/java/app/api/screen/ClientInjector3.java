/*
 * Sets the request builder on a CinemaMovieRequester under Dagger's MembersInjector contract. The
 * create factory wraps the given Provider in a new injector, and every injectMembers call pulls
 * one ApiRequestBuilder from it into the xRequestCreator field.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientInjector3 implements MembersInjector<CinemaMovieRequester> {
    public final Provider<ApiRequestBuilder> requestFactoryProvider;

    public ClientInjector3(Provider<ApiRequestBuilder> requestFactoryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<CinemaMovieRequester> create(Provider<ApiRequestBuilder> requestFactoryProvider) {
        return new ClientInjector3(requestFactoryProvider);
    }

    @Override
    public void injectMembers(CinemaMovieRequester instance) {
        // A null target throws before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.xRequestCreator = requestFactoryProvider.get();
    }
}
