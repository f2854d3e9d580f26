/*
 * Field injector for MainPresenter that fills its three service fields from separate providers;
 * until it runs, those fields are null and the request methods cannot be used.
 */
package app.main.presenter;

import app.data.repository.MainApi;
import app.data.repository.MainTabService;
import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  /**
   * Source of the MainApi that is stored as tabService and used for the remote calls.
   */
  public final Provider<MainApi> tabServiceProvider;

  public final Provider<UserApi> repositoryProvider;

  /**
   * Source of the local tab store that is assigned to tabCache.
   */
  public final Provider<MainTabService> tabCacheProvider;

  public MainPresenterMembersInjector(
      Provider<MainApi> tabServiceProvider,
      Provider<UserApi> repositoryProvider,
      Provider<MainTabService> tabCacheProvider) {
    this.tabServiceProvider = tabServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.tabCacheProvider = tabCacheProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<MainApi> tabServiceProvider,
      Provider<UserApi> repositoryProvider, Provider<MainTabService> tabCacheProvider) {
    return new MainPresenterMembersInjector(tabServiceProvider, repositoryProvider, tabCacheProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Null targets throw before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in the order tabService, repository, tabCache; if
    // a provider throws, the fields after it stay unset.
    instance.tabService = tabServiceProvider.get();
    instance.repository = repositoryProvider.get();
    instance.tabCache = tabCacheProvider.get();
  }
}
