/*
 * Dagger members injector that sets ScheduleRepository.httpClient. create wraps a Provider, and
 * each injectMembers call assigns one value taken from it via get.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class ScheduleRepositoryMembersInjector implements MembersInjector<ScheduleRepository> {
  public final javax.inject.Provider<ApiRequestBuilder> httpClientProvider;
  
  public ScheduleRepositoryMembersInjector( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
    
    this.httpClientProvider = httpClientProvider;
  }
  
  public static MembersInjector<ScheduleRepository> create( javax.inject.Provider<ApiRequestBuilder> httpClientProvider) {
    return new ScheduleRepositoryMembersInjector( httpClientProvider);
  }
  
  @Override
  public void injectMembers(ScheduleRepository instance) {
    // A null instance throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }
}
