/*
 * Dagger members injector that sets AppRecommendApi.requestFactory from a single Provider. create
 * is a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppRecommendApiInjector implements MembersInjector<AppRecommendApi> {
  public final Provider<ApiRequestBuilder> provider;

  public AppRecommendApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AppRecommendApi> create(Provider<ApiRequestBuilder> provider) {
    return new AppRecommendApiInjector(provider);
  }

  @Override
  public void injectMembers(AppRecommendApi instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether instances share one builder depends
    // on how the provider is scoped.
    instance.requestFactory = provider.get();
  }
}
