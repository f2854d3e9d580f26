/*
 * Dagger members injector that fills the requestFactory field of a SearchService; create wraps the
 * provider, and injectMembers calls its get() on each injection.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class RepositoryMembersInjector implements MembersInjector<SearchService> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public RepositoryMembersInjector(javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {

        this.httpClientProvider = httpClientProvider;
    }

    public static MembersInjector<SearchService> create(javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
        return new RepositoryMembersInjector(httpClientProvider);
    }

    @Override
    public void injectMembers(SearchService instance) {
        // A null instance is rejected with a NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = httpClientProvider.get();
        }
    }
}
