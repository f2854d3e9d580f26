/*
 * Dagger members injector that assigns NewsApi.requestFactory from one Provider. create is a
 * static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsApiInjector implements MembersInjector<NewsApi> {
  public final Provider<ApiRequestBuilder> provider;

  public NewsApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<NewsApi> create(Provider<ApiRequestBuilder> provider) {
    return new NewsApiInjector(provider);
  }

  @Override
  public void injectMembers(NewsApi instance) {
    // A null target throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injection.
    instance.requestFactory = provider.get();
  }
}
