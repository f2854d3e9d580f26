/*
 * Fills a HomeGridPresenter's repository and dataSource fields from two Providers.
 * HomeGridPresenterFactory calls it right after constructing each presenter. Every injectMembers
 * call asks both providers again, so whether presenters share those objects depends on how the
 * providers are bound. A null target throws NullPointerException before either provider is used.
 */
package ui.main.home.grid;

import app.data.repository.MarkerInterface;
import app.data.repository.HomeCustomApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeGridPresenterMembersInjector implements MembersInjector<HomeGridPresenter> {
  public final Provider<MarkerInterface> repositoryProvider;

  public final Provider<HomeCustomApi> dataSourceProvider;

  public HomeGridPresenterMembersInjector(
      Provider<MarkerInterface> repositoryProvider,
      Provider<HomeCustomApi> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(HomeGridPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    instance.dataSource = dataSourceProvider.get();
  }

  public static MembersInjector<HomeGridPresenter> create(
      Provider<MarkerInterface> repositoryProvider,
      Provider<HomeCustomApi> dataSourceProvider) {
    return new HomeGridPresenterMembersInjector(repositoryProvider, dataSourceProvider);
  }
}
