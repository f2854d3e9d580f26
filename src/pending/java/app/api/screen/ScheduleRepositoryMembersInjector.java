package app.api.screen;

import app.net.request.ApiRequestBuilder;

import e.a;

/**
 * Injects ScheduleRepository by setting httpClient from httpClientProvider.
 */
public final class ScheduleRepositoryMembersInjector implements a<ScheduleRepository> {
  public final h.a.a<ApiRequestBuilder> httpClientProvider;
  
  public ScheduleRepositoryMembersInjector( h.a.a<ApiRequestBuilder> httpClientProvider) {
    
    this.httpClientProvider = httpClientProvider;
  }
  
  public static a<ScheduleRepository> create( h.a.a<ApiRequestBuilder> httpClientProvider) {
    return new ScheduleRepositoryMembersInjector( httpClientProvider);
  }
  
  @Override
  public void injectMembers(ScheduleRepository instance) {
    // A null instance fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }
}
