/*
 * Dagger members injector that gives a constructed ShortVideoCollectPresenterImpl its
 * ShortVideoService, assigning the shortVideoInteractor field from the single provider on each
 * injectMembers call.
 */
package app.mine.collect.presenter;

import app.data.repository.ShortVideoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectViewModel_MembersInjector
    implements MembersInjector<ShortVideoCollectPresenterImpl> {
  public final Provider<ShortVideoService> serviceProvider;

  public CollectViewModel_MembersInjector(Provider<ShortVideoService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ShortVideoCollectPresenterImpl> create(
      Provider<ShortVideoService> serviceProvider) {
    return new CollectViewModel_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ShortVideoCollectPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is looked up once per injection, and only after the null check above has
    // passed.
    instance.shortVideoInteractor = serviceProvider.get();
  }
}
