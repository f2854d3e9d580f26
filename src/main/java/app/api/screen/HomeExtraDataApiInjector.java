/*
 * Dagger members injector that assigns HomeExtraDataApi.requestFactory from one Provider. create
 * is a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeExtraDataApiInjector implements MembersInjector<HomeExtraDataApi> {
  public final Provider<ApiRequestBuilder> provider;

  public HomeExtraDataApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<HomeExtraDataApi> create(Provider<ApiRequestBuilder> provider) {
    return new HomeExtraDataApiInjector(provider);
  }

  @Override
  public void injectMembers(HomeExtraDataApi instance) {
    // A null instance throws NullPointerException before provider.get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so any sharing of builders comes from the provider's
    // scope.
    instance.requestFactory = provider.get();
  }
}
