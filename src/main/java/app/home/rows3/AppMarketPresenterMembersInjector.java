/*
 * Fills HomePresenter.appInteractor with a HomeRowService taken from repositoryProvider. It works
 * on presenters that already exist, such as those built by AppMarketPresenterFactory.
 */
package app.home.rows3;

import app.data.repository.HomeRowService;

import dagger.MembersInjector;

public final class AppMarketPresenterMembersInjector implements MembersInjector<HomePresenter> {
  public final javax.inject.Provider<HomeRowService> repositoryProvider;

  public AppMarketPresenterMembersInjector(javax.inject.Provider<HomeRowService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HomePresenter> create(
      javax.inject.Provider<HomeRowService> repositoryProvider) {
    return new AppMarketPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // Null input throws NullPointerException, and the provider is never called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appInteractor = repositoryProvider.get();
  }
}
