/*
 * Dagger members injector for MainApiRepository that fills its request builder from one Provider.
 * create is a static factory equivalent to the constructor.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleFieldMembersInjector implements MembersInjector<MainApiRepository> {
  public final Provider<ApiRequestBuilder> provider;

  public SingleFieldMembersInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MainApiRepository> create(Provider<ApiRequestBuilder> provider) {
    return new SingleFieldMembersInjector(provider);
  }

  @Override
  public void injectMembers(MainApiRepository instance) {
    // A null target throws NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ApiRequestBuilder goes into the field named httpClient. provider.get() runs per
    // injection.
    instance.httpClient = provider.get();
  }
}
