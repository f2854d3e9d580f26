/*
 * Dagger MembersInjector that fills ShortVideoClassifyLoader.requestFactory with the
 * ApiRequestBuilder from its Provider. Each injectMembers call takes one value from the provider.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoClassifyLoaderInjector implements MembersInjector<ShortVideoClassifyLoader> {
    public final Provider<ApiRequestBuilder> provider;

    public ShortVideoClassifyLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ShortVideoClassifyLoader> create(Provider<ApiRequestBuilder> provider) {
        return new ShortVideoClassifyLoaderInjector(provider);
    }

    @Override
    public void injectMembers(ShortVideoClassifyLoader instance) {
        // A null instance raises NullPointerException, and the provider stays unused.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
