/*
 * Dagger members injector for HomeInteractorImpl that fills its requestFactory field from an
 * ApiRequestBuilder provider. create wraps the provider, and every injectMembers call takes a
 * value from it via get.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class NetServiceMembersInjector implements MembersInjector<HomeInteractorImpl> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public NetServiceMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<HomeInteractorImpl> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
        return new NetServiceMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(HomeInteractorImpl instance) {
        // A null instance throws NullPointerException and nothing is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = httpClientProvider.get();
    }


}
