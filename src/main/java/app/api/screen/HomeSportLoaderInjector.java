/*
 * Dagger MembersInjector that sets HomeSportLoader.requestFactory from a Provider of
 * ApiRequestBuilder. It calls get() once on each injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSportLoaderInjector implements MembersInjector<HomeSportLoader> {
    public final Provider<ApiRequestBuilder> provider;

    public HomeSportLoaderInjector(Provider<ApiRequestBuilder> provider) {
        this.provider = provider;
    }

    public static MembersInjector<HomeSportLoader> create(Provider<ApiRequestBuilder> provider) {
        return new HomeSportLoaderInjector(provider);
    }

    @Override
    public void injectMembers(HomeSportLoader instance) {
        // Refuses a null instance with a NullPointerException before any provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = this.provider.get();
        }
    }
}
