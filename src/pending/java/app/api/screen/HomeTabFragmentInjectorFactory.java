/*
 * Dagger members injector that sets a HomeTabFragment's requestCreator field to an
 * ApiRequestBuilder obtained from the held provider on each injectMembers call.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

public final class HomeTabFragmentInjectorFactory implements MembersInjector<HomeTabFragment> {
  public final javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider;

  public HomeTabFragmentInjectorFactory(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<HomeTabFragment> create(javax.inject.Provider<ApiRequestBuilder> requestFactoryProvider) {
    return new HomeTabFragmentInjectorFactory(requestFactoryProvider);
  }

  @Override
  public void injectMembers(HomeTabFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestCreator = requestFactoryProvider.get();
  }
}
