/*
 * Dagger factory for CollectPresenter: each get call builds a new presenter from the PlayerHost
 * supplied by the provider. It then passes the presenter through the members injector, so its
 * service fields are set before it is returned.
 */
package app.mine.collect.presenter;

import app.mvp.view.PlayerHost;

import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
  public final MembersInjector<CollectPresenter> membersInjector;

  public final Provider<PlayerHost> playerHostProvider;

  public CollectPresenter_Factory(
      MembersInjector<CollectPresenter> membersInjector,
      Provider<PlayerHost> playerHostProvider) {
    this.membersInjector = membersInjector;
    this.playerHostProvider = playerHostProvider;
  }

  @Override
  public CollectPresenter get() {
    // Construction comes first because the constructor needs the host, and injection comes second
    // because fields can only be assigned to an existing instance.
    return MembersInjectors.injectMembers(
        membersInjector, new CollectPresenter(playerHostProvider.get()));
  }

  public static Factory<CollectPresenter> create(
      MembersInjector<CollectPresenter> membersInjector,
      Provider<PlayerHost> playerHostProvider) {
    return new CollectPresenter_Factory(membersInjector, playerHostProvider);
  }
}
