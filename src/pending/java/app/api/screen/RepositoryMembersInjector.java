package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

public final class RepositoryMembersInjector implements a<SearchService> {
    public final h.a.a<ApiRequestBuilder> httpClientProvider;

    public RepositoryMembersInjector(h.a.a<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static a<SearchService> create(h.a.a<ApiRequestBuilder> httpClientProvider) {
        return new RepositoryMembersInjector(httpClientProvider);
    }

    @Override
    public void injectMembers(SearchService instance) {
        // A null instance fails at once with this message. Otherwise get() is called once for each
        // injected instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = httpClientProvider.get();
        }
    }
}
