/*
 * Dagger members injector that assigns CommonService.requestFactory from a Provider; create simply
 * wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class CommonServiceInjectorFactory implements MembersInjector<CommonService> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public CommonServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<CommonService> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new CommonServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(CommonService instance) {
    // Rejects a null target with a NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so instance sharing follows the provider's binding.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
