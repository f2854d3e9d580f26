/*
 * Dagger members injector that sets HomeRowsService.requestFactory from a Provider; the static
 * create method only wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class HomeRowsServiceInjectorFactory implements MembersInjector<HomeRowsService> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public HomeRowsServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<HomeRowsService> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeRowsServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeRowsService instance) {
    // A null target fails with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so sharing depends on the provider's binding.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
