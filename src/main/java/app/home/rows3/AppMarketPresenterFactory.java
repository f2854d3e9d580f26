/*
 * Produces a fresh HomePresenter on each get(). The host from viewProvider goes into the
 * constructor, then membersInjector fills the field dependencies before the presenter is handed
 * out.
 */
package app.home.rows3;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AppMarketPresenterFactory implements Factory<HomePresenter> {
  public final MembersInjector<HomePresenter> membersInjector;

  public final javax.inject.Provider<PlayerHost> viewProvider;

  public AppMarketPresenterFactory(
      MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, javax.inject.Provider<PlayerHost> viewProvider) {
    return new AppMarketPresenterFactory(membersInjector, viewProvider);
  }

  @Override
  public HomePresenter get() {
    HomePresenter presenter = new HomePresenter(viewProvider.get());
    // Injection follows construction, so the HomePresenter constructor cannot rely on injected
    // fields. Without this call they stay unset.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
