/*
 * Dagger members injector for EsportsLiveRepository that supplies its two public fields: the HTTP
 * request builder and the LiveRoomDao cache. create only wraps the providers. Each injectMembers
 * call asks both providers for a value and assigns httpClient before cache.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;
import app.dao.api.LiveRoomDao;

import dagger.MembersInjector;

public final class LiveRoomRepositoryMembersInjector implements MembersInjector<EsportsLiveRepository> {
  public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;
    public final javax.inject.Provider<LiveRoomDao> cacheProvider;

    public LiveRoomRepositoryMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider, javax.inject.Provider<LiveRoomDao> cacheProvider) {
        
        this.httpClientProvider = httpClientProvider;
        this.cacheProvider = cacheProvider;
      }
  
  public static MembersInjector<EsportsLiveRepository> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider, javax.inject.Provider<LiveRoomDao> cacheProvider) {
    return new LiveRoomRepositoryMembersInjector( httpClientProvider, cacheProvider);
  }
  
  @Override
  public void injectMembers(EsportsLiveRepository instance) {
    // Rejects a null instance with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
    instance.cache = cacheProvider.get();
  }
}
