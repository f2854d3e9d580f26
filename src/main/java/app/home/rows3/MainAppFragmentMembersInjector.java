/*
 * Sets MainAppFragment.presenter from presenterProvider once the fragment exists, so the field is
 * null until injectMembers runs. Each call asks the provider again, so with
 * AppMarketPresenterFactory as the provider every injection gets a new HomePresenter.
 */
package app.home.rows3;

import com.tv.wellavex.ui.main.app_market.MainAppFragment;

import dagger.MembersInjector;

public final class MainAppFragmentMembersInjector implements MembersInjector<MainAppFragment> {
  public final javax.inject.Provider<HomePresenter> presenterProvider;

  public MainAppFragmentMembersInjector(javax.inject.Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainAppFragment> create(
      javax.inject.Provider<HomePresenter> presenterProvider) {
    return new MainAppFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainAppFragment instance) {
    // Rejects a null fragment before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
