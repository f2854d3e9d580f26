/*
 * Dagger members injector that sets VipRepository.httpClient. create wraps a Provider, and each
 * injectMembers call assigns one value taken from it via get.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class VipRepositoryMembersInjector implements MembersInjector<VipRepository> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public VipRepositoryMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<VipRepository> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
        return new VipRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(VipRepository instance) {
        // A null instance is rejected with NullPointerException before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
