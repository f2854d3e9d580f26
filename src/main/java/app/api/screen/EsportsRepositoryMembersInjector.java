/*
 * Dagger members injector for EsportsRepository that holds one Provider per injected field. Each
 * injectMembers call asks each provider for a value via get and writes httpClient first, then
 * cache, straight into the public fields.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;
import app.dao.api.LiveRoomDao;

import dagger.MembersInjector;

public final class EsportsRepositoryMembersInjector implements MembersInjector<EsportsRepository> {
    public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;

    public final javax.inject.Provider<LiveRoomDao> cacheProvider;

    public EsportsRepositoryMembersInjector(javax.inject.Provider<ApiRequestBuilder> httpClientProvider, javax.inject.Provider<LiveRoomDao> cacheProvider) {

        this.httpClientProvider = httpClientProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<EsportsRepository> create(javax.inject.Provider<ApiRequestBuilder> httpClientProvider, javax.inject.Provider<LiveRoomDao> cacheProvider) {
        return new EsportsRepositoryMembersInjector(httpClientProvider, cacheProvider);
    }

    @Override
    public void injectMembers(EsportsRepository instance) {
        // Fails fast on a null instance with NullPointerException, so neither provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpClient = httpClientProvider.get();
        instance.cache = cacheProvider.get();
    }
}
