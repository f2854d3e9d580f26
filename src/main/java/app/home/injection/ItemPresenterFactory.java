/*
 * Builds ShortVideoPresenter objects for Dagger. get() takes a PlayerHost from presenterProvider
 * for the constructor, then runs membersInjector on the new presenter and returns it, so its
 * injected fields are filled before any caller receives it.
 */
package app.home.injection;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import app.mvp.view.PlayerHost;

public final class ItemPresenterFactory implements Factory<ShortVideoPresenter> {
  public final MembersInjector<ShortVideoPresenter> membersInjector;
  public final Provider<PlayerHost> presenterProvider;

  public ItemPresenterFactory(
      MembersInjector<ShortVideoPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShortVideoPresenter get() {
    // Nothing is cached: each get() call builds a new presenter and asks the provider again.
    return MembersInjectors.injectMembers(membersInjector, new ShortVideoPresenter(presenterProvider.get()));
  }

  public static Factory<ShortVideoPresenter> create(
      MembersInjector<ShortVideoPresenter> membersInjector, Provider<PlayerHost> presenterProvider) {
    return new ItemPresenterFactory(membersInjector, presenterProvider);
  }
}
