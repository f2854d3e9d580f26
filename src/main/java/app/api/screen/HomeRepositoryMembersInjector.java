/*
 * Dagger members injector that sets HomeRepository.httpClient. create wraps a Provider, and each
 * injectMembers call takes one value from it via get and assigns the public field directly.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class HomeRepositoryMembersInjector implements MembersInjector<HomeRepository> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public HomeRepositoryMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<HomeRepository> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
        return new HomeRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(HomeRepository instance) {
        // A null instance is rejected with NullPointerException before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
