/*
 * Dagger members injector that fills MallOrderApi.requestFactory from one Provider. A null target
 * throws NullPointerException first.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallOrderApiInjector implements MembersInjector<MallOrderApi> {
  public final Provider<ApiRequestBuilder> provider;

  public MallOrderApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MallOrderApi> create(Provider<ApiRequestBuilder> provider) {
    return new MallOrderApiInjector(provider);
  }

  @Override
  public void injectMembers(MallOrderApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called once per injectMembers call.
    instance.requestFactory = provider.get();
  }
}
