/*
 * Dagger members injector that assigns ShortVideoSubscribeApi.requestFactory from one Provider.
 * create is a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoSubscribeApiInjector implements
    MembersInjector<ShortVideoSubscribeApi> {
  public final Provider<ApiRequestBuilder> provider;

  public ShortVideoSubscribeApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ShortVideoSubscribeApi> create(
      Provider<ApiRequestBuilder> provider) {
    return new ShortVideoSubscribeApiInjector(provider);
  }

  @Override
  public void injectMembers(ShortVideoSubscribeApi instance) {
    // A null target throws NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so builder sharing depends on the provider's
    // scope.
    instance.requestFactory = provider.get();
  }
}
