package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects CouponRepository by setting httpClient from httpClientProvider.
 */
public final class CouponRepositoryMembersInjector implements a<CouponRepository> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public CouponRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<CouponRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new CouponRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(CouponRepository instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
