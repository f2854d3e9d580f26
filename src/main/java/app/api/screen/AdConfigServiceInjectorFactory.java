/*
 * Dagger members injector that fills AdConfigService.requestFactory from a Provider; create only
 * wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class AdConfigServiceInjectorFactory implements MembersInjector<AdConfigService> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public AdConfigServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<AdConfigService> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new AdConfigServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(AdConfigService instance) {
    // A null target is rejected with a NullPointerException before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether services share one builder depends on the provider's
    // binding.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
