/*
 * Dagger members injector for FitPlanInteractorImpl that supplies its request builder from one
 * Provider. create simply calls the constructor.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.FitPlanInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitPlanInteractorInjector implements MembersInjector<FitPlanInteractorImpl> {
  public final Provider<ApiRequestBuilder> provider;

  public FitPlanInteractorInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FitPlanInteractorImpl> create(
      Provider<ApiRequestBuilder> provider) {
    return new FitPlanInteractorInjector(provider);
  }

  @Override
  public void injectMembers(FitPlanInteractorImpl instance) {
    // Null targets fail fast with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The builder lands in xRequestCreator. provider.get() is invoked anew on every injection.
    instance.xRequestCreator = provider.get();
  }
}
