/*
 * Members injector typed for ScreenSaverApi; it writes a provider-supplied ApiRequestBuilder into
 * the instance's xRequestCreator field, and create only wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class VipServiceInjectorFactory implements MembersInjector<ScreenSaverApi> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public VipServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<ScreenSaverApi> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new VipServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(ScreenSaverApi instance) {
    // A null instance throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injectMembers call, so sharing follows its binding.
    instance.xRequestCreator = requestFactoryProvider.get();
  }
}
