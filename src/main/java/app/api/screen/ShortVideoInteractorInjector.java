/*
 * Dagger members injector for ShortVideoInteractorImpl that supplies its request builder from a
 * single Provider. create is a static factory equivalent to the constructor.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.ShortVideoInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoInteractorInjector implements MembersInjector<ShortVideoInteractorImpl> {
  public final Provider<ApiRequestBuilder> provider;

  public ShortVideoInteractorInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ShortVideoInteractorImpl> create(
      Provider<ApiRequestBuilder> provider) {
    return new ShortVideoInteractorInjector(provider);
  }

  @Override
  public void injectMembers(ShortVideoInteractorImpl instance) {
    // A null target throws NullPointerException, so no partial work happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns xRequestCreator. provider.get() runs each time injectMembers is called.
    instance.xRequestCreator = provider.get();
  }
}
