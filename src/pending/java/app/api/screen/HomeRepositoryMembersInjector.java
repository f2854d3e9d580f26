package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects HomeRepository by setting httpClient from httpClientProvider.
 */
public final class HomeRepositoryMembersInjector implements a<HomeRepository> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public HomeRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<HomeRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new HomeRepositoryMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(HomeRepository instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
    }
}
