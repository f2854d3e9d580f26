/*
 * Dagger members injector that fills CouponRepository.httpClient from a Provider. create only
 * wraps the provider. Each injectMembers call on a live instance calls get on the provider once
 * and assigns the result to the public field.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class CouponRepositoryMembersInjector implements MembersInjector<CouponRepository> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public CouponRepositoryMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<CouponRepository> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
        return new CouponRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(CouponRepository instance) {
        // A null target is rejected with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
