package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects HomeInteractorImpl by setting its requestFactory field from httpClientProvider.
 */
public final class NetServiceMembersInjector implements a<HomeInteractorImpl> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public NetServiceMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<HomeInteractorImpl> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new NetServiceMembersInjector( httpClientProvider);
    }

    @Override
    public void injectMembers(HomeInteractorImpl instance) {
        // A null instance fails with NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestFactory = httpClientProvider.get();
    }


}
