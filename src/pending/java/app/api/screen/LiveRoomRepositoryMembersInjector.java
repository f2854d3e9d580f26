package app.api.screen;

import app.net.request.ApiRequestBuilder;
import app.dao.api.LiveRoomDao;

import e.a;

/**
 * Injects EsportsLiveRepository with both fields it needs, httpClient and cache.
 */
public final class LiveRoomRepositoryMembersInjector implements a<EsportsLiveRepository> {
  public final h.a.a<ApiRequestBuilder> httpClientProvider;
    public final h.a.a<LiveRoomDao> cacheProvider;

    public LiveRoomRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider, h.a.a<LiveRoomDao> cacheProvider) {
        
        this.httpClientProvider = httpClientProvider;
        this.cacheProvider = cacheProvider;
      }
  
  public static a<EsportsLiveRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider, h.a.a<LiveRoomDao> cacheProvider) {
    return new LiveRoomRepositoryMembersInjector( httpClientProvider, cacheProvider);
  }
  
  @Override
  public void injectMembers(EsportsLiveRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injectMembers call, httpClient first and then cache.
    instance.httpClient = httpClientProvider.get();
    instance.cache = cacheProvider.get();
  }
}
