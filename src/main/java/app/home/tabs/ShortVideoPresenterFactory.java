/*
 * Builds a HomeTabPresenter on each get(). The PlayerHost from the provider goes to the
 * constructor, then the members injector fills the presenter's fields, and the same instance is
 * returned.
 */
package app.home.tabs;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShortVideoPresenterFactory implements Factory<HomeTabPresenter> {
  public final MembersInjector<HomeTabPresenter> membersInjector;
  public final Provider<PlayerHost> presenterProvider;

  public ShortVideoPresenterFactory(
      MembersInjector<HomeTabPresenter> membersInjector,
          Provider<PlayerHost> presenterProvider)  {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<HomeTabPresenter> create(
        MembersInjector<HomeTabPresenter> membersInjector,
            Provider<PlayerHost> presenterProvider) {
    return new ShortVideoPresenterFactory(membersInjector, presenterProvider);
  }

  @Override
  public HomeTabPresenter get() {
    // Construction comes before injection, so the fields that the members injector sets are still
    // unset while the HomeTabPresenter constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
            new HomeTabPresenter(
                presenterProvider.get()));
  }
}
