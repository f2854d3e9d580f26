/*
 * Members injector typed for HomeCustomDataApi; it writes a provider-supplied ApiRequestBuilder
 * into that instance's xRequestCreator field, and create only wraps the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class AlbumServiceInjectorFactory implements MembersInjector<HomeCustomDataApi> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public AlbumServiceInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<HomeCustomDataApi> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new AlbumServiceInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeCustomDataApi instance) {
    // A null instance throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per injectMembers call.
    instance.xRequestCreator = requestFactoryProvider.get();
  }
}
