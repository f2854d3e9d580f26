/*
 * Sets the single injector field of a ShortVideoListPresenter to a ShortVideoService taken from
 * its Provider; this is the field step a factory applies after construction.
 */
package app.shortvideo.injection;

import app.data.repository.ShortVideoService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoDetailPresenterInjector implements MembersInjector<ShortVideoListPresenter> {
  public final Provider<ShortVideoService> sourceProvider;

  public ShortVideoDetailPresenterInjector(Provider<ShortVideoService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<ShortVideoListPresenter> create(Provider<ShortVideoService> sourceProvider) {
    return new ShortVideoDetailPresenterInjector(sourceProvider);
  }

  @Override
  public void injectMembers(ShortVideoListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider lookup happens on every call.
    instance.injector = sourceProvider.get();
  }
}
