/*
 * Dagger members injector that fills LoginService.requestFactory from a Provider; create only
 * wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class LoginServiceInjectorFactory implements MembersInjector<LoginService> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public LoginServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<LoginService> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new LoginServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(LoginService instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so sharing depends on the provider's binding.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
