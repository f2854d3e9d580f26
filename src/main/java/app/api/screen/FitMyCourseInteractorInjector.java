/*
 * Dagger members injector for FitMyCourseInteractorImpl that fills its request builder from one
 * Provider. create is a static factory equivalent to the constructor.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.impl.FitMyCourseInteractorImpl;

import app.net.request.ApiRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitMyCourseInteractorInjector implements
    MembersInjector<FitMyCourseInteractorImpl> {
  public final Provider<ApiRequestBuilder> provider;

  public FitMyCourseInteractorInjector(Provider<ApiRequestBuilder> provider) {
    this.provider = provider;
  }

  public static MembersInjector<FitMyCourseInteractorImpl> create(
      Provider<ApiRequestBuilder> provider) {
    return new FitMyCourseInteractorInjector(provider);
  }

  @Override
  public void injectMembers(FitMyCourseInteractorImpl instance) {
    // A null target is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target field here is xRequestCreator, not requestFactory as in the API classes of this
    // package. Renaming either side breaks this assignment.
    instance.xRequestCreator = provider.get();
  }
}
