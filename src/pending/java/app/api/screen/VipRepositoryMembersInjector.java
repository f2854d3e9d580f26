package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects VipRepository by setting httpClient from httpClientProvider.
 */
public final class VipRepositoryMembersInjector implements a<VipRepository> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public VipRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<VipRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new VipRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(VipRepository instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
