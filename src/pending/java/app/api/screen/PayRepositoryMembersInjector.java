package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects PayRepository by setting httpClient from httpClientProvider.
 */
public final class PayRepositoryMembersInjector implements a<PayRepository> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public PayRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<PayRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new PayRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(PayRepository instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
