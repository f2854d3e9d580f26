/*
 * Dagger MembersInjector for CelebrateRequester that writes the provider's ApiRequestBuilder into
 * its xRequestCreator field. It calls the provider once per injection.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolderInjector implements MembersInjector<CelebrateRequester> {
    public final Provider<ApiRequestBuilder> provider;

    public HolderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<CelebrateRequester> create(Provider<ApiRequestBuilder> provider) {
        return new HolderInjector(provider);
    }

    @Override
    public void injectMembers(CelebrateRequester instance) {
        // A null target fails fast with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.provider.get();
        }
    }
}
