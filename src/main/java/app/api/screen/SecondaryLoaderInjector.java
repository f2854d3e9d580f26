/*
 * Dagger MembersInjector for PlayListRequester that assigns its xRequestCreator field from a
 * Provider of ApiRequestBuilder. It asks the provider once per injection.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondaryLoaderInjector implements MembersInjector<PlayListRequester> {
    public final Provider<ApiRequestBuilder> provider;

    public SecondaryLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<PlayListRequester> create(Provider<ApiRequestBuilder> provider) {
        return new SecondaryLoaderInjector(provider);
    }

    @Override
    public void injectMembers(PlayListRequester instance) {
        // Rejects null with a NullPointerException, so the provider is not called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
