/*
 * Dagger members injector that assigns ClassifyApi.requestFactory from one Provider. A null target
 * throws NullPointerException before the provider is called.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassifyApiInjector implements MembersInjector<ClassifyApi> {
  public final Provider<ApiRequestBuilder> provider;

  public ClassifyApiInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ClassifyApi> create(Provider<ApiRequestBuilder> provider) {
    return new ClassifyApiInjector(provider);
  }

  @Override
  public void injectMembers(ClassifyApi instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider.get() call is made per injection.
    instance.requestFactory = provider.get();
  }
}
