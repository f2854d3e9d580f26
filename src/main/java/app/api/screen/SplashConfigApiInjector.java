/*
 * Dagger members injector that assigns SplashConfigApi.requestFactory from one Provider. create is
 * a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashConfigApiInjector implements MembersInjector<SplashConfigApi> {
  public final Provider<ApiRequestBuilder> provider;

  public SplashConfigApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SplashConfigApi> create(Provider<ApiRequestBuilder> provider) {
    return new SplashConfigApiInjector(provider);
  }

  @Override
  public void injectMembers(SplashConfigApi instance) {
    // A null target throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called anew on each injection.
    instance.requestFactory = provider.get();
  }
}
