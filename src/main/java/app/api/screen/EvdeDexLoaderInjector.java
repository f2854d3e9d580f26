/*
 * Dagger MembersInjector that fills EvdeDexLoader.requestFactory with the ApiRequestBuilder from
 * its Provider. It calls get() once for each injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvdeDexLoaderInjector implements MembersInjector<EvdeDexLoader> {
    public final Provider<ApiRequestBuilder> provider;

    public EvdeDexLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<EvdeDexLoader> create(Provider<ApiRequestBuilder> provider) {
        return new EvdeDexLoaderInjector(provider);
    }

    @Override
    public void injectMembers(EvdeDexLoader instance) {
        // Null targets throw NullPointerException, so the provider is never queried for them.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
