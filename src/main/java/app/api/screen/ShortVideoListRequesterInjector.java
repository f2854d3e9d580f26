/*
 * Dagger members injector for ShortVideoListRequester that sets its request builder from one
 * Provider. create simply calls the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoListRequesterInjector implements MembersInjector<ShortVideoListRequester> {
  public final Provider<ApiRequestBuilder> provider;

  public ShortVideoListRequesterInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ShortVideoListRequester> create(
      Provider<ApiRequestBuilder> provider) {
    return new ShortVideoListRequesterInjector(provider);
  }

  @Override
  public void injectMembers(ShortVideoListRequester instance) {
    // A null target throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field is xRequestCreator. Each injection gets its value from a new provider.get()
    // call.
    instance.xRequestCreator = provider.get();
  }
}
