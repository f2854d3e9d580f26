/*
 * Dagger members injector for RandomRequester that fills its request builder from one Provider.
 * create is a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomRequesterInjector implements MembersInjector<RandomRequester> {
  public final Provider<ApiRequestBuilder> provider;

  public RandomRequesterInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RandomRequester> create(Provider<ApiRequestBuilder> provider) {
    return new RandomRequesterInjector(provider);
  }

  @Override
  public void injectMembers(RandomRequester instance) {
    // A null target is rejected with NullPointerException before provider.get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The builder is written to xRequestCreator, the field name RandomRequester uses instead of
    // requestFactory.
    instance.xRequestCreator = provider.get();
  }
}
