/*
 * Dagger members injector that sets HomeSportService.requestFactory from a Provider; create is
 * only a static wrapper around the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class HomeSportServiceInjectorFactory implements MembersInjector<HomeSportService> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public HomeSportServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<HomeSportService> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeSportServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeSportService instance) {
    // A null target throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so sharing follows the provider's binding.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
